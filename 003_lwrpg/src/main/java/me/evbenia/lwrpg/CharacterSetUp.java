/*
 * Walks players who lack a saved race or class through a character setup made of chest menus, and
 * sets their maximum health from their race. On join, such a player's inventory is replaced by a
 * named compass, they are moved to the lobby coordinates from config, and they join the Global
 * channel. A second join handler sets maximum health from the chosen race's Health entry.
 * Right-clicking air with a compass opens a two-button menu that leads to the race or class menu,
 * and clicks there write the choice under the player's name and save the config. Menus are told
 * apart only by their red title, so the titles built in the openers must equal the strings the
 * click handlers compare.
 */
package me.evbenia.lwrpg;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CharacterSetUp implements Listener{
	
	/**
	 * Static, so every instance reads config through whichever plugin was passed to the most
	 * recent constructor call; it must be set before any handler runs.
	 */
	public static LWRPG plugin;
	
	public CharacterSetUp(LWRPG instance){
		plugin = instance;
	}
	
	/**
	 * Builds a nine-slot menu with the five helmets on the even slots 0, 2, 4, 6 and 8. Their
	 * labels come from the Race1 to Race5 Name entries. SelectRace maps each helmet material back
	 * to its race key, so a material swapped here must be swapped there too.
	 */
	public void RaceSelecter(Player player){
		Inventory selectrace = Bukkit.createInventory(null, 9, ChatColor.RED + "Select Race");
		ItemStack race1 = new ItemStack(Material.LEATHER_HELMET);
		ItemMeta race1Meta = race1.getItemMeta();
		ItemStack race2 = new ItemStack(Material.IRON_HELMET);
		ItemMeta race2Meta = race2.getItemMeta();
		ItemStack race3 = new ItemStack(Material.CHAINMAIL_HELMET);
		ItemMeta race3Meta = race3.getItemMeta();
		ItemStack race4 = new ItemStack(Material.GOLD_HELMET);
		ItemMeta race4Meta = race4.getItemMeta();
		ItemStack race5 = new ItemStack(Material.DIAMOND_HELMET);
		ItemMeta race5Meta = race5.getItemMeta();
		
		String name1 = plugin.getConfig().getString(".LWRPG.Races.Race1.Name");
		String name2 = plugin.getConfig().getString(".LWRPG.Races.Race2.Name");
		String name3 = plugin.getConfig().getString(".LWRPG.Races.Race3.Name");
		String name4 = plugin.getConfig().getString(".LWRPG.Races.Race4.Name");
		String name5 = plugin.getConfig().getString(".LWRPG.Races.Race5.Name");
		race1Meta.setDisplayName(ChatColor.GREEN + name1);
		race1.setItemMeta(race1Meta);
		race2Meta.setDisplayName(ChatColor.GREEN + name2);
		race2.setItemMeta(race2Meta);
		race3Meta.setDisplayName(ChatColor.GREEN + name3);
		race3.setItemMeta(race3Meta);
		race4Meta.setDisplayName(ChatColor.GREEN + name4);
		race4.setItemMeta(race4Meta);
		race5Meta.setDisplayName(ChatColor.GREEN + name5);
		race5.setItemMeta(race5Meta);
		
		// Odd slots stay empty, and SelectRace closes the menu when one of them is clicked.
		selectrace.setItem(0, race1);
		selectrace.setItem(2, race2);
		selectrace.setItem(4, race3);
		selectrace.setItem(6, race4);
		selectrace.setItem(8, race5);
		
		player.openInventory(selectrace);
	}
	
	/**
	 * Same layout as RaceSelecter, using sword materials that SelectClass maps to fixed class
	 * words: wood is Mage, stone Rouge, iron Archer, gold Knight and diamond Warrior.
	 */
	public void ClassSelector(Player player){
		Inventory selectclass = Bukkit.createInventory(null, 9, ChatColor.RED + "Select Class");
		ItemStack classmage = new ItemStack(Material.WOOD_SWORD);
		ItemMeta classmageMeta = classmage.getItemMeta();
		ItemStack classrouge = new ItemStack(Material.STONE_SWORD);
		ItemMeta classrougeMeta = classrouge.getItemMeta();
		ItemStack classarcher = new ItemStack(Material.IRON_SWORD);
		ItemMeta classarcherMeta = classarcher.getItemMeta();
		ItemStack classknight = new ItemStack(Material.GOLD_SWORD);
		ItemMeta classknightMeta = classknight.getItemMeta();
		ItemStack classwarrior = new ItemStack(Material.DIAMOND_SWORD);
		ItemMeta classwarriorMeta = classwarrior.getItemMeta();
		
		classmageMeta.setDisplayName(ChatColor.GREEN + "Mage");
		classmage.setItemMeta(classmageMeta);
		classrougeMeta.setDisplayName(ChatColor.GREEN + "Rouge");
		classrouge.setItemMeta(classrougeMeta);
		classarcherMeta.setDisplayName(ChatColor.GREEN + "Archer");
		classarcher.setItemMeta(classarcherMeta);
		classknightMeta.setDisplayName(ChatColor.GREEN + "Knight");
		classknight.setItemMeta(classknightMeta);
		classwarriorMeta.setDisplayName(ChatColor.GREEN + "Warrior");
		classwarrior.setItemMeta(classwarriorMeta);
		
		selectclass.setItem(0, classmage);
		selectclass.setItem(2, classrouge);
		selectclass.setItem(4, classarcher);
		selectclass.setItem(6, classknight);
		selectclass.setItem(8, classwarrior);
		player.openInventory(selectclass);
	}
	/**
	 * Players with no entry under Users keep their current maximum health. A player missing either
	 * the class or the race is reset to 20. Otherwise the stored race key picks the Health entry:
	 * a Race of "Race3" reads .LWRPG.Races.Race3.Health, and a value of 26 gives 26 maximum
	 * health. Nothing else in this listener sets maximum health, so a race chosen in the menu
	 * takes effect here only at the player's next join.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void HealthEvent(PlayerJoinEvent event){
		Player player = event.getPlayer();
			if(plugin.getConfig().get(".Users." + player.getName()) != null){
				if(plugin.getConfig().getString(".Users." + player.getName() + ".Class") == null || plugin.getConfig().getString(".Users." + player.getName() + ".Race") == null){
					player.setMaxHealth(20);
				}else{
					String race = plugin.getConfig().getString(".Users." + player.getName() + ".Race");
					int racehealth = plugin.getConfig().getInt(".LWRPG.Races." + race + ".Health");
					player.setMaxHealth(racehealth);
			}
		}
	}
	/**
	 * A player counts as unfinished when either Race or Class is absent, so someone who has picked
	 * only a race gets this treatment again on every join.
	 */
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		if(plugin.getConfig().get(".Users." + player.getName() + ".Race") == null || plugin.getConfig().get(".Users." + player.getName() + ".Class") == null){
			ItemStack compass = new ItemStack(Material.COMPASS);
			ItemMeta compassMeta = compass.getItemMeta();
			compassMeta.setDisplayName(ChatColor.DARK_GREEN + "Character Set Up");
			compass.setItemMeta(compassMeta);
			// Clearing before adding leaves the compass as the only item, which is what
			// onCharacterSetUp looks for in hand.
			player.getInventory().clear();
			player.getInventory().addItem(compass);
			// The lobby coordinates are read as whole numbers and used in the player's current
			// world, with zero yaw and pitch.
			int x = plugin.getConfig().getInt(".LWRPG.RPG.Lobby.x");
			int y = plugin.getConfig().getInt(".LWRPG.RPG.Lobby.y");
			int z = plugin.getConfig().getInt(".LWRPG.RPG.Lobby.z");
			player.teleport(new Location(player.getWorld(),x, y, z));
			// Run as the player, so it goes through the player's own command access.
			player.performCommand("channel join Global");
		}
	}
	@EventHandler
	public void onCharacterSetUp(PlayerInteractEvent event){
		Player player = event.getPlayer();
		// Any compass counts, whatever its name, and only a right click into air opens the menu;
		// right-clicking a block does nothing here.
		if(player.getInventory().getItemInHand().getType().equals(Material.COMPASS) && event.getAction().equals(Action.RIGHT_CLICK_AIR)){
			Inventory first = Bukkit.createInventory(null, 9, ChatColor.RED + "Character Set Up");
			ItemStack playerrace = new ItemStack(Material.DIAMOND_HELMET);
			ItemMeta playerraceMeta = playerrace.getItemMeta();
			ItemStack playerclass = new ItemStack(Material.DIAMOND_SWORD);
			ItemMeta playerclassMeta = playerrace.getItemMeta();
			
			playerraceMeta.setDisplayName(ChatColor.GREEN + "Select Race");
			playerrace.setItemMeta(playerraceMeta);
			playerclassMeta.setDisplayName(ChatColor.GREEN + "Select Class");
			playerclass.setItemMeta(playerclassMeta);
			
			// The helmet in slot 0 and the sword in slot 2 are the two materials FirstInventory
			// switches on.
			first.setItem(0, playerrace);
			first.setItem(2, playerclass);
			
			player.openInventory(first);
			
		}
	}

	/**
	 * All three click handlers receive every inventory click, and each acts only when the open
	 * inventory's title matches its own menu. Because the title alone decides, a diamond helmet
	 * clicked in the race menu is handled as Race5 by SelectRace and does not reopen anything
	 * here.
	 */
	@EventHandler
	public void FirstInventory(InventoryClickEvent event){
		if(event.getInventory().getName().equals(ChatColor.RED + "Character Set Up")){
		Player player = (Player) event.getWhoClicked();
		// Cancelling before any other check stops items being taken out of the menu, including on
		// clicks that hit empty slots.
		event.setCancelled(true);
		// Empty slots and items without meta are ignored and the menu stays open; every item this
		// listener puts in its menus has a display name and so has meta.
		if(event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.AIR && event.getCurrentItem().hasItemMeta()) {
			switch(event.getCurrentItem().getType()){
			case DIAMOND_HELMET:
				// The current menu is closed before the next one opens, so the player moves
				// straight from one menu to the next.
				player.closeInventory();
				this.RaceSelecter(player);
				break;
			case DIAMOND_SWORD:
				player.closeInventory();
				this.ClassSelector(player);
				break;
			default:
				player.closeInventory();
			}
		}
	  }
	}
	
	@EventHandler
	public void SelectRace(InventoryClickEvent event){
		if(event.getInventory().getName().equals(ChatColor.RED + "Select Race")){
			Player player = (Player) event.getWhoClicked();
			// Cancelled before the item checks for the same reason as in FirstInventory.
			event.setCancelled(true);
			if(event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.AIR && event.getCurrentItem().hasItemMeta()) {
				switch(event.getCurrentItem().getType()){
				case LEATHER_HELMET:
					String name1 = plugin.getConfig().getString(".LWRPG.Races.Race1.Name");
					// The race key such as "Race1" is stored rather than the display name, because
					// HealthEvent builds the Health path from it; the name read just above is used
					// only in the chat message.
					plugin.getConfig().set(".Users." + player.getName() + ".Race", "Race1");
					// saveDefaultConfig writes the bundled config only when no config file exists
					// yet, and saveConfig then writes the in-memory config, including the new
					// entry, to disk.
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Race is now: " + name1);
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
					player.closeInventory();
					break;
				case IRON_HELMET:
					String name2 = plugin.getConfig().getString(".LWRPG.Races.Race2.Name");
					plugin.getConfig().set(".Users." + player.getName() + ".Race", "Race2");
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Race is now: " + name2);
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
					player.closeInventory();
					break;
				case CHAINMAIL_HELMET:
					String name3 = plugin.getConfig().getString(".LWRPG.Races.Race3.Name");
					plugin.getConfig().set(".Users." + player.getName() + ".Race", "Race3");
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Race is now: " + name3);
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
					player.closeInventory();
					break;
				case GOLD_HELMET:
					String name4 = plugin.getConfig().getString(".LWRPG.Races.Race4.Name");
					plugin.getConfig().set(".Users." + player.getName() + ".Race", "Race4");
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Race is now: " + name4);
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
					player.closeInventory();
					break;
				case DIAMOND_HELMET:
					String name5 = plugin.getConfig().getString(".LWRPG.Races.Race5.Name");
					plugin.getConfig().set(".Users." + player.getName() + ".Race", "Race5");
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Race is now: " + name5);
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
					player.closeInventory();
					break;
				default:
					player.closeInventory();
				}
			}
		}
	}
	@EventHandler
	public void SelectClass(InventoryClickEvent event){
		if(event.getInventory().getName().equals(ChatColor.RED + "Select Class")){
			Player player = (Player) event.getWhoClicked();
			event.setCancelled(true);
			// Unlike the other two click handlers, an empty or unnamed slot here closes the menu
			// instead of leaving it open.
			if(event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR || !event.getCurrentItem().hasItemMeta()) {
				player.closeInventory();
				return;
			}
			// The cases follow material, not slot order; each stores the class word itself, which
			// PlayerJoin and HealthEvent only test for presence.
			switch(event.getCurrentItem().getType()){
			case IRON_SWORD:
				plugin.getConfig().set(".Users." + player.getName() + ".Class", "Archer");
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Class is now: Archer");
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
				player.closeInventory();
				break;
			case WOOD_SWORD:
				plugin.getConfig().set(".Users." + player.getName() + ".Class", "Mage");
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Class is now: Mage");
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
				player.closeInventory();
				break;
			case STONE_SWORD:
				plugin.getConfig().set(".Users." + player.getName() + ".Class", "Rouge");
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Class is now: Rouge");
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
				player.closeInventory();
				break;
			case DIAMOND_SWORD:
				plugin.getConfig().set(".Users." + player.getName() + ".Class", "Warrior");
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Class is now: Warrior");
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
				player.closeInventory();
				break;
			case GOLD_SWORD:
				plugin.getConfig().set(".Users." + player.getName() + ".Class", "Knight");
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your Class is now: Knight");
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "When you are finished creating your character, type /rpg finish");
				player.closeInventory();
				break;
			default:
				player.closeInventory();
			}
		}
	}
}
