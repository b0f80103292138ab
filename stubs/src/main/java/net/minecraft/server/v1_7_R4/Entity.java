// Stand-in for the CraftBukkit 1.7.10 server: a server-side entity with its id, place and custom name.
package net.minecraft.server.v1_7_R4;

import java.util.Locale;

public class Entity {

	private static int entityCount = 1000;

	protected final WorldServer world;
	private final int id = entityCount++;
	public double locX, locY, locZ;
	private String customName = "";
	private boolean customNameVisible;

	public Entity(WorldServer world) {
		this.world = world;
	}

	/**
	 * Yaw and pitch are dropped here, unlike the real server, which stores them.
	 */
	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		locX = x;
		locY = y;
		locZ = z;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + id + (customNameVisible ? " \"" + org.bukkit.ChatColor.stripColor(customName) + "\"" : "")
				+ String.format(Locale.ROOT, " at %s %.2f %.2f %.2f", world.getWorld().getName(), locX, locY, locZ);
	}
}
