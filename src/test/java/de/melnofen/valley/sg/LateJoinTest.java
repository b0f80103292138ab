/*
 * Checks that a player who joins after the round has begun is not announced, is hidden from the
 * tributes, and gets flight and a spectate compass. It then checks that when a tribute quits and
 * leaves one alive, the leaver's items drop where they stood and the survivor wins.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LateJoinTest extends PluginTest {

	@Test
	public void aLateJoinerOnlyWatchesAndAQuitLeavingOneAliveEndsTheRound() {
		run("join Alice op", "cmd Alice sg createmap Big_Forest 1", "cmd Alice sg setlocation lobby", "join Bob", "cmd Alice sg start",
				"tick 402", "pickup Bob APPLE");
		String out = run("join Dave", "tick 20", "info Dave");
		assertFalse(out.contains("Dave has joined"));
		assertTrue(out.contains("[Alice] no longer sees Dave"));
		assertTrue(out.contains("flight allowed"));
		assertTrue(out.contains("| 0: COMPASS x1 \"Spectate\""));
		out = run("quit Bob");
		assertTrue(out.contains("[world] dropped APPLE x1 at world 0.0 64.0 0.0"));
		assertTrue(out.contains("[Alice] [SurvivalGames] Alice has won the Game, Congratulations!"));
		assertTrue(out.contains("[Alice] [SurvivalGames] Bob has left the Game!"));
	}
}
