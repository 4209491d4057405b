// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/** A metadata value set by a plugin; blocks keep it under its key. */
public class FixedMetadataValue {

	/**
	 * Keeps neither argument; Bukkit's stores both.
	 */
	public FixedMetadataValue(Plugin owningPlugin, Object value) {
	}
}
