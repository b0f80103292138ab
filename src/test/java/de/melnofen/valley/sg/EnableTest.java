/*
 * Checks what enabling the plugin leaves behind, using the server PluginTest starts once per
 * class: five config files with their defaults, three database tables and the first lobby tick,
 * then that stopping clears stored arena votes.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class EnableTest extends PluginTest {

	@Test
	public void enablingWritesTheFilesCreatesTheTablesAndStartsTheLobby() throws Exception {
		for (String name : new String[] {"config.yml", "messages.yml", "scoreboard.yml", "chest.yml", "coinshop.yml"}) {
			assertTrue(name, new File("plugins/SurvivalGamesPlus", name).isFile());
		}
		assertEquals("enter_here", file("config.yml").getString("mysql.password"));
		assertEquals(100, file("coinshop.yml").getInt("settings.starterCoins"));
		for (String table : new String[] {"SurvivalGames", "sg_coins", "sg-ach"}) {
			// sql returns the first column of the first row, so this gives the table's name only
			// when the table exists, else null.
			assertEquals(table, sql("SHOW TABLES LIKE ?", table));
		}
		// run returns only what was printed since the previous run, so this holds just this tick's
		// output.
		assertTrue(run("tick").contains("[BROADCAST]Game is starting in §e300 §6Seconds"));
		assertTrue(run("cmd console vote").contains("-= Vote =-"));
		assertTrue(run("cmd console sponsor").contains("/sponsor <Player> <Value>"));
	}

	@Test
	public void stopResetsTheVotes() throws Exception {
		run("join Alice op", "cmd Alice sg createmap Big_Forest 1", "cmd Alice vote 1");
		assertEquals(1, file("data.yml").getInt("arena.1.votes"));
		run("stop");
		assertEquals(0, file("data.yml").getInt("arena.1.votes"));
	}
}
