// Stand-in for the CraftBukkit 1.7.10 server: the base of every event. It keeps the cancelled flag that Cancellable events expose.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public HandlerList getHandlers() {
		return null;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
