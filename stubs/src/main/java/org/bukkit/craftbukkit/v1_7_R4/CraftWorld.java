// Stand-in for the CraftBukkit 1.7.10 server: the world with its server-side handle.
package org.bukkit.craftbukkit.v1_7_R4;

import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.World;

public class CraftWorld extends World {

	private final WorldServer handle = new WorldServer(this);

	public CraftWorld(String name) {
		super(name);
	}

	public WorldServer getHandle() {
		return handle;
	}
}
