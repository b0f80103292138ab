/*
 * Loads config.yml, and create writes defaults for BungeeCord, the MySQL login, game timings, the
 * deathmatch and hologram lines. The three block helpers parse settings.chest-block, which is
 * either a plain material name or an "id:data" pair.
 */
package de.melnofen.valley.sg.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	public static File f = new File("plugins/SurvivalGamesPlus", "config.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	
	public static void create() {
		
		cfg.options().copyDefaults(true);
		
		cfg.options().header("Thank you for using my Plugin! :) \n"
				+ "  - This plugin REQUIRES a MySQL database \n"
				+ "  - BungeeCord is recommended \n"
				+ "THE GAMETIME IS SET IN MINUTES!");
		
		cfg.addDefault("bungeecord.enabled", true);
		cfg.addDefault("bungeecord.server", "lobby");
		
		cfg.addDefault("mysql.host", "localhost");
		cfg.addDefault("mysql.user", "minecraft");
		cfg.addDefault("mysql.password", "enter_here");
		cfg.addDefault("mysql.database", "minecraft");
		
		cfg.addDefault("settings.min-players", 2);
		cfg.addDefault("settings.max-players", 24);
		cfg.addDefault("settings.lobby-time", 300);
		cfg.addDefault("settings.nomove-time", 20);
		cfg.addDefault("settings.game-time", 24);
		cfg.addDefault("settings.deathmatch-time", 60);
		cfg.addDefault("settings.forcestart-item", true);
		cfg.addDefault("settings.stats-hologram", true);
		
		cfg.addDefault("deathmatch.border", false);
		cfg.addDefault("deathmatch.radius", 30.0);
		
		// The default is the material name, which has no colon, so hasData is false and both
		// getters return 0 until the value is changed to a form such as "54:1".
		cfg.addDefault("settings.chest-block", Material.CHEST.toString());
		
		List<String> hololines = new ArrayList<>();
		hololines.add("Points: $points");
		hololines.add("Kills: $kills");
		hololines.add("Deaths: $deaths");
		hololines.add("Wins: $wins");
		hololines.add("Games: $games");
		cfg.addDefault("hologram", hololines);
		
		try {
			cfg.save(f);
		} catch (IOException e) {
		}
		
	}
	
	public static int getBlockID() {
		
		if (cfg.getString("settings.chest-block").contains(":")) {
			// For "54:1" this returns 54; the part before the colon must be a number.
			return Integer.parseInt(cfg.getString("settings.chest-block").split(":")[0]);
		} else {
			return 0;
		}
		
	}
	
	public static boolean hasData() {
		
		// The key must be set, because contains is called on the value it returns.
		return cfg.getString("settings.chest-block").contains(":");
		
	}
	
	public static byte getBlockData() {
		
		if (cfg.getString("settings.chest-block").contains(":")) {
			// For "35:14" this returns 14; values above 127 wrap when cast, so 200 becomes -56.
			return (byte) Short.parseShort(cfg.getString("settings.chest-block").split(":")[1]);
		} else {
			return 0;
		}
		
	}
	
}
