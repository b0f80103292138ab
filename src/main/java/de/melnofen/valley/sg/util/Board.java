/*
 * Builds a sidebar scoreboard for each player from scoreboard.yml: setup writes default titles and
 * lines, setScoreboard picks the lobby or game section by var_.state and fills in placeholders,
 * and update applies it again to every online player. Each call creates a new Scoreboard, so
 * players never share one and nothing is kept between refreshes.
 */
package de.melnofen.valley.sg.util;

import de.melnofen.valley.sg.Status;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Board {

	public static File f = new File("plugins/SurvivalGamesPlus", "scoreboard.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	
	public static void setup() {
		
		cfg.options().copyDefaults(true);
		
		List<String> lobby_lines = new ArrayList<>();
		lobby_lines.add("&aRequired: $max");
		lobby_lines.add("&aOnline: $online");
		
		cfg.addDefault("lobby-enabled", true);
		cfg.addDefault("lobby-title", "&aLobby &7- &eSurvivalGames");
		cfg.addDefault("lobby-lines", lobby_lines);
		
		List<String> game_lines = new ArrayList<>();
		game_lines.add("&aAlive: $alive");
		game_lines.add("&cDead: $dead");
		
		cfg.addDefault("game-enabled", true);
		cfg.addDefault("game-title", "&cInGame &7- &eSurvivalGames");
		cfg.addDefault("game-lines", game_lines);
		
		try {
			cfg.save(f);
		} catch (IOException e) {		
		}
		
	}
	
	public static void setScoreboard(Player p) {
		
		// Any state other than Status.LOBBY uses the game section.
		if (var_.state == Status.LOBBY) {
			List<String> lines = cfg.getStringList("lobby-lines");
			
			// When a section is disabled, the player's current scoreboard is left as it is.
			if (cfg.getBoolean("lobby-enabled")) {
				Scoreboard s = Bukkit.getScoreboardManager().getNewScoreboard();
				Objective o = s.registerNewObjective("aaa", "bbb");
				o.setDisplayName(cfg.getString("lobby-title").replace("&", "§"));
				o.setDisplaySlot(DisplaySlot.SIDEBAR);
				
				// Counting i down while reading index size - i gives the first line the highest
				// score; with two lines, index 0 gets 2 and index 1 gets 1.
				for (int i = lines.size(); i > 0; i--) {
					
					String line = lines.get(lines.size() - i).replace("&", "§").replace("$max", "" + Bukkit.getMaxPlayers()).replace("$online", "" + Bukkit.getOnlinePlayers().length);
					// Lobby lines are cut to 16 characters after the placeholders are filled in;
					// game lines are not cut.
					if (line.length() >= 16) {
						line = line.substring(0, 16);
					}
					// Lines that render to the same text share one entry, so the later score
					// replaces the earlier one.
					Score score = o.getScore(line);
					score.setScore(i);
					
				}
				
				p.setScoreboard(s);
			}
			
		} else {
			List<String> lines = cfg.getStringList("game-lines");
			
			if (cfg.getBoolean("game-enabled")) {
				Scoreboard s = Bukkit.getScoreboardManager().getNewScoreboard();
				Objective o = s.registerNewObjective("aaa", "bbb");
				o.setDisplayName(cfg.getString("game-title").replace("&", "§"));
				o.setDisplaySlot(DisplaySlot.SIDEBAR);
				
				// Here scores run from 0 upward, so the first configured line gets the lowest
				// score, which reverses the lobby order.
				for (int i = 0; i < lines.size(); i++) {
					String line = lines.get(i).replace("&", "§").replace("$alive", "" + var_.alive.size()).replace("$dead", "" + var_.dead.size());
					Score score = o.getScore(line);
					score.setScore(i);
				}
				
				p.setScoreboard(s);
			}
		}
	}
	
	public static void update() {
		for (Player all : Bukkit.getOnlinePlayers()) {
			setScoreboard(all);
		}
	}
	
}
