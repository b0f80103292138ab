/*
 * Bukkit event raised when a tribute (player) is eliminated, holding the dead player and the
 * killer. PlayerDeath fires it after moving the player to the dead list.
 */
package de.melnofen.valley.sg.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TributeDeathEvent extends Event
{
	private static HandlerList handlers = new HandlerList();
    @Override
	public HandlerList getHandlers()
    {
        return handlers;
    }
    public static HandlerList getHandlerList()
    {
        return handlers;
    }
    private Player p;
    /**
     * Null when the death had no killing player, since PlayerDeath passes p.getKiller() straight
     * through.
     */
    private Player killer;
    public TributeDeathEvent(Player p, Player killer)
    {
    	this.p = p;
    	this.killer = killer;
    }
    public Player getPlayer()
    {
    	return this.p;
    }
    public Player getKiller()
    {
    	return this.killer;
    }
    /**
     * The setters change only this event object.
     */
    public void setPlayer(Player p)
    {
    	this.p = p;
    }
    public void setKiller(Player p)
    {
    	this.killer = p;
    }
}
