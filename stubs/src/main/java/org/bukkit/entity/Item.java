// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A stack lying on the ground. */
public class Item extends Entity {

	private final ItemStack stack;

	public Item(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}
}
