// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

	private Location location;
	private boolean valid = true;

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		location = to;
		return true;
	}

	public void remove() {
		valid = false;
	}

	/** False once removed or dead. */
	public boolean isValid() {
		return valid;
	}
}
