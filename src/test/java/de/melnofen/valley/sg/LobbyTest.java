/*
 * Runs through the lobby in order on one server. First, a start with too few players puts the
 * countdown back. Then come joining, the lobby protections, a full server letting in only players
 * with kickjoin, and a forced countdown that sends three tributes to their spawns. The setup gives
 * arena 1 the world Big_Forest, spawns at x 10, 20 and 30, and a stats spot at 5 64 5.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LobbyTest extends PluginTest {

	@BeforeClass
	public static void start() throws Exception {
		begin();
		// Naming the world makes the level "Big_Forest" load when the countdown runs out.
		run("join Alice op", "cmd Alice sg createmap Big_Forest 1", "cmd Alice sg setstring arena.1.world Big_Forest",
				"cmd Alice sg setlocation lobby", "cmd Alice sg select 1", "move Alice 10 64 0", "cmd Alice sg addspawn next",
				"move Alice 20 64 0", "cmd Alice sg addspawn next", "move Alice 30 64 0", "cmd Alice sg addspawn next",
				"move Alice 5 64 5", "cmd Alice sg setlocation stats");
	}

	@Test
	public void step1TooFewPlayersRestartTheCountdown() {
		// With Alice alone, the start fails for lacking two players, so no map wins the vote. One
		// more second then shows the countdown back at 300.
		String out = run("cmd Alice sg start", "tick 420");
		assertTrue(out.contains("[Alice] [SurvivalGames] There are not enough players online! 2 are at least required!"));
		assertFalse(out.contains("has won the Voting"));
		assertTrue(out.contains("Preparing level \"Big_Forest\""));
		assertTrue(run("tick 20").contains("[Alice] [SurvivalGames] Game is starting in 300 Seconds"));
		// Full with the op Alice alone: nobody can be sent away for a sg.kickjoin login.
		assertTrue(run("maxplayers 1", "join Eve sg.kickjoin", "maxplayers 24").contains("[Eve] kicked: Sorry, on this server is no place for you."));
	}

	@Test
	public void step2AJoiningPlayerIsPutInTheLobby() throws Exception {
		// Bob holds sg.forcestart, so his lobby items include the feather.
		String out = run("join Bob sg.forcestart", "tick 10", "info Bob");
		assertTrue(out.contains("[Bob] sidebar Lobby - SurvivalGames | Required: 24 | Online: 2"));
		assertTrue(out.contains("[Bob] teleported to world 0.0 64.0 0.0\n[Bob] game mode ADVENTURE"));
		assertTrue(out.contains("[Alice] [SurvivalGames] Bob has joined the Game!"));
		assertTrue(out.contains("| 0: PAPER x1 \"Vote\" [  ,  ] | 1: FEATHER x1 \"Force Start\" [    ,    ] | 2: NETHER_STAR x1 \"Shop\""));
		// The stats lines are spawned only for Bob, each as a named horse.
		assertTrue(out.contains("[Bob] packet spawn EntityHorse 100"));
		assertTrue(out.contains("\"Welcome, Bob\" at world 5.00 64.00 5.00"));
		// The sixth line sits five quarter-blocks below the first: 64 - 5 × 0.25 = 62.75.
		assertTrue(out.contains("\"Games: 0\" at world 5.00 62.75 5.00"));
		// A new player starts with the default 100 coins and 0 points.
		assertEquals("100", coins("Bob"));
		assertEquals("0", stat("Bob", "points"));
	}

	@Test
	public void step3TheLobbyKeepsPlayersSafeAndTheWorldAsBuilt() {
		// After sg load, Alice is in creative mode, so her break is allowed while Bob's is not.
		// The "100% sure" line checks that a percent sign in chat is printed as typed.
		String out = run("damage Bob Alice", "damage Bob", "food Bob 5", "drop Bob", "break Bob STONE 1 63 1", "place Bob DIRT 1 64 1",
				"cmd Alice sg load Workshop", "break Alice STONE 1 63 1", "weather world", "arrow Bob 1 64 1", "chat Bob hi", "chat Bob 100% sure", "ping");
		assertTrue(out.contains("[Bob] damage: cancelled\n[Bob] damage: cancelled\n[Bob] food level 5: cancelled\n[Bob] drop PAPER"));
		assertTrue(out.contains("\"Vote\" [  ,  ]: cancelled\n[Bob] break STONE: cancelled\n[Bob] place DIRT: cancelled"));
		assertTrue(out.contains("[Alice] break STONE: allowed\n[world] rain: cancelled\n[world] effect MOBSPAWNER_FLAMES at world 1.0 64.0 1.0"));
		assertTrue(out.contains("[chat] [0]Bob: hi\n[chat] [0]Bob: 100% sure\n[Server] MOTD: InLobby"));
	}

	@Test
	public void step4AFullServerLetsInOnlyKickjoin() {
		// With the limit set to the two online, Eve, lacking sg.kickjoin, is refused.
		String out = run("maxplayers 2", "join Eve");
		assertTrue(out.contains("[Eve] kicked: Sorry, on this server is no place for you."));
		// The op Alice holds sg.kickjoin too, so Bob is the one sent away, every time.
		for (int i = 0; i < 20; i++) {
			out = run("join Dave sg.kickjoin", "quit Dave");
			assertTrue(out.contains("[Bob] plugin message BungeeCord: Connect lobby"));
			assertTrue(out.contains("[Dave] [SurvivalGames] Dave has joined the Game!"));
		}
		// Leaves Bob, Carol (holding sg.forcestart) and Dave online for the last step.
		run("quit Alice", "join Carol sg.forcestart", "join Dave sg.kickjoin");
	}

	@Test
	public void step5TheFeatherStartsTheCountdownThatSendsTributesToTheirSpawns() {
		// After Bob uses the feather, no feather shows in his output or in Carol's inventory, even
		// though Carol joined with sg.forcestart.
		String out = run("hold Bob 1", "use Bob", "info Carol");
		assertFalse(out.contains("FEATHER"));
		// At 20 ticks a second, 420 ticks run through the 20-second forced countdown. The only
		// arena wins with no votes, and each tribute switches to survival mode and loses the
		// boss-bar text entity.
		out = run("tick 420");
		assertTrue(out.contains("[Bob] [SurvivalGames] Game is starting in 20 Seconds\n"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Big Forest has won the Voting with 0 Votes!"));
		assertTrue(out.contains("[Bob] game mode SURVIVAL\n[Bob] packet destroy entities [6000]"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Let the Games begin!"));
		// Bob, Carol and Dave, in join order, take the spawns at x 10, 20 and 30.
		assertTrue(out.contains("[Bob] teleported to world 10.0 64.0 0.0\n"));
		assertTrue(out.contains("[Carol] teleported to world 20.0 64.0 0.0\n"));
		assertTrue(out.contains("[Dave] teleported to world 30.0 64.0 0.0\n"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Wait 20 Seconds until you can move."));
	}
}
