// Stand-in for the CraftBukkit 1.7.10 server: a projectile lands.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class ProjectileHitEvent extends EntityEvent {

	public ProjectileHitEvent(Entity projectile) {
		super(projectile);
	}
}
