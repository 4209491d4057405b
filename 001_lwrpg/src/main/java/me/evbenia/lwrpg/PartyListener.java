package me.evbenia.lwrpg;

import java.util.List;

import org.bukkit.Bukkit;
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
					// Cancelling stops global broadcast; the formatted line goes to the sender and
					// to the online members listed under LWRPG.Partys.<sender>.Members.
					event.setCancelled(true);
					List<String> partymembers = plugin.getConfig().getStringList(".LWRPG.Partys." + player.getName() + ".Members");
					for (Player online : Bukkit.getOnlinePlayers()) {
						if (online == player || partymembers.contains(online.getName())) {
							online.sendMessage(ChatColor.DARK_GREEN
									+ "["
									+ ChatColor.GREEN
									+ "Party"
									+ ChatColor.DARK_GREEN
									+ "] "
									+ ChatColor.RESET
									+ player.getName()
									+ ": " + msg);
						}
					}
				}
			} else if (plugin.partychat.contains(player.getName())) {
				// Without the permission, only a player who turned party chat on is refused; the
				// line then goes out as normal chat.
				player.sendMessage(ChatColor.DARK_RED
						+ "You do not have permission to use that!");
			}
		}
	}

}
