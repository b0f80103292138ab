/*
 * Wraps one Player and forwards name, location, damage and messages to it. sendMessage turns each
 * & into § before sending.
 */
package de.melnofen.valley.sg.util;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Tribute {
    private Player p;

    public Tribute(final Player p) {
        this.p = p;
    }

    public Player getPlayer() {
        return this.p;
    }

    public String getName() {
        return this.p.getName();
    }

    public Location getLocation() {
        return this.p.getLocation();
    }

    public void sendMessage(final String msg) {
        this.p.sendMessage(msg.replace("&", "§"));
    }

    public void damage(double damage) {
        p.damage(damage);
    }
}
