/*
 * Treats horses as temporary mounts. A horse dies as soon as a player gets off it, and any horse
 * with a custom name takes no damage of any kind.
 */
package me.evbenia.lwrpg;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class PlayerAnimalHandler implements Listener {

	public static LWRPG plugin;

	public PlayerAnimalHandler(LWRPG instance){
		plugin = instance;
	}
	
	// When a player leaves a horse, set the Horses health to zero
	@EventHandler
	public void MountDismount(VehicleExitEvent event){
		// Only horses ridden by players are mounts
		if(!(event.getVehicle() instanceof Horse) || !(event.getExited() instanceof Player)){
			return;
		}
		Horse mount = (Horse) event.getVehicle();
		Player player = (Player) event.getExited();
		// Zero health kills the horse, so a mount lasts for a single ride.
		mount.setHealth(0);
		player.sendMessage("Mount has been removed!");
	}

	@EventHandler
	public void MountAttack(EntityDamageEvent event){
		Entity mount = event.getEntity();
		if(mount instanceof Horse){
			// Unnamed horses still take damage normally.
			if(((Horse) event.getEntity()).getCustomName() != null){
				event.setCancelled(true);
			}
		}
	}
}
