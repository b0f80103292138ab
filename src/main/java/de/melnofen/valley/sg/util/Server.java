/*
 * Logs each message to the console, then sends it to every online player with the var_.name prefix
 * and & colour codes translated.
 */
package de.melnofen.valley.sg.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Server {
	/**
	 * Send a message to all players
	 * @param msg
	 */
	public static void broadcast(final String msg){
		System.out.println("[BROADCAST]" + msg);
		for(Player all : Bukkit.getOnlinePlayers()){
			Tribute t = new Tribute(all);
			t.sendMessage(var_.name + ChatColor.translateAlternateColorCodes('&', msg));
		}
	}
}
