/*
 * On each respawn, if the setting LWRPG.Settings.LWRPGDeathsHandler reads "true", this applies a
 * death penalty. It cuts the XP stored under the player's Users entry by a configured percentage,
 * tells the player what was lost, sets the respawn point to configured spawn coordinates in the
 * player's current world, and withdraws a configured sum through the plugin's shared economy. The
 * constructor must run before events arrive, because the handler reads config through the static
 * plugin field it sets.
 */
package me.evbenia.lwrpg;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class CharacterHandler implements Listener{

	public static LWRPG plugin;
	public CharacterHandler(LWRPG instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void PlayerDeath(PlayerRespawnEvent event){
		Player player = event.getPlayer();
	    if(plugin.getConfig().getString(".LWRPG.Settings.LWRPGDeathsHandler").equals("true"))
			if (player instanceof Player) {
				int xplose = plugin.getConfig().getInt(".LWRPG.Settings.DeathXpLose");
				int moneylose = plugin.getConfig().getInt(".LWRPG.Settings.DeathMoneyLose");
				int playerxp = plugin.getConfig().getInt(".Users." + player.getName() +".XP");
		        // Integer division drops the remainder, so the loss is worked out per whole
		        // hundred XP. For example, 250 XP with a 10 percent setting gives 2 per percent
		        // and 20 lost, leaving 230. Any total under 100 loses nothing.
		        int onepercent = playerxp / 100;
		        int xplost = onepercent * xplose;
		        int newplayerxp = playerxp - xplost;
			    plugin.getConfig().set(".Users." + player.getName() +".XP", newplayerxp);
		        player.sendMessage(ChatColor.DARK_BLUE+"[LWRPG] " +ChatColor.GOLD+ "Looks like you have died! You have lost "+xplose+"% Exp, & $"+moneylose+"!");
		        int sx = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.x");
		        int sy = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.y");
		        int sz = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.z");
		        // Only the coordinates come from config; the world is whichever one the player is
		        // in at respawn.
		        event.setRespawnLocation(new Location(player.getWorld(),sx,sy,sz));
		        LWRPG.econ.withdrawPlayer(player.getName(), moneylose);
			}	
	}
}
