// Stand-in for the CraftBukkit 1.7.10 server: an event class's handler list; the stand-in's PluginManager finds handlers by their parameter type.
package org.bukkit.event;

public class HandlerList {
}
