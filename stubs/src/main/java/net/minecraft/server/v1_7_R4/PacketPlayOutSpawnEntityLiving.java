// Stand-in for the CraftBukkit 1.7.10 server: the packet that shows a living entity to a client.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutSpawnEntityLiving extends Packet {

	private final String entity;

	public PacketPlayOutSpawnEntityLiving(Entity entity) {
		this.entity = entity.toString();
	}

	@Override
	public String toString() {
		return "spawn " + entity;
	}
}
