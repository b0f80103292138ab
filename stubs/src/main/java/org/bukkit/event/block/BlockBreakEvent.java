// Stand-in for the CraftBukkit 1.7.10 server: a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event implements Cancellable {

	private final Player player;

	public BlockBreakEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
