// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.metadata.FixedMetadataValue;

public class Block {

	private Material type = Material.AIR;
	final String[] lines = { "", "", "", "" };
	private final Map<String, FixedMetadataValue> metadata = new HashMap<String, FixedMetadataValue>();

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** A sign block's state is a Sign. */
	public BlockState getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		// Replaces the key's value; Bukkit keeps one per plugin.
		metadata.put(key, value);
	}
}
