package me.evbenia.lwrpg;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class HealthListener implements Listener {

	public static LWRPG plugin;

	public HealthListener(LWRPG instance) {
		plugin = instance;
	}

	@EventHandler
	public void HealthEvent(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// Players with no user section keep their current max health.
		if (plugin.getConfig().get(".Users." + player.getName()) != null) {
			// A player missing a class or a race gets the default 20 health; one with both set
			// takes the race's health.
			if (plugin.getConfig().getString(".Users." + player.getName() + ".Class") == null
					|| plugin.getConfig().getString(".Users." + player.getName() + ".Race") == null) {
				player.setMaxHealth(20D);
			} else {
				String race = plugin.getConfig().getString(".Users." + player.getName() + ".Race");
				// If the race has no Health entry, getInt returns 0, which setMaxHealth rejects.
				int racehealth = plugin.getConfig().getInt(".LWRPG.Races." + race + ".Health");
				player.setMaxHealth(racehealth);
			}
		}
	}

}
