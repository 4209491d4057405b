// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A player's 36 slots; the hand holds slot 0. */
public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36, "Player");
	}

	/** Air when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack held = getItem(0);
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	public void setItemInHand(ItemStack item) {
		setItem(0, item);
	}
}
