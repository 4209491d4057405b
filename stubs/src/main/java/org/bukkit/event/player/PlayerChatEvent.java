// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent extends ChatEvent {

	public PlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}
