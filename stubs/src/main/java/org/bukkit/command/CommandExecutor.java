// Stand-in for the CraftBukkit 1.7.10 server: runs a command.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
