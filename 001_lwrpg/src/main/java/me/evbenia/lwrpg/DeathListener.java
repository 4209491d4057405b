/*
 * When LWRPG.Settings.LWRPGDeathsHandler is "true", a respawning player loses a configured
 * percentage of their stored XP and a flat configured amount of money. The player is told both
 * amounts and respawns at the configured spawn coordinates in their current world.
 */
package me.evbenia.lwrpg;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class DeathListener implements Listener {

	public static LWRPG plugin;

	public DeathListener(LWRPG instance) {
		plugin = instance;
	}

	@EventHandler
	public void PlayerDeath(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		if (plugin.getConfig().getString(".LWRPG.Settings.LWRPGDeathsHandler").equals("true")) {
			if (player instanceof Player) { 
				int xplose = plugin.getConfig().getInt(".LWRPG.Settings.DeathXpLose");
				int moneylose = plugin.getConfig().getInt(".LWRPG.Settings.DeathMoneyLose");
				int playerxp = plugin.getConfig().getInt(".Users." + player.getName() + ".XP");
				// Integer division truncates before the percentage is applied: 250 XP with
				// DeathXpLose 10 gives onepercent 2 and xplost 20, not 25, and a player under 100
				// XP loses none.
				int onepercent = playerxp / 100;
				int xplost = onepercent * xplose;
				int newplayerxp = playerxp - xplost;
				plugin.getConfig().set(".Users." + player.getName() + ".XP", newplayerxp);
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD
							+ "Looks like you have died! You have lost " + xplose + "% Exp, & $" + moneylose + "!");
					int sx = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.x");
					int sy = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.y");
					int sz = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.z");
					event.setRespawnLocation(new Location(player.getWorld(), sx, sy, sz));
				// The money comes out through the static econ handle on LWRPG, after the message
				// has already named the amount.
				LWRPG.econ.withdrawPlayer(player.getName(), moneylose);
			}
		}
	}

}
