// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

	private final Inventory top;
	private final HumanEntity whoClicked;
	private final int rawSlot;
	private final int slot;
	private final ItemStack currentItem;

	public InventoryClickEvent(Inventory top, HumanEntity whoClicked, int rawSlot, int slot, ItemStack currentItem) {
		this.top = top;
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
		this.slot = slot;
		this.currentItem = currentItem;
	}

	/** The top inventory of the view. */
	public Inventory getInventory() {
		return top;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	/** The index in the whole view: the top inventory's slots first, then the player's own. */
	public int getRawSlot() {
		return rawSlot;
	}

	/** The index in the inventory that was clicked. */
	public int getSlot() {
		return slot;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
