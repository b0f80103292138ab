// Stand-in for the CraftBukkit 1.7.10 server: a world with a spawn, entities, time and thunder.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private long time;
	private boolean thundering;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The spawn is always 0 64 0 in this stub, unlike Bukkit, which returns the world's own spawn
	 * point.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/** The players in this world and its other entities. */
	public List<Entity> getEntities() {
		List<Entity> all = new ArrayList<>(entities);
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getWorld() == this) {
				all.add(p);
			}
		}
		return all;
	}

	public void addEntity(Entity e) {
		entities.add(e);
	}

	public void removeEntity(Entity e) {
		entities.remove(e);
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setThundering(boolean thundering) {
		this.thundering = thundering;
	}

	public Item dropItem(Location at, ItemStack item) {
		Item drop = new Item(at, item);
		addEntity(drop);
		System.out.println("[" + name + "] dropped " + item + " at " + at);
		return drop;
	}

	public void playEffect(Location at, Effect effect, int data) {
		System.out.println("[" + name + "] effect " + effect + " at " + at);
	}
}
