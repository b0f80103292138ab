// Stand-in for the CraftBukkit 1.7.10 server: the kinds of entity the stand-in has.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ARROW, DROPPED_ITEM
}
