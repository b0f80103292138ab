/*
 * Covers the sponsor command and the shop's refusal, with coinshop.yml raising item 1's price to
 * 150. Sponsor amounts reach PlayerSponsorPlayerEvent listeners and add up in CMD_SPONSOR.sponsor,
 * the sender pays at once, and bad arguments, unknown targets, too few coins and console use are
 * all refused.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.melnofen.valley.sg.cmd.CMD_SPONSOR;
import de.melnofen.valley.sg.event.PlayerSponsorPlayerEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.BeforeClass;
import org.junit.Test;

public class SponsorTest extends PluginTest {

	@BeforeClass
	public static void start() throws Exception {
		// A price of 150 is above the 100 starter coins, so Eve's purchase later fails.
		begin("coinshop.yml", "item:\n  '1':\n    price: 150\n");
	}

	@Test
	public void sponsoringTakesTheSendersCoinsAndAddsThemToTheTargetsTotal() throws Exception {
		final List<String> heard = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(PlayerSponsorPlayerEvent e) {
				heard.add(e.getSponsor().getName() + " " + e.getCoins() + " " + e.getPlayer().getName());
			}
		}, SG.getInstance());
		// Alice pays right away, 100 - 50 - 30 = 20. Bob's own row stays at 100, while his
		// sponsored total reaches 80.
		String out = run("join Alice", "join Bob", "cmd Alice sponsor Bob 50", "cmd Alice sponsor Bob 30");
		assertTrue(out.contains("[Bob] [SurvivalGames] You are now getting sponsored by Alice with 50 Coins!"));
		assertTrue(out.contains("[Alice] [SurvivalGames] You are now sponsoring Bob with 50 Coins!"));
		assertEquals("[Alice 50 Bob, Alice 30 Bob]", heard.toString());
		assertEquals(80, (int) CMD_SPONSOR.sponsor.get(Bukkit.getPlayer("Bob")));
		assertEquals("20", coins("Alice"));
		assertEquals("100", coins("Bob"));
	}

	@Test
	public void sponsoringMistakesAreRefused() throws Exception {
		// Refused in order: no arguments and an amount of 0 get the usage line, Zed is not online,
		// 101 exceeds Carol's 100 coins, and the console gets the usage line.
		String out = run("join Carol", "join Dave", "cmd Carol sponsor", "cmd Carol sponsor Dave 0", "cmd Carol sponsor Zed 5",
				"cmd Carol sponsor Dave 101", "cmd console sponsor Dave 5");
		assertTrue(out.contains("[Carol] [SurvivalGames] /sponsor <Player> <Value>\n[Carol] [SurvivalGames] /sponsor <Player> <Value>\n"
				+ "[Carol] [SurvivalGames] This Player is not online!\n[Carol] [SurvivalGames] Sorry, but you dont have enough Coins!\n"
				+ "[console] /sponsor <Player> <Value>"));
		assertEquals("100", coins("Carol"));
	}

	@Test
	public void theShopRefusesTooFewCoins() throws Exception {
		run("join Eve", "hold Eve 2", "use Eve");
		// A click outside any slot buys nothing, and the shop then shows as closed.
		assertTrue(run("click Eve -999", "use Eve").contains("[Eve] closed CoinShop"));
		// Item 1 now costs 150 against Eve's 100 coins, so her balance stays unchanged.
		assertTrue(run("click Eve 0").contains("[Eve] [SurvivalGames] Sorry, but you dont have enough Coins!"));
		assertEquals("100", coins("Eve"));
	}
}
