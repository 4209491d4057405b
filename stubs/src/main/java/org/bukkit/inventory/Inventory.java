// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	/** The title. */
	public String getName() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/** Puts each stack in the first empty slot; hands back, by argument index, the stacks that found none. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int s = 0; s < stacks.length; s++) {
			leftover.put(s, stacks[s]);
			for (int i = 0; i < items.length; i++) {
				// Never tops up partial stacks, as Bukkit does.
				if (items[i] == null || items[i].getType() == Material.AIR) {
					items[i] = leftover.remove(s);
					break;
				}
			}
		}
		return leftover;
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
