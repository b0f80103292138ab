/*
 * Loads kits.yml from the plugin folder into cfg when the class is first used; it writes no
 * defaults and has no methods.
 */
package de.melnofen.valley.sg.util;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Kits {
	
	public static File f = new File("plugins/SurvivalGamesPlus", "kits.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	
}
