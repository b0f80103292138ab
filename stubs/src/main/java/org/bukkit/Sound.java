// Stand-in for the CraftBukkit 1.7.10 server: the sounds the plugin plays.
package org.bukkit;

public enum Sound {
	LEVEL_UP
}
