// Stand-in for the CraftBukkit 1.7.10 server: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
