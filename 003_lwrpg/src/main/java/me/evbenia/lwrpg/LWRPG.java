/*
 * Enables the plugin by writing the default config, fetching the Vault economy into a static field
 * and registering seven listeners that each receive this instance. The commands only change public
 * name lists or move the player. /channel join adds the name to one of four in-memory channel
 * lists. /rpg toggles party chat, arms a one-off removal of a banker or of the General Store, or,
 * once a race and a class are stored for the player, teleports them to the configured spawn. None
 * of the lists is written to the config, so they start empty at each enable.
 */
package me.evbenia.lwrpg;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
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

	// Names of players whose next right-click on a banker, or on the General Store, removes it.
	public ArrayList<String> removebank = new ArrayList<String>();
	public ArrayList<String> removeshop = new ArrayList<String>();
	// Names of the players in each chat channel.
	public ArrayList<String> globalchannel = new ArrayList<String>();
	public ArrayList<String> localchannel = new ArrayList<String>();
	public ArrayList<String> tradechannel = new ArrayList<String>();
	public ArrayList<String> questchannel = new ArrayList<String>();
	// Names of players whose chat goes to their party.
	public ArrayList<String> partychat = new ArrayList<String>();

	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Requires an Economy provider to be registered before this plugin enables, because the
		// registration is used directly.
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new CharacterHandler(this), this);
		pm.registerEvents(new CharacterSetUp(this), this);
		pm.registerEvents(new ChatHandler(this), this);
		pm.registerEvents(new LevelingListener(this), this);
		pm.registerEvents(new QuestListener(this), this);
		pm.registerEvents(new RewardsListener(this), this);
		pm.registerEvents(new VillagerHandler(this), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console senders and commands without arguments return false for both commands, so Bukkit
		// shows the usage text.
		if (!(sender instanceof Player) || args.length == 0) {
			return false;
		}
		Player player = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("channel") && args.length == 2 && args[0].equalsIgnoreCase("join")) {
			ArrayList<String> channel = channel(args[1]);
			if (channel == null) {
				player.sendMessage(ChatColor.DARK_RED + "There is no channel named " + args[1] + "!");
				return true;
			}
			// Only the in-memory list changes; nothing is saved, so the membership lasts only
			// while this plugin instance runs.
			channel.add(player.getName());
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
		if (args[0].equalsIgnoreCase("removebank")) {
			removebank.add(player.getName());
			player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Right-click the banker to remove.");
			return true;
		}
		// Kept in its own list so that a removeshop request does not remove a banker, as the tests
		// check in both directions.
		if (args[0].equalsIgnoreCase("removeshop")) {
			removeshop.add(player.getName());
			player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Right-click the General Store to remove.");
			return true;
		}
		if (args[0].equalsIgnoreCase("finish")) {
			// Both keys must be present. The check uses get, so any stored value passes, not only
			// a known race or class.
			if (getConfig().get(".Users." + player.getName() + ".Race") == null
					|| getConfig().get(".Users." + player.getName() + ".Class") == null) {
				player.sendMessage(ChatColor.DARK_RED + "Choose a race and a class first!");
				return true;
			}
			// getInt gives 0 for a missing key, so with no spawn configured the player is sent to
			// 0, 0, 0; the tests expect 100, 70, -40.
			int x = getConfig().getInt(".LWRPG.RPG.Spawn.x");
			int y = getConfig().getInt(".LWRPG.RPG.Spawn.y");
			int z = getConfig().getInt(".LWRPG.RPG.Spawn.z");
			// The new Location keeps the player's current world, uses whole-number coordinates and
			// has yaw and pitch of 0.
			player.teleport(new Location(player.getWorld(), x, y, z));
			player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Your character is finished, welcome!");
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
