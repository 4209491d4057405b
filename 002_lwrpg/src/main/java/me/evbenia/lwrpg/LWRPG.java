/*
 * Enables the plugin by writing the default config, fetching the Vault economy into a static field
 * and registering six listeners that each receive this instance. /channel join Name adds the
 * player to one of four in-memory channel lists and also appends the name to that channel's config
 * list, saving it at once. /rpg partychat toggles party chat. /rpg createquest records the player
 * and marks the block under their feet with metadata, so a later right-click on that block can
 * start quest set-up. The /channel form is checked first; anything else must be /rpg with exactly
 * one argument.
 */
package me.evbenia.lwrpg;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: takes the economy from Vault, registers every listener and answers
 * /rpg and /channel.
 */
public class LWRPG extends JavaPlugin {

	/**
	 * Static, so it can be read as LWRPG.econ without a plugin reference; it is null until
	 * onEnable sets it.
	 */
	public static Economy econ;

	// Names of the players in each chat channel.
	public ArrayList<String> globalchannel = new ArrayList<String>();
	public ArrayList<String> localchannel = new ArrayList<String>();
	public ArrayList<String> tradechannel = new ArrayList<String>();
	public ArrayList<String> questchannel = new ArrayList<String>();
	// Names of players whose chat goes to their party.
	public ArrayList<String> partychat = new ArrayList<String>();
	// Names of players setting up a quest.
	public ArrayList<String> createquest = new ArrayList<String>();

	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Requires an Economy provider to be registered before this plugin enables, because the
		// registration is used directly.
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new CharacterHandler(this), this);
		pm.registerEvents(new ChatHandler(this), this);
		pm.registerEvents(new ItemsListener(this), this);
		pm.registerEvents(new PlayerAnimalHandler(this), this);
		pm.registerEvents(new QuestHandler(this), this);
		pm.registerEvents(new RewardsListener(this), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Guard shared by both commands: console senders and commands without arguments return
		// false, so Bukkit shows the usage text.
		if (!(sender instanceof Player) || args.length == 0) {
			return false;
		}
		Player player = (Player) sender;
		// A /channel command of any other shape skips this branch and then fails the /rpg check
		// below.
		if (cmd.getName().equalsIgnoreCase("channel") && args.length == 2 && args[0].equalsIgnoreCase("join")) {
			ArrayList<String> channel = channel(args[1]);
			// channel() matches names case-sensitively, so "trade" is refused just like an unknown
			// name.
			if (channel == null) {
				player.sendMessage(ChatColor.DARK_RED + "There is no channel named " + args[1] + "!");
				return true;
			}
			channel.add(player.getName());
			// ChatHandler delivers a channel's lines to the names in its config list.
			List<String> members = getConfig().getStringList("LWRPG.ChatChannels.Channels." + args[1]);
			// getStringList gives an empty list for a missing path, so the first player to join
			// starts the list; joining again appends the name a second time.
			members.add(player.getName());
			getConfig().set("LWRPG.ChatChannels.Channels." + args[1], members);
			// Saved at once, so the membership reaches config.yml on disk and survives a restart.
			saveConfig();
			player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You joined the " + args[1] + " channel.");
			return true;
		}
		if (!cmd.getName().equalsIgnoreCase("rpg") || args.length != 1) {
			return false;
		}
		if (args[0].equalsIgnoreCase("partychat")) {
			// remove returns true only if the name was present, so one call both tests and clears
			// the flag, and each name appears at most once.
			if (partychat.remove(player.getName())) {
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Party chat is now off.");
			} else {
				partychat.add(player.getName());
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Party chat is now on.");
			}
			return true;
		}
		if (args[0].equalsIgnoreCase("createquest")) {
			createquest.add(player.getName());
			Location feet = player.getLocation();
			// The block at feet Y minus one is the one being stood on; standing at y 64 marks y
			// 63. The key includes the gold colour code, so a lookup must use the identical
			// string.
			player.getWorld().getBlockAt(feet.getBlockX(), feet.getBlockY() - 1, feet.getBlockZ())
					.setMetadata(ChatColor.GOLD + "Quest Set Up", new FixedMetadataValue(this, true));
			player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD
					+ "Right-click the block under you holding magma cream to set up a quest.");
			return true;
		}
		return false;
	}

	/**
	 * Maps the four exact, case-sensitive channel names to their lists; any other name gives null,
	 * which onCommand reports to the player.
	 */
	private ArrayList<String> channel(String name) {
		if (name.equals("Global")) {
			return globalchannel;
		} else if (name.equals("Local")) {
			return localchannel;
		} else if (name.equals("Trade")) {
			return tradechannel;
		} else if (name.equals("Quest")) {
			return questchannel;
		}
		return null;
	}
}
