// Stand-in for the CraftBukkit 1.7.10 server: a player clicks a slot of the inventory they have open.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

	private final Player who;
	private final Inventory inventory;
	private final int slot;

	public InventoryClickEvent(Player who, Inventory inventory, int slot) {
		this.who = who;
		this.inventory = inventory;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * The item in the clicked slot: an AIR stack for an empty one, null for a click outside (a
	 * negative slot). Slots from the open inventory's size on are the player's own inventory.
	 */
	public ItemStack getCurrentItem() {
		if (slot < 0) {
			return null;
		}
		ItemStack item = slot < inventory.getSize() ? inventory.getItem(slot) : who.getInventory().getItem(slot - inventory.getSize());
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}
}
