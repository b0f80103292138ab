// Stand-in for the CraftBukkit 1.7.10 server: a place in a world; equal by world and coordinates.
package org.bukkit;

import java.util.Locale;
import java.util.Objects;

import org.bukkit.util.Vector;

public class Location implements Cloneable {

	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public double distance(Location o) {
		if (o.world != world) {
			throw new IllegalArgumentException("Cannot measure distance between " + name(world) + " and " + name(o.world));
		}
		return toVector().distance(o.toVector());
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	/** The unit vector the yaw and pitch look along. */
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Location)) {
			return false;
		}
		Location l = (Location) o;
		// Yaw and pitch take no part in equals or hashCode here, unlike Bukkit, which compares and
		// hashes them too.
		return l.world == world && l.x == x && l.y == y && l.z == z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(name(world), x, y, z);
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%s %.1f %.1f %.1f", name(world), x, y, z);
	}

	private static String name(World w) {
		return w == null ? "(no world)" : w.getName();
	}
}
