// Stand-in for the CraftBukkit 1.7.10 server: an item's display name and lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.ChatColor;

/**
 * A plain class here, while in Bukkit ItemMeta is an interface whose objects come from the
 * server's item factory.
 */
public class ItemMeta implements Cloneable {

	private String displayName;
	private List<String> lore;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta && Objects.equals(((ItemMeta) o).displayName, displayName) && Objects.equals(((ItemMeta) o).lore, lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}

	@Override
	public String toString() {
		return "\"" + ChatColor.stripColor(displayName) + "\"" + (lore == null ? "" : " " + ChatColor.stripColor(lore.toString()));
	}
}
