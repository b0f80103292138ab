// Stand-in for the CraftBukkit 1.7.10 server: a class whose @EventHandler methods handle events.
package org.bukkit.event;

public interface Listener {
}
