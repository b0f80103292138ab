/*
 * Cancellable Bukkit event for a player voting for an arena given by an int id. Listeners can
 * cancel it or add votes for that arena through setVotes.
 */
package de.melnofen.valley.sg.event;

import de.melnofen.valley.sg.util.Tools;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerVoteArenaEvent extends Event implements Cancellable
{
	/**
	 * Shared by getHandlers and the static getHandlerList, which Bukkit uses to find this event's
	 * listeners.
	 */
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
    private int arena;
    private boolean cancelled;
    /**
     * The cancelled state starts from the caller's argument rather than false.
     */
    public PlayerVoteArenaEvent(Player p, int arena, boolean cancelled)
    {
    	this.p = p;
    	this.arena = arena;
    	this.cancelled = cancelled;
    }
    public Player getPlayer()
    {
    	return this.p;
    }
    public int getArenaID()
    {
    	return this.arena;
    }
    /**
     * Stores nothing on the event; passes the count to Tools.addVotes for this event's arena id.
     */
    public void setVotes(int votes)
    {
    	Tools.addVotes(this.arena, votes);
    }
	@Override
	public boolean isCancelled()
	{
		return this.cancelled;
	}
	@Override
	public void setCancelled(boolean cancel)
	{
		this.cancelled = cancel;
	}
}
