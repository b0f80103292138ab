// Stand-in for the CraftBukkit 1.7.10 server: a player dies; the death message is shown to everyone unless set to null.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent extends EntityDeathEvent {

	private String deathMessage;

	public PlayerDeathEvent(Player player, String deathMessage) {
		super(player);
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity() {
		return (Player) super.getEntity();
	}

	public String getDeathMessage() {
		return deathMessage;
	}

	public void setDeathMessage(String message) {
		deathMessage = message;
	}
}
