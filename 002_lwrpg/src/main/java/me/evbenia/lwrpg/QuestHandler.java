/*
 * Builds a set of 9-slot chest menus for quest setup and routes clicks inside them. A player who
 * holds magma cream, is listed in plugin.createquest and clicks a block tagged with the gold
 * "Quest Set Up" metadata opens the top menu. A click in any menu whose gold title the click
 * handler knows is cancelled and dispatched by the clicked item's material: it either opens a
 * submenu or closes the inventory and sends a short chat message. Menus are recognised only by
 * their title string and items only by their material, so each material stays unique across all
 * menus.
 */
package me.evbenia.lwrpg;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class QuestHandler implements Listener{
	
	/**
	 * Static, so every QuestHandler shares one plugin reference; QuestSetUpInv reads
	 * plugin.createquest through it, which needs the constructor to have run first.
	 */
	public static LWRPG plugin;
	
	/**
	 * Each construction overwrites the shared static field, so the most recently passed instance
	 * is the one all handlers use.
	 */
	public QuestHandler(LWRPG instance){
		plugin = instance;
	}
	
	/**
	 * Opens the gold "Quest Action Selector" menu with five items in slots 0, 1, 3, 5 and 7 of the
	 * 9-slot row. QuestSetUpInvClick identifies them by material: for example, the stone sword
	 * closes the menu and sends "KILL THINGS".
	 */
	public void QuestAction(Player player){
		Inventory QuestAction = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Quest Action Selector");
		
		ItemStack item1 = new ItemStack(Material.STONE_SWORD);
		ItemMeta meta1 = item1.getItemMeta();
		
		ItemStack item2 = new ItemStack(Material.STONE_PICKAXE);
		ItemMeta meta2 = item2.getItemMeta();
		
		ItemStack item3 = new ItemStack(Material.WORKBENCH);
		ItemMeta meta3 = item3.getItemMeta();
		
		ItemStack item4 = new ItemStack(Material.SEEDS);
		ItemMeta meta4 = item4.getItemMeta();
		
		ItemStack item5 = new ItemStack(Material.BEACON);
		ItemMeta meta5 = item5.getItemMeta();
		
		
		String name1 = ChatColor.GREEN + "Kill Things";
		String name2 = ChatColor.DARK_GREEN + "Mine Things";
		String name3 = ChatColor.GOLD + "Craft Things";
		String name4 = ChatColor.RED + "Gather Things";
		String name5 = ChatColor.BLUE + "Explore";
		
		// Giving each item a display name gives it item meta, and the click handler ignores items
		// without item meta.
		meta1.setDisplayName(name1);
		item1.setItemMeta(meta1);
		
		meta2.setDisplayName(name2);
		item2.setItemMeta(meta2);
		
		meta3.setDisplayName(name3);
		item3.setItemMeta(meta3);
		
		meta4.setDisplayName(name4);
		item4.setItemMeta(meta4);
		
		meta5.setDisplayName(name5);
		item5.setItemMeta(meta5);
		
		// The slot gaps leave empty cells; the click handler ignores clicks on them, and the menu
		// stays open.
		QuestAction.setItem(0, item1);
		QuestAction.setItem(1, item2);
		QuestAction.setItem(3, item3);
		QuestAction.setItem(5, item4);
		QuestAction.setItem(7, item5);
		
		player.openInventory(QuestAction);
		
	}
	
	/**
	 * Opens the gold "Villager Creator" menu with a diamond block in slot 3 and a gold block in
	 * slot 5. These are reached from the egg in the "Quest Set Up" menu.
	 */
	public void VillagerCreator(Player player){
		
		// The title must equal the "Villager Creator" string checked in QuestSetUpInvClick, or
		// clicks here are neither cancelled nor dispatched.
		Inventory VillagerCreator = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Villager Creator");
		
		ItemStack item1 = new ItemStack(Material.DIAMOND_BLOCK);
		ItemMeta meta1 = item1.getItemMeta();
		
		ItemStack item2 = new ItemStack(Material.GOLD_BLOCK);
		ItemMeta meta2 = item2.getItemMeta();
		
		String name1 = ChatColor.GREEN + "Create Villager";
		String name2 = ChatColor.DARK_GREEN + "Edit Villager";
		
		meta1.setDisplayName(name1);
		item1.setItemMeta(meta1);
		
		meta2.setDisplayName(name2);
		item2.setItemMeta(meta2);
		
		VillagerCreator.setItem(3, item1);
		VillagerCreator.setItem(5, item2);
		
		player.openInventory(VillagerCreator);
		
	}
	
	/**
	 * Opens the gold "Chat Creation" menu with grass, dirt and stone spaced at slots 2, 4 and 6.
	 * It is reached from the note block in the setup menu.
	 */
	public void ChatCreation(Player player){
		Inventory ChatCreation = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Chat Creation");
		
		ItemStack item1 = new ItemStack(Material.GRASS);
		ItemMeta meta1 = item1.getItemMeta();
		
		ItemStack item2 = new ItemStack(Material.DIRT);
		ItemMeta meta2 = item2.getItemMeta();
		
		ItemStack item3 = new ItemStack(Material.STONE);
		ItemMeta meta3 = item3.getItemMeta();
		
		String name1 = ChatColor.GREEN + "New Message";
		String name2 = ChatColor.DARK_GREEN + "Manage Messages";
		String name3 = ChatColor.GOLD + "Edit Messages";
		
		meta1.setDisplayName(name1);
		item1.setItemMeta(meta1);

		meta2.setDisplayName(name2);
		item2.setItemMeta(meta2);
		
		meta3.setDisplayName(name3);
		item3.setItemMeta(meta3);
		
		ChatCreation.setItem(2, item1);
		ChatCreation.setItem(4, item2);
		ChatCreation.setItem(6, item3);
		
		player.openInventory(ChatCreation);
		
	}
	
	/**
	 * Opens the gold "Rewards" menu with iron ingot, gold ingot and diamond in slots 2, 4 and 5.
	 * It is reached from the gold nugget in the setup menu.
	 */
	public void Rewards(Player player){
		Inventory Rewards = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Rewards");
		
		ItemStack item1 = new ItemStack(Material.IRON_INGOT);
		ItemMeta meta1 = item1.getItemMeta();
		
		ItemStack item2 = new ItemStack(Material.GOLD_INGOT);
		ItemMeta meta2 = item2.getItemMeta();
		
		ItemStack item3 = new ItemStack(Material.DIAMOND);
		ItemMeta meta3 = item3.getItemMeta();

		String name1 = ChatColor.GREEN + "Create Reward";
		String name2 = ChatColor.DARK_GREEN + "Edit Reward";
		String name3 = ChatColor.GOLD + "Manage Rewards";

		meta1.setDisplayName(name1);
		item1.setItemMeta(meta1);
		
		meta2.setDisplayName(name2);
		item2.setItemMeta(meta2);
		
		meta3.setDisplayName(name3);
		item3.setItemMeta(meta3);
		
		Rewards.setItem(2, item1);
		Rewards.setItem(4, item2);
		Rewards.setItem(5, item3);
		
		player.openInventory(Rewards);
		
	}
	
	/**
	 * Opens the gold "Other" menu with a single wool item in the middle slot, 4 of 0 to 8.
	 * Clicking it sends a dark red notice that nothing is there yet.
	 */
	public void Other(Player player){
		Inventory Other = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Other");
		
		ItemStack item1 = new ItemStack(Material.WOOL);
		ItemMeta meta1 = item1.getItemMeta();
		
		
		String name1 = ChatColor.GREEN + "Nothing Yet";
		
		
		meta1.setDisplayName(name1);
		item1.setItemMeta(meta1);
		
		Other.setItem(4, item1);
		
		player.openInventory(Other);
		
	}
	
	@EventHandler
	public void QuestSetUpInv(PlayerInteractEvent event){
		
		Player player = event.getPlayer();
		
		// The setup menu opens only for players holding magma cream whose name is in
		// plugin.createquest, and only for a block carrying the "Quest Set Up" metadata key. That
		// key includes the gold color prefix.
		if(event.getClickedBlock() != null && player.getItemInHand().getType() == Material.MAGMA_CREAM && plugin.createquest.contains(player.getName()) && event.getClickedBlock().hasMetadata(ChatColor.GOLD + "Quest Set Up")){
			
			// This title is the first one QuestSetUpInvClick accepts. Its five items use the same
			// slot layout as QuestAction, and each opens one of the five submenus defined above.
			Inventory selectaction = Bukkit.createInventory(null, 9, ChatColor.GOLD + "Quest Set Up");
			
			ItemStack item1 = new ItemStack(Material.WOOD_SWORD);
			ItemMeta meta1 = item1.getItemMeta();
			
			ItemStack item2 = new ItemStack(Material.EGG);
			ItemMeta meta2 = item2.getItemMeta();
			
			ItemStack item3 = new ItemStack(Material.NOTE_BLOCK);
			ItemMeta meta3 = item3.getItemMeta();
			
			ItemStack item4 = new ItemStack(Material.GOLD_NUGGET);
			ItemMeta meta4 = item4.getItemMeta();
			
			ItemStack item5 = new ItemStack(Material.FLINT);
			ItemMeta meta5 = item5.getItemMeta();
			
	
			
			
			String name1 = ChatColor.GREEN + "Quest Action Selector";
			String name2 = ChatColor.DARK_GREEN + "Villager Creator";
			String name3 = ChatColor.GOLD + "Chat Creation";
			String name4 = ChatColor.RED + "Rewards";
			String name5 = ChatColor.BLUE + "Other";
			
			meta1.setDisplayName(name1);
			item1.setItemMeta(meta1);
			
			meta2.setDisplayName(name2);
			item2.setItemMeta(meta2);
			
			meta3.setDisplayName(name3);
			item3.setItemMeta(meta3);
			
			meta4.setDisplayName(name4);
			item4.setItemMeta(meta4);
			
			meta5.setDisplayName(name5);
			item5.setItemMeta(meta5);
			
			selectaction.setItem(0,item1);
			selectaction.setItem(1, item2);
			selectaction.setItem(3, item3);
			selectaction.setItem(5, item4);
			selectaction.setItem(7, item5);
			
			player.openInventory(selectaction);
		}
		
	}
	
	@EventHandler
	public void QuestSetUpInvClick(InventoryClickEvent event){
		
		// Titles are compared as whole strings that include the gold color prefix, so a menu with
		// the same words in another color falls through and is left untouched.
		if(event.getInventory().getName().equals(ChatColor.GOLD + "Quest Set Up") || 
				event.getInventory().getName().equals(ChatColor.GOLD + "Quest Action Selector") || 
				event.getInventory().getName().equals(ChatColor.GOLD + "Villager Creation") || 
				event.getInventory().getName().equals(ChatColor.GOLD + "Chat Creation") || 
				event.getInventory().getName().equals(ChatColor.GOLD + "Villager Creator") || 
				event.getInventory().getName().equals(ChatColor.GOLD + "Rewards") ||
				event.getInventory().getName().equals(ChatColor.GOLD + "Other")){
			
			Player player = (Player)event.getWhoClicked();
			
			// Cancelled before any item checks, so no click in these menus moves an item, even on
			// an empty slot.
			event.setCancelled(true);
			
			
			// Empty slots, air and items without meta end here with no action, and the menu stays
			// open.
			if(event.getCurrentItem() == null|| event.getCurrentItem().getType() == Material.AIR || !event.getCurrentItem().hasItemMeta()){
		
			}else{
				//Quest Action Selector
				switch(event.getCurrentItem().getType()){
				// Dispatch is by material alone and does not look at which menu was clicked. For
				// example, a wooden sword with meta closes the current view and opens QuestAction.
				// Each case closes the inventory before opening the next menu or sending a
				// message.
				case WOOD_SWORD:
					player.closeInventory();
					QuestAction(player);
					break;
				case STONE_SWORD:
					player.closeInventory();
					player.sendMessage("KILL THINGS");
					break;
				case STONE_PICKAXE:
					player.closeInventory();
					player.sendMessage("MINE THINGS");
					break;
				case WORKBENCH:
					player.closeInventory();
					player.sendMessage("CRAFT THINGS");
					break;
				case SEEDS:
					player.closeInventory();
					player.sendMessage("GATHER THINGS");
					break;
				case BEACON:
					player.closeInventory();
					player.sendMessage("EXPLORE THINGS");
					break;
					
				//Quest Set Up
				case EGG:
					player.closeInventory();
					VillagerCreator(player);
					break;
					
				case NOTE_BLOCK:
					player.closeInventory();
					ChatCreation(player);
					break;
					
				case GOLD_NUGGET:
					player.closeInventory();
					Rewards(player);
					break;
				case FLINT:
					player.closeInventory();
					Other(player);
					break;
					
					//Villager Creator
				case DIAMOND_BLOCK:
					player.closeInventory();
					player.sendMessage("CREATE VILLAGER");
					break;
					
				case GOLD_BLOCK:
					player.closeInventory();
					player.sendMessage("EDIT VILLAGER");
					break;
					
					//Chat Creation
				case GRASS:
					player.closeInventory();
					player.sendMessage("NEW MESSAGE");
					break;
					
				case DIRT:
					player.closeInventory();
					player.sendMessage("MANAGE MESSAGE");
					break;
					
				case STONE:
					player.closeInventory();
					player.sendMessage("EDIT MESSAGE");
					break;
					
					//Rewards
				case IRON_INGOT:
					player.closeInventory();
					player.sendMessage("CREATE VILLAGER");
					break;
					
				case GOLD_INGOT:
					player.closeInventory();
					player.sendMessage("EDIT VILLAGER");
					break;
					
				case DIAMOND:
					player.closeInventory();
					player.sendMessage("MANAGE VILLAGER");
					break;	
					
				case WOOL:
					player.closeInventory();
					player.sendMessage(ChatColor.DARK_RED + "There is nothing here yet!");
					break;
					
					
				// Any other material that has meta just closes the menu, with no message.
				default:
					player.closeInventory();
					break;

				}
			}
		}
	}
	
	@EventHandler
	public void QuestUse(PlayerInteractEntityEvent event){
		
	}
	
	@EventHandler
	public void QuestActions(PlayerInteractEntityEvent event){
		
		
		
	}
	
	@EventHandler
	public void QuestReward(PlayerInteractEntityEvent event){
		
	}
	
	
	

	
}
