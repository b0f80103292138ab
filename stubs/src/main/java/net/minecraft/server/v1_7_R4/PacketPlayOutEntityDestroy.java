// Stand-in for the CraftBukkit 1.7.10 server: the packet that takes entities away from a client.
package net.minecraft.server.v1_7_R4;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy extends Packet {

	private final int[] ids;

	public PacketPlayOutEntityDestroy(int... ids) {
		this.ids = ids;
	}

	@Override
	public String toString() {
		return "destroy entities " + Arrays.toString(ids);
	}
}
