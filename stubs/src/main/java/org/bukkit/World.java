// Stand-in for a Minecraft world: blocks by coordinates, spawned entities and the sounds played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {

	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Sound> soundsPlayed = new ArrayList<Sound>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block());
		}
		return blocks.get(key);
	}

	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/** Host: puts a new entity of this type at the location. */
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot spawn " + type, e);
		}
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		soundsPlayed.add(sound);
	}

	/** Host: every sound played in this world, oldest first. */
	public List<Sound> getSoundsPlayed() {
		return soundsPlayed;
	}
}
