// Stand-in for the CraftBukkit 1.7.10 server: an item stack backed by a server-side stack and its NBT tag.
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack {

	private final net.minecraft.server.v1_7_R4.ItemStack handle;

	private CraftItemStack(net.minecraft.server.v1_7_R4.ItemStack handle) {
		super(handle.getItem());
		this.handle = handle;
	}

	public static net.minecraft.server.v1_7_R4.ItemStack asNMSCopy(ItemStack item) {
		return new net.minecraft.server.v1_7_R4.ItemStack(new ItemStack(item));
	}

	public static CraftItemStack asCraftMirror(net.minecraft.server.v1_7_R4.ItemStack handle) {
		return new CraftItemStack(handle);
	}

	@Override
	public String toString() {
		return super.toString() + (handle.hasTag() ? " " + handle.getTag() : "");
	}
}
