// Stand-in for the CraftBukkit 1.7.10 server: an online player. What the player would see or get is
// printed on stdout as a line beginning with [NAME].
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender, Damageable {

	private final String name;
	private boolean op;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int foodLevel = 20, level, fireTicks;
	private float exp;
	private boolean allowFlight, flying, canPickupItems = true, removeWhenFarAway = true;
	private Player killer;

	public Player(String name, Location location) {
		super(location, EntityType.PLAYER);
		this.name = name;
	}

	/** Prints what this player is shown, colour codes taken out. */
	public void print(String text) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(text));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		// An op passes every check here; in Bukkit, ops get only permissions whose default grants
		// them to ops.
		return op || permissions.contains(permission);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermissions(String... permission) {
		permissions.addAll(Arrays.asList(permission));
	}

	@Override
	public boolean teleport(Location to) {
		if (to.getWorld() == null) {
			print("teleport failed: the world of " + to + " is not loaded");
			return false;
		}
		super.teleport(to);
		print("teleported to " + to);
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		print("game mode " + mode);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inv) {
		openInventory = inv;
		print("opened " + inv);
	}

	public void closeInventory() {
		if (openInventory != null) {
			print("closed " + openInventory.getName());
			openInventory = null;
		}
	}

	@Override
	public void setHealth(double health) {
		// Any value is taken here; Bukkit throws IllegalArgumentException outside zero to the
		// maximum health.
		this.health = health;
	}

	@Override
	public void damage(double amount) {
		// Only lowers health, floored at 0: no damage event or death follows, unlike Bukkit.
		health = Math.max(0, health - amount);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setCanPickupItems(boolean can) {
		canPickupItems = can;
	}

	public void setRemoveWhenFarAway(boolean remove) {
		removeWhenFarAway = remove;
	}

	public void hidePlayer(Player other) {
		print("no longer sees " + other.getName());
	}

	public void setScoreboard(Scoreboard board) {
		print("sidebar " + board);
	}

	public void setCompassTarget(Location target) {
		print("compass points to " + target);
	}

	@Override
	public void setVelocity(Vector velocity) {
		// Only printed: the player's motion is not changed.
		print("velocity " + velocity);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		// The location, volume and pitch are ignored here.
		print("sound " + sound);
	}

	/** Prints the channel and the strings the message carries. */
	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getServer().getMessenger().isOutgoingChannelRegistered(channel)) {
			throw new IllegalArgumentException("Channel " + channel + " is not registered for outgoing messages");
		}
		StringBuilder text = new StringBuilder("plugin message " + channel + ":");
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException e) {
			text.append(" (").append(message.length).append(" bytes)");
		}
		print(text.toString());
	}

	public String info() {
		return "in " + getLocation() + ", " + gameMode + ", health " + health + ", food " + foodLevel + ", level " + level
				+ ", exp " + exp + ", fire " + fireTicks + ", flight " + (allowFlight ? "allowed" : "off") + (flying ? " (flying)" : "")
				+ ", pickup " + canPickupItems + ", despawn " + removeWhenFarAway + ", inventory " + inventory;
	}
}
