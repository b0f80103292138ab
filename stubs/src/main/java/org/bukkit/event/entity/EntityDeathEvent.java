// Stand-in for the CraftBukkit 1.7.10 server: an entity dies.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDeathEvent extends EntityEvent {

	public EntityDeathEvent(Entity entity) {
		super(entity);
	}
}
