// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit;

/** The materials LWRPG names, with their legacy numeric ids. */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), NOTE_BLOCK(25), WOOL(35), GOLD_BLOCK(41), DIAMOND_BLOCK(57), WORKBENCH(58),
	SIGN_POST(63), WALL_SIGN(68), BEACON(138), IRON_INGOT(265), DIAMOND(264), GOLD_INGOT(266), IRON_SWORD(267),
	WOOD_SWORD(268), STONE_SWORD(272), STONE_PICKAXE(274), DIAMOND_SWORD(276), GOLD_SWORD(283), SEEDS(295),
	LEATHER_HELMET(298), CHAINMAIL_HELMET(302), IRON_HELMET(306), DIAMOND_HELMET(310), GOLD_HELMET(314), FLINT(318),
	SIGN(323), PAPER(339), EGG(344), COMPASS(345), GOLD_NUGGET(371), MAGMA_CREAM(378);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with this id, or null when there is none. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
