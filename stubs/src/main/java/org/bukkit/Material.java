// Stand-in for the CraftBukkit 1.7.10 server: the materials the plugin and its default configs name, with the 1.7 ids a number reaches.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), WEB(30), WOOL(35), TNT(46), CHEST(54),
	TRAPPED_CHEST, FEATHER, PAPER, NETHER_STAR, COMPASS, NAME_TAG, GOLD_NUGGET, SKULL_ITEM, SADDLE, EXP_BOTTLE,
	SNOW_BALL, APPLE, BREAD, RAW_FISH, CARROT_ITEM, CAKE, BOW, ARROW,
	WOOD_AXE, WOOD_PICKAXE, WOOD_SWORD, STONE_AXE, STONE_SWORD, IRON_AXE, IRON_PICKAXE, GOLD_SWORD, DIAMOND_AXE,
	LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
	CHAINMAIL_HELMET, CHAINMAIL_CHESTPLATE, CHAINMAIL_LEGGINGS, CHAINMAIL_BOOTS,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	GOLD_HELMET, GOLD_CHESTPLATE, GOLD_LEGGINGS, GOLD_BOOTS;

	private final int id;

	Material() {
		this(-1);
	}

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
