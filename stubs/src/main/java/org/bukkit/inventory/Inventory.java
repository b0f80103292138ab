// Stand-in for the CraftBukkit 1.7.10 server: an inventory with a title and a number of slots.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;

public class Inventory {

	private final String name;
	private final ItemStack[] contents;

	public Inventory(String name, int size) {
		this.name = name;
		contents = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return contents.length;
	}

	/** Each item goes into the first empty slot. */
	public void addItem(ItemStack... items) {
		// Stacks are never merged, and an item finding no empty slot is dropped silently; Bukkit
		// fills similar stacks first and returns leftovers.
		for (ItemStack item : items) {
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] == null) {
					contents[slot] = item;
					break;
				}
			}
		}
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public boolean contains(Material type) {
		for (ItemStack item : contents) {
			if (item != null && item.getType() == type) {
				return true;
			}
		}
		return false;
	}

	public void remove(Material type) {
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null && contents[slot].getType() == type) {
				contents[slot] = null;
			}
		}
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + ChatColor.stripColor(name) + "\" (" + contents.length + " slots)");
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) {
				text.append(" | ").append(slot).append(": ").append(contents[slot]);
			}
		}
		return text.toString();
	}
}
