/*
 * Turns paper into a bandage: a right-click on air or a block with paper in hand heals six health
 * points and uses up one paper. It only works for players with the rpg.item.bandage permission,
 * and only when at least six points are missing; otherwise the player is told it is not needed.
 */
package me.evbenia.lwrpg;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ItemsListener implements Listener{
	
	public static LWRPG plugin;

	public ItemsListener(LWRPG instance){
		plugin = instance;
	}
	
	// Bandage \\
	@EventHandler
	public void onBandageUse(PlayerInteractEvent event){
		
		// Create objects
		Player player = event.getPlayer();
		Action action = event.getAction();       
		
		// scan
		if (player.hasPermission("rpg.item.bandage")){  
			if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK){
				if(event.getPlayer().getItemInHand().getType() == Material.PAPER){  		
					
					// Gather data
					double health = player.getHealth();
					// The sum is truncated to a whole number, so 7.5 health gives 13, not 13.5.
					double newhealth = (int) (health + 6.0);
					double maxhealth = player.getMaxHealth();
					double missinghealth = maxhealth - health;
		                                                                
					// handle
					if (missinghealth >= 6.0){
						player.setHealth(newhealth);
						player.getInventory().getItemInHand().setAmount(player.getInventory().getItemInHand().getAmount() -1);      
						player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You have healed your self!");                                                
					}           
					else if (!(missinghealth >= 6.0)){    
						player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You dont need one of those!"); 
					}
				}
			}
		}
	}
	// end \\
}
