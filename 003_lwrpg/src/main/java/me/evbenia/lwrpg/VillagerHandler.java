/*
 * Turns named villagers into a bank and a shop. Right-clicking a villager named Banker opens the
 * clicking player's own ender chest, and any damage to such a villager is cancelled.
 * Right-clicking one named General Store builds a 27-slot menu from the VillagerShop config
 * section and shows it to the player. Clicks in any window titled with the gray General Store text
 * are cancelled; a click on a filled top slot checks the balance in LWRPG.econ, gives the
 * configured item and amount, withdraws the price and closes the window. Players whose names are
 * in plugin.removebank or plugin.removeshop delete the next matching villager they right-click
 * instead. No config values are cached here; each handler reads what it needs when its event
 * arrives.
 */
package me.evbenia.lwrpg;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VillagerHandler implements Listener {

	/**
	 * Static, so constructing another VillagerHandler replaces the reference for every handler.
	 * The handlers use it for the config and for the removebank and removeshop name lists.
	 */
	public static LWRPG plugin;

	/**
	 * Must run before any event reaches the handlers, since each of them dereferences plugin.
	 */
	public VillagerHandler(LWRPG instance) {
		plugin = instance;
	}
	
	 /**
	  * Opens the clicking player's own ender chest when they right-click a villager whose custom
	  * name is exactly Banker. Each player therefore sees only their own ender chest contents at
	  * any Banker. The name must equal Banker exactly, so a colored or differently cased name does
	  * not match. A villager with no custom name returns null, which "Banker".equals treats as
	  * false.
	  */
	 @EventHandler
	    public void BankUse(PlayerInteractEntityEvent event) {
	    	Entity banker = event.getRightClicked();
	    	Player player = event.getPlayer();
	    	
	    	// The enable switch is read as a string and compared with the exact text true. Any
	    	// other text, such as yes, leaves the bank feature off.
	    	if (plugin.getConfig().getString(".LWRPG.Banks.Enabled").equals("true")) {
	    		if (banker instanceof Villager) {
	    			// Casting the event's entity again is equivalent to casting banker; the
	    			// instanceof check above guarantees the cast succeeds.
	    			if ("Banker".equals(((Villager) event.getRightClicked()).getCustomName())) {
	    				player.openInventory(player.getEnderChest());
	    				// Cancelling keeps the villager's own trade screen from opening over the
	    				// ender chest.
	    				event.setCancelled(true);
	    			}
	    		}
	    	}
	    }
	 
	 /**
	  * Makes Banker villagers take no damage of any kind while banks are enabled, because every
	  * EntityDamageEvent for such a villager is cancelled whatever its cause. This handler leaves
	  * other villagers, including General Store ones, untouched.
	  */
	 @EventHandler
		public void BankKill(EntityDamageEvent event) {
			// getEntity may be any damaged entity; only villagers go on to the name check.
			Entity banker = event.getEntity();
			
			if (plugin.getConfig().getString(".LWRPG.Banks.Enabled").equals("true")) {
				// This if has no braces, so the nested if is its only body. The closing brace
				// below belongs to the nested if, and the behaviour matches the braced form used
				// in the other handlers.
				if (banker instanceof Villager)
					if ("Banker".equals(((Villager) event.getEntity()).getCustomName())) {
						event.setCancelled(true);
				}
			}	
		}
	 
	 /**
	  * Deletes a Banker villager when the clicking player's name is in plugin.removebank, then
	  * takes the name out, so one entry allows one removal. Names are compared as plain strings,
	  * so the entry must match player.getName() exactly.
	  */
	 @EventHandler
	    public void BankRemove(PlayerInteractEntityEvent event) {
	    	Entity banker = event.getRightClicked();
	    	Player player = event.getPlayer();
	    	
	    	if (plugin.getConfig().getString(".LWRPG.Banks.Enabled").equals("true")) {
	    		if (banker instanceof Villager) {
	    			if ("Banker".equals(((Villager) event.getRightClicked()).getCustomName())) {
	    				// Example: if removebank holds a player's name and that player
	    				// right-clicks two Bankers in turn, the first is removed and the name is
	    				// dropped, so the second is left in place. A name is consumed only when a
	    				// matching Banker is clicked; clicking an unnamed villager leaves it in
	    				// the list.
	    				if (plugin.removebank.contains(player.getName())) {
	    					// Cancelling stops the trade screen, and banker.remove() then takes
	    					// the entity out of the world.
	    					event.setCancelled(true);
	    					banker.remove();
	    					plugin.removebank.remove(player.getName());
	    					// The confirmation goes only to the player who did the removal.
	    					player.sendMessage(ChatColor.DARK_RED + "Banker has been removed!");
	    				} else if (!plugin.removebank.contains(player.getName())) {
	    					return;
	    				}
	    			}
	    		}
	    	}
	    }
	 
	 /**
	  * Uses the same removal flow as BankRemove, but for villagers named General Store. It is
	  * gated by the VillagerShop switch and consumes a name from plugin.removeshop.
	  */
	 @EventHandler
	    public void ShopRemove(PlayerInteractEntityEvent event) {
	    	Entity shop = event.getRightClicked();
	    	Player player = event.getPlayer();
	    	
	    	// Uses the same VillagerShop.Enabled text check as GUIShopOpen, so turning the shop
	    	// off stops both the menu and shop removal.
	    	if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Enabled").equals("true")) {
	    		if (shop instanceof Villager) {
	    			if ("General Store".equals(((Villager) event.getRightClicked()).getCustomName())) {
	    				// A name stays in removeshop until a General Store villager is clicked;
	    				// clicking a Banker does not consume it.
	    				if (plugin.removeshop.contains(player.getName())) {
	    					event.setCancelled(true);
	    					shop.remove();
	    					plugin.removeshop.remove(player.getName());
	    					player.sendMessage(ChatColor.DARK_RED + "Shop has been removed!");
	    				} else if (!plugin.removeshop.contains(player.getName())) {
	    					return;
	    				}
	    			}
	    		}
	    	}
	 }
	
	 /**
	  * Builds the shop window afresh on every right-click of a General Store villager and shows it
	  * to the clicker. Config entries Slot1 to Slot27 map to window indexes 0 to 26, so SlotN
	  * lands at index N-1. For example, Slot1 goes to index 0, Slot10 to index 9 (the start of the
	  * second row of nine) and Slot27 to index 26.
	  */
	 @EventHandler
	    public void GUIShopOpen(PlayerInteractEntityEvent event) {
	    	Entity shopkeeper = event.getRightClicked();
	    	Player player = event.getPlayer();
	    	
	    	// While this switch is not true, General Store villagers keep their normal trade
	    	// screen because nothing here cancels the click.
	    	if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Enabled").equals("true")) {
	    		if (shopkeeper instanceof Villager) {
	    			if ("General Store".equals(((Villager) event.getRightClicked()).getCustomName())) {
	    				// Cancelled before the window is built, so the villager's trade screen
	    				// never appears in place of the menu.
	    				event.setCancelled(true);
	    				
	    				// Item ids are read for all 27 slots before any Enabled flag is checked.
	    				// getInt gives 0 for an absent key, and only the ids of enabled slots are
	    				// used below.
	    				int Item1 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot1.ItemId");
	    				int Item2 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot2.ItemId");
	    				int Item3 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot3.ItemId");
	    				int Item4 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot4.ItemId");
	    				int Item5 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot5.ItemId");
	    				int Item6 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot6.ItemId");
	    				int Item7 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot7.ItemId");
	    				int Item8 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot8.ItemId");
	    				int Item9 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot9.ItemId");
	    				int Item10 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot10.ItemId");
	    				int Item11 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot11.ItemId");
	    				int Item12 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot12.ItemId");
	    				int Item13 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot13.ItemId");
	    				int Item14 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot14.ItemId");
	    				int Item15 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot15.ItemId");
	    				int Item16 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot16.ItemId");
	    				int Item17 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot17.ItemId");
	    				int Item18 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot18.ItemId");
	    				int Item19 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot19.ItemId");
	    				int Item20 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot20.ItemId");
	    				int Item21 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot21.ItemId");
	    				int Item22 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot22.ItemId");
	    				int Item23 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot23.ItemId");
	    				int Item24 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot24.ItemId");
	    				int Item25 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot25.ItemId");
	    				int Item26 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot26.ItemId");
	    				int Item27 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot27.ItemId");
	    				// A null holder ties the window to no block or entity. GUIShopUse
	    				// recognises it only by this exact title, gray color code included, so
	    				// changing the title here needs the same change there. Size 27 is three
	    				// rows of nine, one slot per config entry.
	    				Inventory shop = Bukkit.createInventory(null, 27, ChatColor.GRAY + "General Store");
	    				
	    				// Each slot follows the same pattern. An enabled slot gets one item of the
	    				// configured id, renamed to the configured Name; a disabled slot gets air.
	    				// The display name set here gives shop items the meta that GUIShopUse
	    				// requires before it treats a click as a purchase.
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot1.Enabled").equals("true")) {
	    					// The one-argument constructor makes a stack of one, so the display
	    					// never shows the configured Amount; Amount is applied only when the
	    					// item is bought.
	    					ItemStack Slot1 = new ItemStack(Item1);
	    					ItemMeta Slot1Meta = Slot1.getItemMeta();
	    					// The Name string is used as it stands. The price is not shown on the
	    					// item.
	    					Slot1Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot1.Name"));
	    					Slot1.setItemMeta(Slot1Meta);
	    	    			shop.setItem(0, Slot1);
	    				} else {
	    					// Air leaves the slot empty, and GUIShopUse ignores clicks on air, so
	    					// a disabled slot cannot be bought.
	    					ItemStack Slot1 = new ItemStack(Material.AIR);
	    					shop.setItem(0, Slot1);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot2.Enabled").equals("true")) {
	    					ItemStack Slot2 = new ItemStack(Item2);
	    					ItemMeta Slot2Meta = Slot2.getItemMeta();
	    					Slot2Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot2.Name"));
	    					Slot2.setItemMeta(Slot2Meta);
	    	    			shop.setItem(1, Slot2);
	    				} else {
	    					ItemStack Slot2 = new ItemStack(Material.AIR);
	    					shop.setItem(1, Slot2);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot3.Enabled").equals("true")) {
	    					ItemStack Slot3 = new ItemStack(Item3);
	    					ItemMeta Slot3Meta = Slot3.getItemMeta();
	    					Slot3Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot3.Name"));
	    					Slot3.setItemMeta(Slot3Meta);
	    	    			shop.setItem(2, Slot3);
	    				} else {
	    					ItemStack Slot3 = new ItemStack(Material.AIR);
	    					shop.setItem(2, Slot3);
	    				}
	    				
	    				// Slot4 goes to index 3; the pattern of index equals slot number minus one
	    				// holds in every block.
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot4.Enabled").equals("true")) {
	    					ItemStack Slot4 = new ItemStack(Item4);
	    					ItemMeta Slot4Meta = Slot4.getItemMeta();
	    					Slot4Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot4.Name"));
	    					Slot4.setItemMeta(Slot4Meta);
	    	    			shop.setItem(3, Slot4);
	    				} else {
	    					ItemStack Slot4 = new ItemStack(Material.AIR);
	    					shop.setItem(3, Slot4);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot5.Enabled").equals("true")) {
	    					ItemStack Slot5 = new ItemStack(Item5);
	    					ItemMeta Slot5Meta = Slot5.getItemMeta();
	    					Slot5Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot5.Name"));
	    					Slot5.setItemMeta(Slot5Meta);
	    	    			shop.setItem(4, Slot5);
	    				} else {
	    					ItemStack Slot5 = new ItemStack(Material.AIR);
	    					shop.setItem(4, Slot5);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot6.Enabled").equals("true")) {
	    					ItemStack Slot6 = new ItemStack(Item6);
	    					ItemMeta Slot6Meta = Slot6.getItemMeta();
	    					Slot6Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot6.Name"));
	    					Slot6.setItemMeta(Slot6Meta);
	    	    			shop.setItem(5, Slot6);
	    				} else {
	    					ItemStack Slot6 = new ItemStack(Material.AIR);
	    					shop.setItem(5, Slot6);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot7.Enabled").equals("true")) {
	    					ItemStack Slot7 = new ItemStack(Item7);
	    					ItemMeta Slot7Meta = Slot7.getItemMeta();
	    					Slot7Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot7.Name"));
	    					Slot7.setItemMeta(Slot7Meta);
	    	    			shop.setItem(6, Slot7);
	    				} else {
	    					ItemStack Slot7 = new ItemStack(Material.AIR);
	    					shop.setItem(6, Slot7);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot8.Enabled").equals("true")) {
	    					ItemStack Slot8 = new ItemStack(Item8);
	    					ItemMeta Slot8Meta = Slot8.getItemMeta();
	    					Slot8Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot8.Name"));
	    					Slot8.setItemMeta(Slot8Meta);
	    	    			shop.setItem(7, Slot8);
	    				} else {
	    					ItemStack Slot8 = new ItemStack(Material.AIR);
	    					shop.setItem(7, Slot8);
	    				}
	    				
	    				// Slot9 fills index 8, the last slot of the first row.
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot9.Enabled").equals("true")) {
	    					ItemStack Slot9 = new ItemStack(Item9);
	    					ItemMeta Slot9Meta = Slot9.getItemMeta();
	    					Slot9Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot9.Name"));
	    					Slot9.setItemMeta(Slot9Meta);
	    	    			shop.setItem(8, Slot9);
	    				} else {
	    					ItemStack Slot9 = new ItemStack(Material.AIR);
	    					shop.setItem(8, Slot9);
	    				}
	    				
	    				// Slot10 fills index 9, the first slot of the second row.
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot10.Enabled").equals("true")) {
	    					ItemStack Slot10 = new ItemStack(Item10);
	    					ItemMeta Slot10Meta = Slot10.getItemMeta();
	    					Slot10Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot10.Name"));
	    					Slot10.setItemMeta(Slot10Meta);
	    	    			shop.setItem(9, Slot10);
	    				} else {
	    					ItemStack Slot10 = new ItemStack(Material.AIR);
	    					shop.setItem(9, Slot10);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot11.Enabled").equals("true")) {
	    					ItemStack Slot11 = new ItemStack(Item11);
	    					ItemMeta Slot11Meta = Slot11.getItemMeta();
	    					Slot11Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot11.Name"));
	    					Slot11.setItemMeta(Slot11Meta);
	    	    			shop.setItem(10, Slot11);
	    				} else {
	    					ItemStack Slot11 = new ItemStack(Material.AIR);
	    					shop.setItem(10, Slot11);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot12.Enabled").equals("true")) {
	    					ItemStack Slot12 = new ItemStack(Item12);
	    					ItemMeta Slot12Meta = Slot12.getItemMeta();
	    					Slot12Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot12.Name"));
	    					Slot12.setItemMeta(Slot12Meta);
	    	    			shop.setItem(11, Slot12);
	    				} else {
	    					ItemStack Slot12 = new ItemStack(Material.AIR);
	    					shop.setItem(11, Slot12);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot13.Enabled").equals("true")) {
	    					ItemStack Slot13 = new ItemStack(Item13);
	    					ItemMeta Slot13Meta = Slot13.getItemMeta();
	    					Slot13Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot13.Name"));
	    					Slot13.setItemMeta(Slot13Meta);
	    	    			shop.setItem(12, Slot13);
	    				} else {
	    					ItemStack Slot13 = new ItemStack(Material.AIR);
	    					shop.setItem(12, Slot13);
	    				}
	    				
	    				// Slot14 fills index 13, the centre of the middle row and of the whole
	    				// window.
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot14.Enabled").equals("true")) {
	    					ItemStack Slot14 = new ItemStack(Item14);
	    					ItemMeta Slot14Meta = Slot14.getItemMeta();
	    					Slot14Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot14.Name"));
	    					Slot14.setItemMeta(Slot14Meta);
	    	    			shop.setItem(13, Slot14);
	    				} else {
	    					ItemStack Slot14 = new ItemStack(Material.AIR);
	    					shop.setItem(13, Slot14);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot15.Enabled").equals("true")) {
	    					ItemStack Slot15 = new ItemStack(Item15);
	    					ItemMeta Slot15Meta = Slot15.getItemMeta();
	    					Slot15Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot15.Name"));
	    					Slot15.setItemMeta(Slot15Meta);
	    	    			shop.setItem(14, Slot15);
	    				} else {
	    					ItemStack Slot15 = new ItemStack(Material.AIR);
	    					shop.setItem(14, Slot15);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot16.Enabled").equals("true")) {
	    					ItemStack Slot16 = new ItemStack(Item16);
	    					ItemMeta Slot16Meta = Slot16.getItemMeta();
	    					Slot16Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot16.Name"));
	    					Slot16.setItemMeta(Slot16Meta);
	    	    			shop.setItem(15, Slot16);
	    				} else {
	    					ItemStack Slot16 = new ItemStack(Material.AIR);
	    					shop.setItem(15, Slot16);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot17.Enabled").equals("true")) {
	    					ItemStack Slot17 = new ItemStack(Item17);
	    					ItemMeta Slot17Meta = Slot17.getItemMeta();
	    					Slot17Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot17.Name"));
	    					Slot17.setItemMeta(Slot17Meta);
	    	    			shop.setItem(16, Slot17);
	    				} else {
	    					ItemStack Slot17 = new ItemStack(Material.AIR);
	    					shop.setItem(16, Slot17);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot18.Enabled").equals("true")) {
	    					ItemStack Slot18 = new ItemStack(Item18);
	    					ItemMeta Slot18Meta = Slot18.getItemMeta();
	    					Slot18Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot18.Name"));
	    					Slot18.setItemMeta(Slot18Meta);
	    	    			shop.setItem(17, Slot18);
	    				} else {
	    					ItemStack Slot18 = new ItemStack(Material.AIR);
	    					shop.setItem(17, Slot18);
	    				}
	    				
	    				// Slot19 fills index 18, the first slot of the third row.
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot19.Enabled").equals("true")) {
	    					ItemStack Slot19 = new ItemStack(Item19);
	    					ItemMeta Slot19Meta = Slot19.getItemMeta();
	    					Slot19Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot19.Name"));
	    					Slot19.setItemMeta(Slot19Meta);
	    	    			shop.setItem(18, Slot19);
	    				} else {
	    					ItemStack Slot19 = new ItemStack(Material.AIR);
	    					shop.setItem(18, Slot19);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot20.Enabled").equals("true")) {
	    					ItemStack Slot20 = new ItemStack(Item20);
	    					ItemMeta Slot20Meta = Slot20.getItemMeta();
	    					Slot20Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot20.Name"));
	    					Slot20.setItemMeta(Slot20Meta);
	    	    			shop.setItem(19, Slot20);
	    				} else {
	    					ItemStack Slot20 = new ItemStack(Material.AIR);
	    					shop.setItem(19, Slot20);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot21.Enabled").equals("true")) {
	    					ItemStack Slot21 = new ItemStack(Item21);
	    					ItemMeta Slot21Meta = Slot21.getItemMeta();
	    					Slot21Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot21.Name"));
	    					Slot21.setItemMeta(Slot21Meta);
	    	    			shop.setItem(20, Slot21);
	    				} else {
	    					ItemStack Slot21 = new ItemStack(Material.AIR);
	    					shop.setItem(20, Slot21);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot22.Enabled").equals("true")) {
	    					ItemStack Slot22 = new ItemStack(Item22);
	    					ItemMeta Slot22Meta = Slot22.getItemMeta();
	    					Slot22Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot22.Name"));
	    					Slot22.setItemMeta(Slot22Meta);
	    	    			shop.setItem(21, Slot22);
	    				} else {
	    					ItemStack Slot22 = new ItemStack(Material.AIR);
	    					shop.setItem(21, Slot22);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot23.Enabled").equals("true")) {
	    					ItemStack Slot23 = new ItemStack(Item23);
	    					ItemMeta Slot23Meta = Slot23.getItemMeta();
	    					Slot23Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot23.Name"));
	    					Slot23.setItemMeta(Slot23Meta);
	    	    			shop.setItem(22, Slot23);
	    				} else {
	    					ItemStack Slot23 = new ItemStack(Material.AIR);
	    					shop.setItem(22, Slot23);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot24.Enabled").equals("true")) {
	    					ItemStack Slot24 = new ItemStack(Item24);
	    					ItemMeta Slot24Meta = Slot24.getItemMeta();
	    					Slot24Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot24.Name"));
	    					Slot24.setItemMeta(Slot24Meta);
	    	    			shop.setItem(23, Slot24);
	    				} else {
	    					ItemStack Slot24 = new ItemStack(Material.AIR);
	    					shop.setItem(23, Slot24);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot25.Enabled").equals("true")) {
	    					ItemStack Slot25 = new ItemStack(Item25);
	    					ItemMeta Slot25Meta = Slot25.getItemMeta();
	    					Slot25Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot25.Name"));
	    					Slot25.setItemMeta(Slot25Meta);
	    	    			shop.setItem(24, Slot25);
	    				} else {
	    					ItemStack Slot25 = new ItemStack(Material.AIR);
	    					shop.setItem(24, Slot25);
	    				}
	    				
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot26.Enabled").equals("true")) {
	    					ItemStack Slot26 = new ItemStack(Item26);
	    					ItemMeta Slot26Meta = Slot26.getItemMeta();
	    					Slot26Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot26.Name"));
	    					Slot26.setItemMeta(Slot26Meta);
	    	    			shop.setItem(25, Slot26);
	    				} else {
	    					ItemStack Slot26 = new ItemStack(Material.AIR);
	    					shop.setItem(25, Slot26);
	    				}
	    				
	    				// Slot27 fills index 26, the final slot, so every index of the window is
	    				// set either to an item or to air.
	    				if (plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot27.Enabled").equals("true")) {
	    					ItemStack Slot27 = new ItemStack(Item27);
	    					ItemMeta Slot27Meta = Slot27.getItemMeta();
	    					Slot27Meta.setDisplayName(plugin.getConfig().getString(".LWRPG.Shops.VillagerShop.Slots.Slot27.Name"));
	    					Slot27.setItemMeta(Slot27Meta);
	    	    			shop.setItem(26, Slot27);
	    				} else {
	    					ItemStack Slot27 = new ItemStack(Material.AIR);
	    					shop.setItem(26, Slot27);
	    				}
	    				
	    				// Opens the finished window; clicks made in it are handled by GUIShopUse.
	    				player.openInventory(shop);
	    			}
	    		}
	    	}
	    }
	    
	 /**
	  * Handles clicks in any inventory whose title is the gray General Store text; the title is
	  * the only check, so any window with that title is treated as the shop. Every such click is
	  * cancelled, so items can never be taken out of the window or put into it. A qualifying click
	  * on a filled top slot checks the balance with LWRPG.econ.has, gives the configured item and
	  * Amount, withdraws Price and closes the window.
	  */
	 @EventHandler
	    public void GUIShopUse(InventoryClickEvent event) {
	    	// getName returns the window title here. It must match the string GUIShopOpen passes
	    	// to createInventory, including the ChatColor.GRAY prefix.
	    	if (event.getInventory().getName().equals(ChatColor.GRAY + "General Store")) {
	    		Player player = (Player)event.getWhoClicked();
	    		// Cancelled before any other check, so even clicks that buy nothing leave both
	    		// inventories unchanged.
	    		event.setCancelled(true);
	    		// Clicks on empty slots, on air, on items without meta, or in the player's own
	    		// inventory below the window do nothing beyond the cancel above. Shop items always
	    		// carry meta because GUIShopOpen sets a display name on them.
	    		if ((event.getCurrentItem() != null) && (event.getCurrentItem().getType() != Material.AIR) && (event.getCurrentItem().hasItemMeta()) && (event.getRawSlot() < event.getInventory().getSize())) {
	    			
	    			// All 27 ids, amounts and prices are read on every qualifying click, though
	    			// only the clicked slot's values are used. The values come fresh from config,
	    			// not from the displayed item. If the config changes between opening the
	    			// window and clicking, the new item is sold at the new price.
	    			int Item1 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot1.ItemId");
    				int Item2 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot2.ItemId");
    				int Item3 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot3.ItemId");
    				int Item4 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot4.ItemId");
    				int Item5 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot5.ItemId");
    				int Item6 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot6.ItemId");
    				int Item7 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot7.ItemId");
    				int Item8 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot8.ItemId");
    				int Item9 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot9.ItemId");
    				int Item10 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot10.ItemId");
    				int Item11 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot11.ItemId");
    				int Item12 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot12.ItemId");
    				int Item13 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot13.ItemId");
    				int Item14 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot14.ItemId");
    				int Item15 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot15.ItemId");
    				int Item16 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot16.ItemId");
    				int Item17 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot17.ItemId");
    				int Item18 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot18.ItemId");
    				int Item19 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot19.ItemId");
    				int Item20 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot20.ItemId");
    				int Item21 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot21.ItemId");
    				int Item22 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot22.ItemId");
    				int Item23 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot23.ItemId");
    				int Item24 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot24.ItemId");
    				int Item25 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot25.ItemId");
    				int Item26 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot26.ItemId");
    				int Item27 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot27.ItemId");
					
    				// Amount is the stack size handed over on purchase; getInt gives 0 for an
    				// absent key.
    				int Amount1 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot1.Amount");
        			int Amount2 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot2.Amount");
        			int Amount3 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot3.Amount");
       				int Amount4 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot4.Amount");
       				int Amount5 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot5.Amount");
       				int Amount6 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot6.Amount");
       				int Amount7 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot7.Amount");
       				int Amount8 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot8.Amount");
       				int Amount9 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot9.Amount");
       				int Amount10 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot10.Amount");
       				int Amount11 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot11.Amount");
       				int Amount12 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot12.Amount");
       				int Amount13 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot13.Amount");
       				int Amount14 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot14.Amount");
       				int Amount15 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot15.Amount");
       				int Amount16 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot16.Amount");
       				int Amount17 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot17.Amount");
       				int Amount18 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot18.Amount");
       				int Amount19 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot19.Amount");
       				int Amount20 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot20.Amount");
       				int Amount21 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot21.Amount");
       				int Amount22 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot22.Amount");
       				int Amount23 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot23.Amount");
       				int Amount24 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot24.Amount");
       				int Amount25 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot25.Amount");
       				int Amount26 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot26.Amount");
       				int Amount27 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot27.Amount");
       				
       				// Prices are whole numbers in config and reach the economy calls as ints.
       				int Price1 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot1.Price");
       				int Price2 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot2.Price");
       				int Price3 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot3.Price");
       				int Price4 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot4.Price");
       				int Price5 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot5.Price");
       				int Price6 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot6.Price");
       				int Price7 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot7.Price");
       				int Price8 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot8.Price");
       				int Price9 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot9.Price");
       				int Price10 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot10.Price");
       				int Price11 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot11.Price");
       				int Price12 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot12.Price");
       				int Price13 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot13.Price");
       				int Price14 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot14.Price");
       				int Price15 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot15.Price");
       				int Price16 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot16.Price");
       				int Price17 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot17.Price");
       				int Price18 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot18.Price");
       				int Price19 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot19.Price");
       				int Price20 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot20.Price");
       				int Price21 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot21.Price");
       				int Price22 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot22.Price");
       				int Price23 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot23.Price");
       				int Price24 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot24.Price");
       				int Price25 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot25.Price");
       				int Price26 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot26.Price");
       				int Price27 = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot27.Price");
       				
       				
	    			// The raw slot was already limited to the top window, where getSlot and
	    			// getRawSlot agree, so this range covers every shop index.
	    			if (event.getSlot() >= 0 && event.getSlot() <= 26) {
	    				// The price key is built from the clicked index plus one. A click at index
	    				// 4 reads Slot5.Price, the same value held in Price5 and charged below.
	    				int slotPrice = plugin.getConfig().getInt(".LWRPG.Shops.VillagerShop.Slots.Slot" + (event.getSlot() + 1) + ".Price");
	    				// The balance is checked before anything is given. A player short of the
	    				// price gets a message, the window closes and nothing else changes.
	    				// Example: with a balance of 40 and a Slot5 Price of 50, has returns false
	    				// and the purchase stops here.
	    				if (!LWRPG.econ.has(player.getName(), slotPrice)) {
	    					player.sendMessage(ChatColor.DARK_RED + "You cannot afford that!");
	    					player.closeInventory();
	    					return;
	    				}
	    			}
	    			
	    			// Each branch maps index N to config Slot N+1 and differs only in which item,
	    			// amount and price it uses. Index 0 buys Slot1.
	    			if (event.getSlot() == 0) {
       					// The two-argument constructor gives item id Item1 with stack size
       					// Amount1. Example: if Amount1 is 20 and the inventory has room for 5,
       					// addItem places 5 and returns the other 15, which are dropped.
       					ItemStack purchase = new ItemStack(Item1, Amount1);
       					
       					// The item is added first, with what the inventory has no room for dropped
       					// at the player's feet, and the price withdrawn second. The window is then
       					// closed, so each open window allows one purchase.
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					// Price1 equals the slotPrice checked above for index 0, since both read
       					// Slot1.Price during this same call.
       					LWRPG.econ.withdrawPlayer(player.getName(), Price1);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 1) {
       					ItemStack purchase = new ItemStack(Item2, Amount2);
       					
       					// The map returned by addItem is empty when everything fits, so in that
       					// case nothing is dropped.
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price2);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 2) {
       					ItemStack purchase = new ItemStack(Item3, Amount3);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price3);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 3) {
       					ItemStack purchase = new ItemStack(Item4, Amount4);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price4);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 4) {
       					ItemStack purchase = new ItemStack(Item5, Amount5);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price5);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 5) {
       					ItemStack purchase = new ItemStack(Item6, Amount6);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price6);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 6) {
       					ItemStack purchase = new ItemStack(Item7, Amount7);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price7);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 7) {
       					ItemStack purchase = new ItemStack(Item8, Amount8);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price8);
       					player.closeInventory();
	    			}
	    			else if (event.getSlot() == 8) {
       					// Index 8, the last slot of the top row, buys Slot9.
       					ItemStack purchase = new ItemStack(Item9, Amount9);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price9);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 9) {
       					// Index 9 starts the second row and buys Slot10.
       					ItemStack purchase = new ItemStack(Item10, Amount10);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price10);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 10) {
       					ItemStack purchase = new ItemStack(Item11, Amount11);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price11);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 11) {
       					ItemStack purchase = new ItemStack(Item12, Amount12);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price12);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 12) {
       					ItemStack purchase = new ItemStack(Item13, Amount13);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price13);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 13) {
       					// Index 13, the centre of the window, buys Slot14.
       					ItemStack purchase = new ItemStack(Item14, Amount14);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price14);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 14) {
       					ItemStack purchase = new ItemStack(Item15, Amount15);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price15);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 15) {
       					ItemStack purchase = new ItemStack(Item16, Amount16);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price16);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 16) {
       					ItemStack purchase = new ItemStack(Item17, Amount17);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price17);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 17) {
       					ItemStack purchase = new ItemStack(Item18, Amount18);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price18);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 18) {
       					// Index 18 starts the third row and buys Slot19.
       					ItemStack purchase = new ItemStack(Item19, Amount19);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price19);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 19) {
       					ItemStack purchase = new ItemStack(Item20, Amount20);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price20);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 20) {
       					ItemStack purchase = new ItemStack(Item21, Amount21);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price21);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 21) {
       					ItemStack purchase = new ItemStack(Item22, Amount22);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price22);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 22) {
       					ItemStack purchase = new ItemStack(Item23, Amount23);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price23);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 23) {
       					ItemStack purchase = new ItemStack(Item24, Amount24);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price24);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 24) {
       					ItemStack purchase = new ItemStack(Item25, Amount25);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price25);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 25) {
       					ItemStack purchase = new ItemStack(Item26, Amount26);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price26);
       					player.closeInventory();
       				}
	    			else if (event.getSlot() == 26) {
       					// Index 26, the last shop slot, buys Slot27.
       					ItemStack purchase = new ItemStack(Item27, Amount27);
       					
       					for (ItemStack left : player.getInventory().addItem(purchase).values()) player.getWorld().dropItem(player.getLocation(), left);
       					LWRPG.econ.withdrawPlayer(player.getName(), Price27);
       					// Closing after the sale ends this window. Another purchase needs another
       					// right-click on the villager, which rebuilds the menu from config.
       					player.closeInventory();
       				}
	    			else {
	    				// Reached only when the clicked index matches none of 0 to 26; the window
	    				// then closes with no purchase and no charge.
	    				player.closeInventory();
	    			}
	    		}
	    	}
	    }
}
