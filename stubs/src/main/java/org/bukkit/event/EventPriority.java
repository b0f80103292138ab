// Stand-in for the CraftBukkit 1.7.10 server: handler priorities, in the order they run.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
