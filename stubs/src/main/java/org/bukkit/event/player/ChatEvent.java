// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/** What the two chat events share: the message and the format it is delivered in. */
abstract class ChatEvent extends PlayerEvent implements Cancellable {

	private final String message;
	private String format = "<%1$s> %2$s";

	ChatEvent(Player player, String message) {
		super(player);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public String getFormat() {
		return format;
	}

	/**
	 * Unchecked here; Bukkit rejects bad formats.
	 */
	public void setFormat(String format) {
		this.format = format;
	}
}
