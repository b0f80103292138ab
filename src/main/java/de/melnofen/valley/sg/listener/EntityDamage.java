/*
 * Decides whether a player takes damage, using the global var_.damage switch and the var_.dead
 * list.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.util.var_;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamage implements Listener
{
	@EventHandler
	public void on(EntityDamageEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			// With damage off, every player is immune. Dead players stay immune either way.
			// Otherwise the event is uncancelled explicitly.
			if(!var_.damage)
				e.setCancelled(true);
			else if(var_.dead.contains(e.getEntity()))
				e.setCancelled(true);
			else
				e.setCancelled(false);
		}
	}
	@EventHandler
	public void on(EntityDamageByEntityEvent e)
	{
		if(e.getEntity() instanceof Player)
		{
			if(!var_.damage)
				e.setCancelled(true);
			else if(var_.dead.contains(e.getEntity()))
				e.setCancelled(true);
			else if(e.getDamager() instanceof Player)
			{
				Player d = (Player)e.getDamager();
				// Dead players cannot hurt anyone.
				if(var_.dead.contains(d))
					e.setCancelled(true);
				else
					e.setCancelled(false);
			}
		}
	}
}
