/*
 * Carries a sponsoring action as a Bukkit event: which player is sponsored, by whom and for how
 * many coins. Listeners can read the values, and setCoins writes a new amount into the shared
 * CMD_SPONSOR.sponsor map.
 */
package de.melnofen.valley.sg.event;

import de.melnofen.valley.sg.cmd.CMD_SPONSOR;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerSponsorPlayerEvent extends Event
{
	/**
	 * Bukkit finds an event's listeners through the static getHandlerList, so getHandlers and
	 * getHandlerList must return this same list.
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
    private Player by;
    private int coins;
    public PlayerSponsorPlayerEvent(Player p, Player by, int coins)
    {
    	this.p = p;
    	this.by = by;
    	this.coins = coins;
    }
    public Player getPlayer()
    {
    	return this.p;
    }
    public Player getSponsor()
    {
    	return this.by;
    }
    public int getCoins()
    {
    	return this.coins;
    }
    /**
     * Replaces any earlier entry for the sponsored player in CMD_SPONSOR.sponsor. PlayerDeath pays
     * that map value to the winner as extra coins. getCoins keeps returning the constructor value.
     */
    public void setCoins(int coins)
    {
    	CMD_SPONSOR.sponsor.put(p, coins);
    }
}
