/*
 * Once the lobby phase is over, a player who respawns becomes a spectator. They get a compass,
 * respawn at the lobby location, may fly and are hidden from every online player.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class PlayerRespawn implements Listener {

    @EventHandler
    public void on(PlayerRespawnEvent e) {
        Player p = e.getPlayer();

        if (var_.state != Status.LOBBY) {
            // The compass goes in the first free slot, and this handler does not add the player to
            // var_.dead.
            p.getInventory().addItem(Tools.getItem(Material.COMPASS, 1, "Spectate", (short) 0, " "));
            e.setRespawnLocation(Tools.getLocation("lobby", true));
            p.setAllowFlight(true);
            for (Player all : Bukkit.getOnlinePlayers()) {
                all.hidePlayer(p);
            }
        }
    }

}
