/*
 * Listens for entity deaths, but its handler body is empty, so a death changes nothing.
 */
package me.evbenia.lwrpg;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class QuestListener implements Listener {

	public static LWRPG plugin;

	public QuestListener(LWRPG instance) {
		plugin = instance;
	}

	@EventHandler
	public void RewardsEvent(EntityDeathEvent event) {
	}
}
