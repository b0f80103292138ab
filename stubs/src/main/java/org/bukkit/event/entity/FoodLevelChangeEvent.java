// Stand-in for the CraftBukkit 1.7.10 server: a player's food level would change.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {

	private final int level;

	public FoodLevelChangeEvent(Entity what, int level) {
		super(what);
		this.level = level;
	}

	public int getFoodLevel() {
		return level;
	}
}
