// Stand-in for the CraftBukkit 1.7.10 server: the server side of a world.
package net.minecraft.server.v1_7_R4;

public class WorldServer {

	private final org.bukkit.World world;

	public WorldServer(org.bukkit.World world) {
		this.world = world;
	}

	public org.bukkit.World getWorld() {
		return world;
	}
}
