// Stand-in for the CraftBukkit 1.7.10 server: what plugin.yml says of the plugin.
package org.bukkit.plugin;

public class PluginDescriptionFile {

	private final String name;
	private final String version;

	public PluginDescriptionFile(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
