// Stand-in for the CraftBukkit 1.7.10 server: a scoreboard; it prints as its sidebar, title first and then the lines, highest score first.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;

public class Scoreboard {

	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective o = new Objective();
		objectives.add(o);
		return o;
	}

	@Override
	public String toString() {
		for (Objective o : objectives) {
			if (o.getDisplaySlot() == DisplaySlot.SIDEBAR) {
				List<Map.Entry<String, Score>> lines = new ArrayList<>(o.scores.entrySet());
				lines.sort((a, b) -> b.getValue().getScore() - a.getValue().getScore());
				StringBuilder text = new StringBuilder(o.getDisplayName());
				for (Map.Entry<String, Score> line : lines) {
					text.append(" | ").append(line.getKey());
				}
				return ChatColor.stripColor(text.toString());
			}
		}
		return "(none)";
	}
}
