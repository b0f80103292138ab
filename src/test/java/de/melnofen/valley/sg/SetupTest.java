/*
 * Checks the admin /sg commands. Ops get the help while others get only the version line; building
 * an arena stores its settings in data.yml; and bad selections are refused with messages.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class SetupTest extends PluginTest {

	@Test
	public void sgShowsTheHelpOrTheVersion() {
		// Bob is no op, so both sg and sg start answer him with the version line and no game
		// starts.
		String out = run("join Alice op", "join Bob", "cmd Alice sg", "cmd Bob sg", "cmd Bob sg start");
		assertTrue(out.contains("[Alice] [SurvivalGames] /sg createmap <name> <id>"));
		assertFalse(out.contains("[Bob] [SurvivalGames] /sg"));
		assertTrue(out.contains("[Bob] [SurvivalGames] SurvivalGames v1.0\n[Bob] [SurvivalGames] SurvivalGames v1.0"));
		assertFalse(out.contains("Game has been started"));
	}

	@Test
	public void anAdminSetsUpAnArena() {
		// Both addspawn calls are made at the same point, giving two spawns at x 10. The setint,
		// setstring and hardvote values land under arena.1, and sg load then takes Carol to Arena2
		// in creative mode.
		String out = run("join Carol op", "cmd Carol sg createmap Big_Forest 1", "cmd Carol sg select 1", "move Carol 10 64 5",
				"cmd Carol sg addspawn next", "cmd Carol sg addspawn next", "cmd Carol sg addDMspawn next", "cmd Carol sg setcenter",
				"cmd Carol sg setlocation stats", "cmd Carol sg deselect", "cmd Carol sg setint arena.1.chests 12",
				"cmd Carol sg setstring arena.1.creator Bob_Builder", "cmd Carol sg hardvote 1", "cmd Carol sg load Arena2");
		FileConfiguration data = file("data.yml");
		assertEquals("Big Forest", data.getString("arena.1.name"));
		// arena_1 holds the spawn count, here 2.
		assertEquals(2, data.getInt("arena_1"));
		assertEquals(10.0, data.getDouble("loc.spawn.1.2.x"), 0);
		assertEquals(5.0, data.getDouble("loc.dmspawn.1.z"), 0);
		assertEquals("world", data.getString("loc.center.1.world"));
		assertEquals(10.0, data.getDouble("loc.stats.x"), 0);
		assertEquals(12, data.getInt("arena.1.chests"));
		// The underscore given in setstring is stored as a space.
		assertEquals("Bob Builder", data.getString("arena.1.creator"));
		// hardvote gave the arena 24 votes.
		assertEquals(24, data.getInt("arena.1.votes"));
		assertTrue(out.contains("[Carol] [SurvivalGames] 1 has now 2 spawns!"));
		assertTrue(out.contains("[Carol] [SurvivalGames] Location has been set!\n[Carol] [SurvivalGames] Location has been set!"));
		assertTrue(out.contains("[Carol] [SurvivalGames] Arena has been deselected"));
		assertTrue(out.contains("Preparing level \"Arena2\""));
		assertTrue(out.contains("[Carol] teleported to Arena2 0.0 66.0 0.0\n[Carol] game mode CREATIVE"));
	}

	@Test
	public void setupMistakesAreRefused() {
		// Id 0 is refused as incorrect and id 7 as a missing arena. With nothing selected,
		// addspawn, setcenter and deselect are each refused.
		String out = run("join Dave op", "cmd Dave sg select 0", "cmd Dave sg select 7", "cmd Dave sg addspawn next",
				"cmd Dave sg setcenter", "cmd Dave sg deselect");
		assertTrue(out.contains("[Dave] [SurvivalGames] Incorrect.."));
		assertTrue(out.contains("[Dave] [SurvivalGames] This Arena does not exist!"));
		assertTrue(out.contains("[Dave] [SurvivalGames] Es wurde keine Arena gewählt!"));
		assertTrue(out.contains("[Dave] [SurvivalGames] There was no selection!\n[Dave] [SurvivalGames] There was no selection!"));
	}
}
