// Stand-in for the CraftBukkit 1.7.10 server: Bukkit's game modes.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, ADVENTURE
}
