// Stand-in for the CraftBukkit 1.7.10 server: the weather of a world would change.
package org.bukkit.event.weather;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {

	private final boolean to;

	public WeatherChangeEvent(boolean to) {
		this.to = to;
	}

	/** True when rain starts. */
	public boolean toWeatherState() {
		return to;
	}
}
