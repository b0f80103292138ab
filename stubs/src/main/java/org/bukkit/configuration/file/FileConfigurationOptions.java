// Stand-in for the CraftBukkit 1.7.10 server: a configuration's options: copying defaults into the file, and its header.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	private boolean copyDefaults;
	private String header;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public String header() {
		return header;
	}

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}
