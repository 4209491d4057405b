// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Runnable, Long> dueTicks = new LinkedHashMap<Runnable, Long>();
	private long now;
	private int lastId;

	/** Runs the task once that many ticks have passed. */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// Same Runnable again replaces it; Bukkit runs both.
		dueTicks.put(task, now + delay);
		return ++lastId;
	}

	/** Host: lets ticks pass and runs the tasks that fall due, in the order they were scheduled. */
	public void advance(long ticks) {
		now += ticks;
		for (Map.Entry<Runnable, Long> entry : new ArrayList<Map.Entry<Runnable, Long>>(dueTicks.entrySet())) {
			if (entry.getValue() <= now) {
				dueTicks.remove(entry.getKey());
				entry.getKey().run();
			}
		}
	}
}
