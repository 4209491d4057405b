// Stand-in for a Minecraft world: blocks by coordinates, spawned entities and the sounds played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Sound> soundsPlayed = new ArrayList<Sound>();
	private final List<Item> droppedItems = new ArrayList<Item>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block());
		}
		return blocks.get(key);
	}

	public Location getSpawnLocation() {
		// Always 0, 64, 0; Bukkit gives the world's own spawn.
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

	public Item dropItem(Location location, ItemStack stack) {
		Item item = new Item(stack);
		item.teleport(location);
		droppedItems.add(item);
		return item;
	}

	/** Host: every item dropped in this world, oldest first. */
	public List<Item> getDroppedItems() {
		return droppedItems;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		soundsPlayed.add(sound);
	}

	/** Host: every sound played in this world, oldest first. */
	public List<Sound> getSoundsPlayed() {
		return soundsPlayed;
	}
}
