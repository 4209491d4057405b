// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {

	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
