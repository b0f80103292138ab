// Stand-in for the CraftBukkit 1.7.10 server: a command with its name and usage.
package org.bukkit.command;

public abstract class Command {

	private final String usage;

	protected Command(String name, String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
