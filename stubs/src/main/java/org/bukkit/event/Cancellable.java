// Stand-in for the CraftBukkit 1.7.10 server: an event that handlers may cancel.
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
