// Stand-in for the CraftBukkit 1.7.10 server: Bukkit's mutable vector.
package org.bukkit.util;

import java.util.Locale;

public class Vector {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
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

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	public Vector multiply(double m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Vector normalize() {
		return multiply(1 / Math.sqrt(x * x + y * y + z * z));
	}

	public double distance(Vector o) {
		return Math.sqrt((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}

	@Override
	public String toString() {
		// Two decimals and spaces, where Bukkit prints full values joined by commas.
		return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
	}
}
