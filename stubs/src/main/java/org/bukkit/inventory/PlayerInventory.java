// Stand-in for the CraftBukkit 1.7.10 server: a player's 36 slots (0-8 the hotbar), armor and held slot.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

	private ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	public PlayerInventory() {
		super("container.inventory", 36);
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	public void setArmorContents(ItemStack[] items) {
		armor = items == null ? new ItemStack[4] : items.clone();
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	/** An AIR stack when the hand is empty, never null. */
	public ItemStack getItemInHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public void setItemInHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}

	@Override
	public String toString() {
		return super.toString() + " armor " + Arrays.toString(armor) + " holding slot " + heldItemSlot;
	}
}
