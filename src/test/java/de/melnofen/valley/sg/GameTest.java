/*
 * Plays a single round whose step methods build on the server state left by the ones before, which
 * is why they run in name order. The class setup builds arena 1 with spawns at x 10, 20 and 30,
 * and a deathmatch world dm with a center and deathmatch spawns. It also registers a listener that
 * records every TributeDeathEvent in deaths. The last step stops the server, so no step can come
 * after it.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.melnofen.valley.sg.event.TributeDeathEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One round of three tributes, from the shop in the lobby to the close; no tick passes before the
 * start, so each countdown step falls on a known tick.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends PluginTest {

	/**
	 * Static so it lasts across the steps; each entry reads "victim by killer", with null for a
	 * death that has no killer.
	 */
	static List<String> deaths = new ArrayList<>();

	@BeforeClass
	public static void start() throws Exception {
		// Turns on the deathmatch border that pushes Bob back in step 4.
		begin("config.yml", "deathmatch:\n  border: true\n");
		// Spawns are added where Alice stands. After sg load dm, she sets the center and
		// deathmatch spawns, starting at her arrival point and then at x 5 and x 10 (y 66). Bob
		// and Carol join last.
		run("join Alice op", "cmd Alice sg createmap Big_Forest 1", "cmd Alice sg setlocation lobby", "cmd Alice sg select 1",
				"move Alice 10 64 0", "cmd Alice sg addspawn next", "move Alice 20 64 0", "cmd Alice sg addspawn next",
				"move Alice 30 64 0", "cmd Alice sg addspawn next", "cmd Alice sg load dm", "cmd Alice sg setcenter",
				"cmd Alice sg addDMspawn next", "move Alice 5 66 0", "cmd Alice sg addDMspawn next", "move Alice 10 66 0",
				"cmd Alice sg addDMspawn next", "join Bob", "join Carol");
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(TributeDeathEvent e) {
				// A death without a killer is written as "by null".
				deaths.add(e.getPlayer().getName() + " by " + (e.getKiller() == null ? null : e.getKiller().getName()));
			}
		}, SG.getInstance());
	}

	@Test
	public void step1TheShopSellsForCoinsAndTheCountdownSpawnsTheTributes() throws Exception {
		// Bob pays his 100 starter coins for the wool in slot 0; holding slot 2 again shows the
		// shop star is gone after the purchase.
		String out = run("hold Bob 2", "use Bob", "click Bob 0", "hold Bob 2", "use Bob");
		assertTrue(out.contains("[Bob] opened \"CoinShop\" (9 slots) | 0: WOOL x1 data 2 \"Pink Fluffy Wool\" [Price: 100] | 8: GOLD_NUGGET x1 \"Hi, Bob\" [Your Coins: 100]"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Congratulations, you just bought a new Item!\n[Bob] closed CoinShop"));
		assertEquals("0", coins("Bob"));
		assertFalse(out.contains("NETHER_STAR")); // the star was taken from the hand after buying
		// Slot 8 is the coin display, so Carol buys nothing and keeps her 100 coins, which step 7
		// relies on.
		run("hold Carol 2", "use Carol", "click Carol 8");
		// Bob, the second to join, lands on the second spawn at x 20.
		assertTrue(run("cmd Alice sg start", "tick 402").contains("[Bob] teleported to world 20.0 64.0 0.0\n"));
	}

	@Test
	public void step2TheWarmupFreezesTheTributesThenTheGameBegins() throws Exception {
		// During the warmup, a move to 25 70 5 leaves Bob at x 20 and z 0; only his height
		// changes.
		String out = run("move Bob 25 70 5", "info Bob", "tick 200");
		assertTrue(out.contains("[Bob] in world 20.0 70.0 0.0"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Map: Big Forest\n[Carol] [SurvivalGames] Map: Big Forest\n"));
		// No chest count was set for the arena, so 0 is announced.
		assertTrue(out.contains("[Bob] [SurvivalGames] Chests: 0"));
		// The game is counted in Bob's stats as soon as the round starts.
		assertEquals("1", stat("Bob", "games"));
		// 201 more ticks end the warmup: the round begins, the deathmatch is announced 60 seconds
		// ahead, and damage between tributes is allowed.
		out = run("tick 201", "info Bob", "damage Bob Carol");
		assertTrue(out.contains("[Bob] [SurvivalGames] Let the Games begin!"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Arena deathmatch is starting in 60 Seconds"));
		// The wool bought in the lobby is still in Bob's inventory.
		assertTrue(out.contains("| 0: WOOL x1 data 2 \"Pink Fluffy Wool\" [Price: 100]"));
		assertTrue(out.contains("[Bob] damage: allowed"));
	}

	@Test
	public void step3AChestIsFilledOnceAndKeepsItsItems() {
		// The first opening fills the chest; Carol opening the same chest must see exactly the
		// same contents.
		String first = run("useblock Bob CHEST 22 64 0").replace("[Bob] opened ", "");
		assertTrue(first.startsWith("\"SURVIVAL_CHEST\" (27 slots) | "));
		assertEquals(first, run("useblock Carol CHEST 22 64 0").replace("[Carol] opened ", ""));
		// Trapped chests are treated as survival chests too.
		assertTrue(run("useblock Bob TRAPPED_CHEST 23 64 0").startsWith("[Bob] opened \"SURVIVAL_CHEST\" (27 slots) | "));
		for (int x = 0; x < 20; x++) {
			// Each of 20 fresh chests along z 9 is filled without any stack of amount zero.
			assertFalse(run("useblock Bob CHEST " + x + " 64 9").contains(" x0"));
		}
	}

	@Test
	public void step4TheDeathmatchTakesTheTributesToItsWorldAndKeepsThemInside() {
		// 1200 ticks cover the 60-second countdown, ending with Bob moved to a deathmatch spawn in
		// dm.
		String out = run("tick 1200");
		assertTrue(out.contains("[Bob] [SurvivalGames] Arena deathmatch is starting in 10 Seconds"));
		assertTrue(out.contains("[Bob] teleported to dm 5.0 66.0 0.0"));
		assertEquals("[Server] MOTD: Deathmatch - Not Joinable\n", run("ping"));
		// Inside the border Bob moves freely; at x 100, outside it, he is pushed back toward the
		// center and upward.
		assertFalse(run("move Bob 20 66 0").contains("velocity"));
		assertTrue(run("move Bob 100 66 0", "move Bob 100 66 0").contains("[Bob] velocity -0.90 0.30 0.00"));
	}

	@Test
	public void step5ADeathCountsAndHidesTheDead() throws Exception {
		// Bob's kill earns him 1 coin (0 to 1) and 25 points. Carol's death is counted, and she is
		// hidden from both players still alive.
		String out = run("kill Carol Bob");
		assertTrue(out.contains("[Alice] [SurvivalGames] Carol has been killed by Bob!"));
		assertTrue(out.contains("[Bob] [SurvivalGames] You gained 1 Coins!"));
		assertTrue(out.contains("[Alice] no longer sees Carol\n[Bob] no longer sees Carol"));
		assertTrue(out.contains("[Bob] sidebar InGame - SurvivalGames | Dead: 1 | Alive: 2"));
		assertFalse(out.contains("Deathmatch countdown is starting"));
		assertEquals("[Carol by Bob]", deaths.toString());
		assertEquals("1", stat("Carol", "deaths"));
		assertEquals("25", stat("Bob", "points"));
		assertEquals("1", coins("Bob"));
		// Carol, now dead, can neither deal nor take damage, cannot lose food, cannot drop items
		// and cannot pick them up. Bob, still alive, keeps his food change and his pickup.
		out = run("damage Carol Bob", "damage Bob Carol", "food Carol 5", "food Bob 20", "drop Carol", "pickup Carol COMPASS", "pickup Bob COMPASS");
		assertEquals("[Carol] damage: cancelled\n[Bob] damage: cancelled\n[Carol] food level 5: cancelled\n[Bob] food level 20: allowed\n"
				+ "[Carol] drop AIR x0: cancelled\n[Carol] pick up COMPASS: cancelled\n[Bob] pick up COMPASS: allowed\n", out);
	}

	@Test
	public void step6SpectatorsFollowTheLivingAndCompassesFindPlayers() {
		// The respawned dead player goes to the lobby location with flight and a spectate compass.
		// Bob's compass names Alice, 100 blocks from his x 100 to her spot at x 0.
		String out = run("respawn Carol", "info Carol", "hold Bob 1", "use Bob");
		assertTrue(out.contains("[Carol] teleported to world 0.0 64.0 0.0"));
		assertTrue(out.contains("flight allowed"));
		assertTrue(out.contains("| 0: COMPASS x1 \"Spectate\""));
		assertTrue(out.contains("[Bob] [SurvivalGames] Alice is 100 Blocks away from you!\n[Bob] compass points to dm 0.0 66.0 0.0"));
		// Slot 5 is empty. Slot 1 holds Bob's head, so clicking it moves Carol to Bob at x 100,
		// while each click is itself cancelled.
		out = run("hold Carol 0", "use Carol", "click Carol 5", "click Carol 1");
		assertTrue(out.contains("[Carol] opened \"Spectator\" (27 slots) | 0: SKULL_ITEM x1 \"Alice\" [] | 1: SKULL_ITEM x1 \"Bob\" []"));
		assertTrue(out.contains("[Carol] click 5: cancelled\n[Carol] teleported to dm 100.0 66.0 0.0\n[Carol] click 1: cancelled"));
		assertTrue(run("use Bob").contains("[Bob] [SurvivalGames] Alice is 100 Blocks away from you!")); // not the dead Carol
		assertTrue(run("arrow Alice 100 66 1", "move Carol 100 66 0.5").contains("0.90 1.00"));
		assertFalse(run("move Bob 700 66 0", "use Bob").contains("Could not pass event")); // nobody in reach
	}

	@Test
	public void step7SpectatorsMaySponsorButTheDeadCannotBeSponsored() throws Exception {
		// Carol, though dead, may sponsor, paying 1 of her 100 coins. Bob's try to sponsor the
		// dead Carol is answered as if she were offline.
		String out = run("cmd Carol sponsor Bob 1", "cmd Bob sponsor Carol 1");
		assertTrue(out.contains("[Bob] [SurvivalGames] You are now getting sponsored by Carol with 1 Coins!"));
		assertTrue(out.contains("[Bob] [SurvivalGames] This Player is not online!"));
		assertEquals("99", coins("Carol"));
	}

	@Test
	public void step8TheLastAliveWinsAndTheRoundCloses() throws Exception {
		// Alice dies with no killer, leaving Bob as the last one alive. His points go from 25 to
		// 125 (a win adds 100), and his coins go from 1 to 12.
		String out = run("kill Alice", "tick 20", "ping");
		assertTrue(out.contains("[Bob] [SurvivalGames] Alice died!"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Bob has won the Game, Congratulations!"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Stay still! You will be teleported to the Lobby!"));
		assertTrue(out.contains("MOTD: Restarting - Not Joinable"));
		assertEquals("1", stat("Bob", "wins"));
		assertEquals("125", stat("Bob", "points"));
		assertEquals("12", coins("Bob"));
		// 220 more ticks send Bob to the lobby server and stop this server.
		out = run("tick 220");
		assertTrue(out.contains("[Bob] plugin message BungeeCord: Connect lobby"));
		assertTrue(out.contains("Stopping the server"));
		assertFalse(server.isRunning());
	}
}
