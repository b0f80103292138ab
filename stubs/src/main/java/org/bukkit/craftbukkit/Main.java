// Stand-in for the CraftBukkit 1.7.10 server: its start. Loads the plugin, then runs one console line
// from standard input at a time until "stop" or the end of input.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.bukkit.Server;

public class Main {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (server.isRunning() && (line = in.readLine()) != null) {
			server.console(line);
		}
		server.shutdown();
	}
}
