// Stand-in for the CraftBukkit 1.7.10 server: an NBT compound of named values.
package net.minecraft.server.v1_7_R4;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

	private final Map<String, NBTBase> values = new LinkedHashMap<>();

	public void set(String key, NBTBase value) {
		values.put(key, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
