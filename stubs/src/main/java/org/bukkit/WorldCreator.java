// Stand-in for the CraftBukkit 1.7.10 server: a request to make or load a world by name.
package org.bukkit;

public class WorldCreator {

	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public World createWorld() {
		return Bukkit.getServer().createWorld(this);
	}
}
