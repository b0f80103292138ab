// Stand-in for the CraftBukkit 1.7.10 server: an entity with a place in a world.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public class Entity {

	private Location location;
	private final EntityType type;
	private EntityDamageEvent lastDamageCause;

	public Entity(Location location, EntityType type) {
		this.location = location.clone();
		this.type = type;
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public void setLocation(Location location) {
		this.location = location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location to) {
		setLocation(to);
		return true;
	}

	public boolean teleport(Entity to) {
		return teleport(to.getLocation());
	}

	/** The other entities of this world within x, y and z of this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y && Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	/**
	 * This stub ignores the velocity, unlike Bukkit, where setting it changes how the entity
	 * moves.
	 */
	public void setVelocity(Vector velocity) {
	}

	public void remove() {
		getWorld().removeEntity(this);
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent event) {
		lastDamageCause = event;
	}
}
