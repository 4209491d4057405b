/*
 * Shows each player's stored XP as the vanilla level number, using level = XP / 1024 with integer
 * division. For example, 3000 XP shows as level 2. It is applied on join and again on every move,
 * so changes made to the XP in config show up the next time the player moves.
 */
package me.evbenia.lwrpg;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class LevelingListener implements Listener{

	public static LWRPG plugin;
	public LevelingListener(LWRPG instance) {
		plugin = instance;
	}
	  
	@EventHandler
	public void LevelingUpdateMove(PlayerMoveEvent event){
		Player player = event.getPlayer();
		//LwRPG leveling system	
		int playerxp = plugin.getConfig().getInt(".Users." + player.getName()+".XP");
		  
		  int xpdisplay = playerxp / 1024;
		  player.setLevel(xpdisplay);
	}
	
	@EventHandler 
	  public void LevelingUpdateJoin(PlayerJoinEvent event)    
		{
		  Player player = event.getPlayer();
		  int playerxp = plugin.getConfig().getInt(".Users." + player.getName()+".XP");
		  
		  int xpdisplay = playerxp / 1024;
		  player.setLevel(xpdisplay);
		}
}
