// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

	private final Map<String, Objective> objectives = new HashMap<String, Objective>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		// Replaces duplicates; Bukkit throws instead.
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}
}
