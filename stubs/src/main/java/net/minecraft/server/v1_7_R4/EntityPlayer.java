// Stand-in for the CraftBukkit 1.7.10 server: the server side of a player, with its connection.
package net.minecraft.server.v1_7_R4;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(PlayerConnection connection) {
		playerConnection = connection;
	}
}
