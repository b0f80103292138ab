/*
 * Controls hunger changes. They are frozen in the lobby and for dead players. During play most
 * food loss is dropped at random, while gains always pass.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.util.var_;

import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChange implements Listener
{
	@EventHandler
	public void on(FoodLevelChangeEvent e)
	{
		if(var_.state == Status.LOBBY)
			e.setCancelled(true);
		else if(var_.dead.contains(e.getEntity()))
			e.setCancelled(true);
		// most hunger loss is cancelled at random
		else if(e.getFoodLevel() < ((Player)e.getEntity()).getFoodLevel() && new Random().nextInt(100) > 10)
			e.setCancelled(true);
		else
			e.setCancelled(false);
	}
}
