// Stand-in for the CraftBukkit 1.7.10 server: an entity with health.
package org.bukkit.entity;

public interface Damageable {

	void damage(double amount);

	void setHealth(double health);
}
