/*
 * Plays a round started with game-time 7 for config.yml. After Bob opens a chest, 1003 ticks must
 * announce the time left, the tributes still playing and a refill that clears the chest record.
 * Then 8000 more ticks must end the round once without a winner and stop the server.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.melnofen.valley.sg.listener.ChestManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class TimerTest extends PluginTest {

	@BeforeClass
	public static void start() throws Exception {
		begin("config.yml", "settings:\n  game-time: 7\n");
	}

	@Test
	public void theTimerRefillsTheChestsAndClosesTheRoundOnceWithoutAWinner() {
		run("join Alice op", "cmd Alice sg createmap Big_Forest 1", "join Bob", "cmd Alice sg start", "tick 1000",
				"useblock Bob CHEST 1 64 1");
		assertEquals(1, ChestManager.chest.size());
		String out = run("tick 1003");
		assertTrue(out.contains("[Bob] [SurvivalGames] The game ends in 6 Minutes"));
		assertTrue(out.contains("[Bob] [SurvivalGames] There are 2 Tributes still playing"));
		assertTrue(out.contains("[Bob] [SurvivalGames] ALL CHESTS HAVE BEEN REFILLED!"));
		assertTrue(ChestManager.chest.isEmpty());
		out = run("tick 8000");
		// Splitting with limit -1 keeps trailing empty parts, so the part count minus one counts
		// each occurrence; this checks that the line comes exactly once.
		assertEquals(1, out.split("\\[Bob\\] \\[SurvivalGames\\] There is no winner! Good Game!", -1).length - 1);
		assertEquals(1, out.split("\\[Bob\\] \\[SurvivalGames\\] Stay still!", -1).length - 1);
		assertFalse(server.isRunning());
	}
}
