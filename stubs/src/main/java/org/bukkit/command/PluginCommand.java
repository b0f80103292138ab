// Stand-in for the CraftBukkit 1.7.10 server: a command plugin.yml declares, run by the executor the plugin sets.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
