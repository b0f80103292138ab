package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class EnableTest extends PluginTest {

	@Test
	public void enablingWritesTheConfigFilesAndCreatesTheTables() throws Exception {
		for (String file : new String[] {"config.yml", "messages.yml", "scoreboard.yml", "chest.yml", "coinshop.yml"}) {
			assertTrue(file, new File("plugins/SurvivalGamesPlus", file).isFile());
		}
		assertEquals("SurvivalGames", sql("SHOW TABLES LIKE 'SurvivalGames'"));
		assertEquals("sg_coins", sql("SHOW TABLES LIKE 'sg_coins'"));
	}
}
