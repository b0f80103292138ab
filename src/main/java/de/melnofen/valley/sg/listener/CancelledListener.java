package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Cancels what the game never allows: rain, dropping items in the lobby or while dead, and picking
 * items up while dead.
 */
public class CancelledListener implements Listener {

    @EventHandler
    public void on(WeatherChangeEvent e) {
        if (e.toWeatherState()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(PlayerDropItemEvent e) {
        if (var_.state == Status.LOBBY || var_.dead.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(PlayerPickupItemEvent e) {
        if (var_.dead.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

}
