// Stand-in for the CraftBukkit 1.7.10 server: a player logs in; anything but ALLOWED refuses them with the kick message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

	public enum Result {
		ALLOWED, KICK_FULL
	}

	private Result result;
	private String message = "";

	public PlayerLoginEvent(Player player, Result result) {
		super(player);
		this.result = result;
		if (result == Result.KICK_FULL) {
			message = "The server is full!";
		}
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}

	public void allow() {
		result = Result.ALLOWED;
		message = "";
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}
}
