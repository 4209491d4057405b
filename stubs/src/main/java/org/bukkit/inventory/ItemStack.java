// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
		this.amount = 1;
	}

	public ItemStack(int id) {
		this(Material.getMaterial(id));
	}

	public ItemStack(int id, int amount) {
		this(id);
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy of the meta, fresh when none was set; air has none. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : new ItemMeta(meta);
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : new ItemMeta(meta);
	}

	public boolean hasItemMeta() {
		return meta != null;
	}
}
