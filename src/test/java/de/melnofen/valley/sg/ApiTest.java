/*
 * Calls the plugin's static helpers directly instead of through console lines, checking their
 * results against the live MySQL database: per-player stats, coins and shop items, achievements,
 * arenas and locations kept by Tools, and the chest-block setting. Each method joins its own
 * player first, so the helpers have an online Player to key rows by.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.melnofen.valley.sg.mysql.Util;
import de.melnofen.valley.sg.util.Coin;
import de.melnofen.valley.sg.util.Config;
import de.melnofen.valley.sg.util.StatsAPI;
import de.melnofen.valley.sg.util.Tools;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.BeforeClass;
import org.junit.Test;

/** The calls other plugins make, on the real database. */
public class ApiTest extends PluginTest {

	@BeforeClass
	public static void start() throws Exception {
		// Dropping the whole achievement table before begin makes enabling the plugin create it
		// again from scratch, rather than only clearing the test players' rows.
		sql("DROP TABLE IF EXISTS `sg-ach`");
		begin();
	}

	@Test
	public void statsKeepOneRowPerPlayerAndAddUp() throws Exception {
		// A table of its own, dropped first, so createTable always builds it fresh.
		sql("DROP TABLE IF EXISTS `sg_api_test`");
		run("join Alice");
		Player alice = Bukkit.getPlayer("Alice");
		StatsAPI stats = new StatsAPI("sg_api_test");
		stats.createTable();
		stats.insert(alice);
		stats.update(alice, "kills", 2);
		stats.update(alice, "kills", 3);
		// A second insert must neither add a row nor reset kills: the count stays 1 and kills add
		// up to 2 + 3 = 5.
		stats.insert(alice);
		assertEquals(5, stats.get(alice, "kills"));
		// The helper returns the first column as text, so the count is compared as "1".
		assertEquals("1", sql("SELECT COUNT(*) FROM `sg_api_test` WHERE player=?", "Alice"));
	}

	@Test
	public void coinsAndShopItemsWithTheirPrices() throws Exception {
		run("join Bob");
		Player bob = Bukkit.getPlayer("Bob");
		Coin.addCoins(bob, 5);
		Coin.removeCoins(bob, 20);
		// Starting from the 100 starter coins: 100 + 5 - 20 = 85.
		assertEquals(85, Coin.getCoins(bob));
		assertTrue(Coin.hasEnough(85, 85));
		// An exact balance of 85 is enough for a price of 85, but one coin less is not.
		assertFalse(Coin.hasEnough(84, 85));
		// Item 1 of the default coinshop.yml, with its price of 100 carried in the lore.
		ItemStack item = Coin.parseItemStack(1);
		assertEquals("WOOL x1 data 2 \"Pink Fluffy Wool\" [Price: 100]", item.toString());
		assertEquals(100, Coin.getPrice(item));
	}

	@Test
	public void achievementsAreEarnedOnce() throws Exception {
		run("join Carol");
		Player carol = Bukkit.getPlayer("Carol");
		Util.insert(carol);
		// Inserting twice must still leave one row, as the final count checks.
		Util.insert(carol);
		assertFalse(Util.hasAchievement(carol, "ach_farmer"));
		Util.updateAchievement(carol, "ach_farmer");
		assertTrue(Util.hasAchievement(carol, "ach_farmer"));
		assertFalse(Util.hasAchievement(carol, "ach_griefer"));
		assertFalse(run().contains("[FEHLER]")); // its reconnects use config.yml's login
		assertEquals("1", sql("SELECT COUNT(*) FROM `sg-ach` WHERE player=?", "Carol"));
	}

	@Test
	public void toolsKeepArenasLocationsAndItems() {
		run("join Dave");
		Player dave = Bukkit.getPlayer("Dave");
		Tools.createArena("Ice_Lake", 1);
		Tools.createArena("Big Forest", 2);
		Tools.addVotes(1, 3);
		Tools.addVotes(2, 2);
		// Arena 1 has 3 votes against 2 for arena 2, so it is the voted map.
		assertEquals(1, Tools.getVotedMap());
		// An underscore in the created name is read back as a space.
		assertEquals("Ice Lake", Tools.getName(1));
		assertEquals("Unknown", Tools.getCreator(2));
		// Arena 2 was given no creator or chest count, so the defaults "Unknown" and 0 come back.
		assertEquals(0, Tools.getChests(2));
		Tools.setLocation(new Location(dave.getWorld(), 1.5, 64, -2, 90, 10), "spot", true);
		Location spot = Tools.getLocation("spot", true);
		assertEquals(new Location(dave.getWorld(), 1.5, 64, -2), spot);
		assertEquals(90, spot.getYaw(), 0);
		// The stored yaw of 90 comes back only when reading with true; reading with false gives
		// yaw 0.
		assertEquals(0, Tools.getLocation("spot", false).getYaw(), 0);
		ItemStack glowing = Tools.addGlow(Tools.getItem(Material.BOW, 1, "Bow", (short) 0, "sharp"));
		// The glow shows up as an empty enchantment list on the item.
		assertEquals("BOW x1 \"Bow\" [sharp] {ench=[]}", glowing.toString());
		Tools.connect(dave, "hub");
		// Connecting sends a BungeeCord plugin message asking to connect to the hub server.
		assertTrue(run().contains("[Dave] plugin message BungeeCord: Connect hub"));
	}

	@Test
	public void chestBlockHelpersReadIdAndData() {
		// Before anything is set, the chest-block setting has no data part and its id reads as 0.
		assertFalse(Config.hasData());
		assertEquals(0, Config.getBlockID());
		// Set only in memory: "54:3" splits into block id 54 and data 3.
		Config.cfg.set("settings.chest-block", "54:3");
		assertTrue(Config.hasData());
		assertEquals(54, Config.getBlockID());
		assertEquals(3, Config.getBlockData());
	}
}
