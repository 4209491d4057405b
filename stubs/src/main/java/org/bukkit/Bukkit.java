// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	static void setServer(Server running) {
		server = running;
	}

	/**
	 * The holder is ignored here, unlike Bukkit, whose inventory keeps that holder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	public static OfflinePlayer getOfflinePlayer(final String name) {
		return new OfflinePlayer() {
			@Override
			public String getName() {
				return name;
			}
		};
	}

	public static List<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
