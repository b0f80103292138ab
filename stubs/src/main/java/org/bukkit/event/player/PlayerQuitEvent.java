// Stand-in for the CraftBukkit 1.7.10 server: a player leaves; the quit message is shown to everyone unless set to null.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {

	private String quitMessage;

	public PlayerQuitEvent(Player player, String quitMessage) {
		super(player);
		this.quitMessage = quitMessage;
	}

	public String getQuitMessage() {
		return quitMessage;
	}

	public void setQuitMessage(String message) {
		quitMessage = message;
	}
}
