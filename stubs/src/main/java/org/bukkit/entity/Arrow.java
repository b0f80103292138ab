// Stand-in for the CraftBukkit 1.7.10 server: a shot arrow.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {

	private final Player shooter;

	public Arrow(Location location, Player shooter) {
		super(location, EntityType.ARROW);
		this.shooter = shooter;
	}

	public Player getShooter() {
		return shooter;
	}
}
