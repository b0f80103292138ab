package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.util.StatsAPI;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener
{
	@EventHandler(priority = EventPriority.HIGHEST)
	public void on(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		StatsAPI s = new StatsAPI("SurvivalGames");
		// The & to § swap runs last, so colour codes typed in the message or the name are
		// converted too. Points are read fresh for every message. A % typed in the message is
		// doubled, so the format string shows it as text.
		e.setFormat(var_.cfg.getString("chat-format").replace("$points", String.valueOf(s.get(p, "points"))).replace("$name", p.getName()).replace("$message", e.getMessage().replace("%", "%%")).replace("&", "§"));
	}
}
