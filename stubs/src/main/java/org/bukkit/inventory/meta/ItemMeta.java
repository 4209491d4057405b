// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.inventory.meta;

public class ItemMeta {

	private String displayName;

	/** A copy of another meta, or a blank one when it is null. */
	public ItemMeta(ItemMeta from) {
		displayName = from == null ? null : from.displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}
}
