// Stand-in for the CraftBukkit 1.7.10 server: the server console as a command sender; it holds every permission.
package org.bukkit.command;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[console] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
