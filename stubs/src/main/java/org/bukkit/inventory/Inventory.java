// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.inventory;

import java.util.Arrays;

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

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	/** Puts each stack in the first empty slot. */
	public void addItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null || items[i].getType() == Material.AIR) {
					items[i] = stack;
					break;
				}
			}
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}
}
