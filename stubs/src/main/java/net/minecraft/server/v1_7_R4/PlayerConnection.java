// Stand-in for the CraftBukkit 1.7.10 server: a player's connection; each packet sent is printed for that player.
package net.minecraft.server.v1_7_R4;

import org.bukkit.entity.Player;

public class PlayerConnection {

	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		player.print("packet " + packet);
	}
}
