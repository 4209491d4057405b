/*
 * Serves and protects villagers whose custom name is exactly "Banker", but only while the config
 * string LWRPG.Banks.Enabled equals "true". Right-clicking one opens the clicker's own ender
 * chest, and any damage to one is cancelled. A player listed in the plugin's shared removebank
 * collection deletes the next banker they right-click. The constructor sets the static plugin
 * field, so it must run before any handler fires.
 */
package me.evbenia.lwrpg;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class BankListener implements Listener {

	public static LWRPG plugin;

	public BankListener(LWRPG instance) {
		plugin = instance;
	}

	@EventHandler
	public void BankUse(PlayerInteractEntityEvent event) {
		Entity banker = event.getRightClicked();
		Player player = event.getPlayer();
		if (plugin.getConfig().getString(".LWRPG.Banks.Enabled")
				.equals("true")) {
			if (banker instanceof Villager) {
				if ("Banker".equals(((Villager) event.getRightClicked()).getCustomName())) {
					player.openInventory(player.getEnderChest());
					// Cancelling keeps the villager's own interaction from running alongside the
					// ender chest.
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void BankKill(EntityDamageEvent event) {
		Entity banker = event.getEntity();
		if (plugin.getConfig().getString(".LWRPG.Banks.Enabled")
				.equals("true")) {
			if (banker instanceof Villager) {
				if ("Banker".equals(((Villager) event.getEntity()).getCustomName())) {
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void BankRemove(PlayerInteractEntityEvent event) {
		Entity banker = event.getRightClicked();
		Player player = event.getPlayer();
		if (plugin.getConfig().getString(".LWRPG.Banks.Enabled")
				.equals("true")) {
			if (banker instanceof Villager) {
				if ("Banker".equals(((Villager) event.getRightClicked()).getCustomName())) {
					if (plugin.removebank.contains(player.getName())) {
						banker.remove();
						// Removing the name uses up the mark, so deleting a second banker needs
						// the player to be listed again.
						plugin.removebank.remove(player.getName());
						player.sendMessage(ChatColor.DARK_RED + "Banker has been removed!");
					} else if (!plugin.removebank.contains(player.getName())) {
						return;
					}
				}
			}
		}
	}
	
}
