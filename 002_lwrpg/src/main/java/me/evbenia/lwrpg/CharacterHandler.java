package me.evbenia.lwrpg;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Listens for respawn and join events and keeps each player's stored XP, level, money and respawn
 * point in step with the plugin config.
 */
public class CharacterHandler implements Listener {

	public static LWRPG plugin;

	public CharacterHandler(LWRPG instance){
		plugin = instance;
	}

	// Player Respawn \\
	@EventHandler
	public void PlayerDeath(PlayerRespawnEvent event){
		                  
		// Init player
		Player player = event.getPlayer();
		
		// Start Scanning
		if(plugin.getConfig().getString(".LWRPG.Settings.LWRPGDeathsHandler").equals("true") && player instanceof Player){

			// Read as a whole-number percent: with 10 and 250 XP, 250/100 = 2, times 10 = 2,
			// leaving 248 XP.
			int xplose = plugin.getConfig().getInt(".LWRPG.Settings.DeathXpLose");
			int moneylose = plugin.getConfig().getInt(".LWRPG.Settings.DeathMoneyLose");

			// Get exp
			int playerxp = plugin.getConfig().getInt(".Users." + player.getName() + ".XP");			

	        // Get 100th of the current exp
			int onepercent = playerxp / 100;
	        // Get the current percent
			int xplost = onepercent * xplose;          
			// -xp.
			int newplayerxp = playerxp - xplost;
		        
			// Set exp
			plugin.getConfig().set(".Users." + player.getName() + ".XP", newplayerxp);
				             
			// Send them a message.
			player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Looks like you have died! You have lost "+ xplose +"% Exp, & $"+ moneylose +"!");	
			
            // Handle spawn location
              int sx = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.x");
              // Spawn coordinates are whole blocks, and a missing key reads as 0.
              int sy = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.y");
              int sz = plugin.getConfig().getInt(".LWRPG.RPG.Spawn.z");
              
              // The respawn point is set in the player's current world, whatever world the spawn
              // was configured for.
              event.setRespawnLocation(new Location(player.getWorld(), sx, sy, sz));
              
              // Make them lose money
              LWRPG.econ.withdrawPlayer(player.getName(), moneylose);
			
		}
	}
	// end \\
	
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event){

		// Add variable
		Player player = event.getPlayer();
		// Get the player's exp
		int pxp = plugin.getConfig().getInt(".Users." + player.getName() +".XP");
		// Do the math
		double quarterxp = pxp / 4;
		// Level is the square root of (XP/4 - 3), cut to an int: 400 XP gives 100 - 3 = 97, so
		// level 9.
		double shiftedxp = quarterxp -3;
		// Under 12 XP, shiftedxp is negative, the root is NaN, and the cast gives level 0.
		int level = (int) StrictMath.sqrt(shiftedxp);
		//set the user level.
		player.setLevel(level);
	}
}
