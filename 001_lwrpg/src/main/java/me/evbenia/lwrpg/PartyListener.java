package me.evbenia.lwrpg;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PartyListener implements Listener {

	public static LWRPG plugin;

	public PartyListener(LWRPG instance) {
		plugin = instance;
	}

	@EventHandler
	public void PartyChatEvent(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (plugin.getConfig().getString(".LWRPG.Settings.PartySystem")
				.equals("true")) {
			if (player.hasPermission("rpg.party")) {
				if (plugin.partychat.contains(player.getName())) {
					String msg = event.getMessage();
					// Cancelling stops global broadcast; the formatted line goes only to the
					// sender.
					event.setCancelled(true);
					player.sendMessage(ChatColor.DARK_GREEN
							+ "["
							+ ChatColor.GREEN
							+ "Party"
							+ ChatColor.DARK_GREEN
							+ "] "
							+ ChatColor.RESET
							+ player.getName()
							+ ": " + msg);
				}
			} else if (!player.hasPermission("rpg.party")) {
				// This fires on every chat message from a player without the permission, even
				// outside party chat.
				player.sendMessage(ChatColor.DARK_RED
						+ "You do not have permission to use that!");
			}
		}
	}

}
