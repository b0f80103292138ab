// Stand-in for the CraftBukkit 1.7.10 server: the base of a plugin's main class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private Server server;
	private PluginDescriptionFile description;
	private boolean enabled;

	public final void init(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Only sets the flag, where Bukkit's also runs onEnable or onDisable on a change.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
