// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;

public class Objective {

	private final Map<String, Score> scores = new HashMap<String, Score>();

	/** Nothing is drawn here, so where and under what name the objective shows is not kept. */
	public void setDisplaySlot(DisplaySlot slot) {
	}

	public void setDisplayName(String name) {
	}

	/** The score of an entry, the same one each time it is asked for. */
	public Score getScore(OfflinePlayer entry) {
		if (!scores.containsKey(entry.getName())) {
			scores.put(entry.getName(), new Score());
		}
		return scores.get(entry.getName());
	}
}
