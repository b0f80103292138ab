// Stand-in for the CraftBukkit 1.7.10 server: a server-side item stack with its NBT tag.
package net.minecraft.server.v1_7_R4;

public class ItemStack {

	private final org.bukkit.inventory.ItemStack item;
	private NBTTagCompound tag;

	public ItemStack(org.bukkit.inventory.ItemStack item) {
		this.item = item;
	}

	public org.bukkit.inventory.ItemStack getItem() {
		return item;
	}

	public boolean hasTag() {
		return tag != null;
	}

	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}
