// Stand-in for the CraftBukkit 1.7.10 server: the world effects the plugin plays.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES
}
