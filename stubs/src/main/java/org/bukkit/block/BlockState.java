// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.block;

public class BlockState {

	final Block block;

	BlockState(Block block) {
		this.block = block;
	}
}
