// Stand-in for the CraftBukkit 1.7.10 server: who types a command: a player or the console.
package org.bukkit.command;

public interface CommandSender {

	String getName();

	void sendMessage(String message);

	boolean hasPermission(String permission);
}
