// Stand-in for the CraftBukkit 1.7.10 server: an NBT list.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

	private final List<NBTBase> values = new ArrayList<>();

	@Override
	public String toString() {
		return values.toString();
	}
}
