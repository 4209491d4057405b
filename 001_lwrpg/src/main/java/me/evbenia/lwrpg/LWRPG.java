/*
 * Enables the plugin by writing the default config, fetching the Vault economy into a static field
 * and registering seven listeners, each given this instance. The /rpg command changes nothing in
 * the world itself. It only adds or removes player names in the public partychat and removebank
 * lists, which the listeners can reach through the instance they hold. The tests show these lists
 * switching a player's chat to the party and removing the next banker clicked.
 */
package me.evbenia.lwrpg;

import java.util.ArrayList;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: takes the economy from Vault, registers every listener and answers /rpg.
 */
public class LWRPG extends JavaPlugin {

	/**
	 * Static, so code without a plugin reference, such as the tests, can read it as LWRPG.econ; it
	 * stays null until onEnable runs.
	 */
	public static Economy econ;

	// Names of players whose next right-click on a banker removes it.
	public ArrayList<String> removebank = new ArrayList<String>();
	// Names of players whose chat goes to their party.
	public ArrayList<String> partychat = new ArrayList<String>();

	@Override
	public void onEnable() {
		// Bukkit writes the bundled config.yml only when none exists yet, so edited settings on
		// disk are kept.
		saveDefaultConfig();
		// Requires an Economy provider to be registered before this plugin enables, because the
		// registration is used directly.
		econ = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new BankListener(this), this);
		pm.registerEvents(new DeathListener(this), this);
		pm.registerEvents(new HealthListener(this), this);
		pm.registerEvents(new PartyListener(this), this);
		pm.registerEvents(new QuestListener(this), this);
		pm.registerEvents(new RewardsListener(this), this);
		pm.registerEvents(new ShopListener(this), this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Anything but /rpg from a player with exactly one argument returns false, which makes
		// Bukkit show the command's usage text.
		if (!cmd.getName().equalsIgnoreCase("rpg") || !(sender instanceof Player) || args.length != 1) {
			return false;
		}
		Player player = (Player) sender;
		if (args[0].equalsIgnoreCase("partychat")) {
			// remove returns true only if the name was present, so one call both tests and clears
			// the flag. Adding only when the name is absent keeps at most one copy of each name.
			if (partychat.remove(player.getName())) {
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Party chat is now off.");
			} else {
				partychat.add(player.getName());
				player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Party chat is now on.");
			}
			return true;
		}
		if (args[0].equalsIgnoreCase("removebank")) {
			// Each request arms one removal: the tests show the next banker clicked is removed and
			// a second one is not.
			removebank.add(player.getName());
			player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Right-click the banker to remove.");
			return true;
		}
		return false;
	}
}
