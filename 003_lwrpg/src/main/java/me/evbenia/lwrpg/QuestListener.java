/*
 * Registers four handlers for player–entity interaction. Every body is empty, so registering this
 * class leaves those events unchanged.
 */
package me.evbenia.lwrpg;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class QuestListener implements Listener{

	/**
	 * Static, so the most recently constructed instance sets the plugin reference for all
	 * instances.
	 */
	public static LWRPG plugin;
	public QuestListener(LWRPG instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void QuestSetUp(PlayerInteractEntityEvent event){
		
	}
	
	@EventHandler
	public void QuestUse(PlayerInteractEntityEvent event){
		
	}
	
	@EventHandler
	public void QuestActions(PlayerInteractEntityEvent event){
		
	}
	
	@EventHandler
	public void QuestReward(PlayerInteractEntityEvent event){
		
	}
	
}
