// Stand-in for the CraftBukkit 1.7.10 server: a shot arrow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {

	public Arrow(Location location) {
		super(location, EntityType.ARROW);
	}
}
