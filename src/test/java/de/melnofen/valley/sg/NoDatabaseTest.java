/*
 * Starts with a config.yml that holds a wrong database password and lobby-time set to 99. The
 * plugin must disable itself and ignore commands and ticks, while the other defaults are still
 * filled in around the two edited values.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

public class NoDatabaseTest extends PluginTest {

	@BeforeClass
	public static void start() throws Exception {
		begin("config.yml", "mysql:\n  password: wrong\nsettings:\n  lobby-time: 99\n");
	}

	@Test
	public void withoutTheDatabaseThePluginDisablesItself() {
		assertTrue(enabled, enabled.contains("Unable to Connect to MySQL!"));
		assertTrue(enabled.contains("Disabling SurvivalGamesPlus"));
		assertTrue(run("cmd console vote").contains("the plugin is disabled"));
		// Once disabled, no countdown runs: 40 ticks print nothing.
		assertEquals("", run("tick 40"));
	}

	@Test
	public void defaultsFillTheConfigAndEditedValuesStay() {
		FileConfiguration config = file("config.yml");
		assertEquals("wrong", config.getString("mysql.password"));
		assertEquals(99, config.getInt("settings.lobby-time"));
		assertEquals("minecraft", config.getString("mysql.user"));
		assertEquals(30.0, config.getDouble("deathmatch.radius"), 0);
	}
}
