// Stand-in for the CraftBukkit 1.7.10 server: what a player did with the mouse.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
