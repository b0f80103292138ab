// Stand-in for the CraftBukkit 1.7.10 server: a stack of items with a material, amount, data and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	/** 1.7 numeric ids, as in "35:2". */
	public ItemStack(int id, int amount) {
		this(Material.getMaterial(id), amount);
	}

	public ItemStack(int id, int amount, short durability) {
		this(Material.getMaterial(id), amount, durability);
	}

	public ItemStack(ItemStack other) {
		this(other.type, other.amount, other.durability);
		setItemMeta(other.meta);
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy; changes count once given back with setItemMeta. */
	public ItemMeta getItemMeta() {
		// Without meta this gives an empty one, even for AIR, where Bukkit gives null.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		// Never refuses, where Bukkit returns false for meta unfit for the type.
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemStack)) {
			return false;
		}
		ItemStack i = (ItemStack) o;
		return i.type == type && i.amount == amount && i.durability == durability && Objects.equals(i.getItemMeta(), getItemMeta());
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability);
	}

	@Override
	public String toString() {
		return type + " x" + amount + (durability != 0 ? " data " + durability : "") + (meta != null ? " " + meta : "");
	}
}
