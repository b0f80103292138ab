/*
 * Decides at login whether a player may take a slot, and marks anyone who joins after the lobby as
 * a spectator. When the server is full, a player with sg.kickjoin can still get in during the
 * lobby by moving a random player without that permission to "lobby". Spectators are put in
 * var_.dead, taken out of var_.alive, hidden from everyone online, allowed to fly and given a
 * compass after a one-second delay.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.SG;
import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerLogin implements Listener {

    @EventHandler
    public void on(PlayerLoginEvent e){
        Player p = e.getPlayer();
        // Full means the online count equals the maximum. In this API getOnlinePlayers returns an
        // array, so length is used.
        if (Bukkit.getOnlinePlayers().length == Bukkit.getMaxPlayers()) {
            Player kicked = getRandomPlayer();
            // When everyone online holds the permission, no slot can be freed.
            if (p.hasPermission("sg.kickjoin") && var_.state == Status.LOBBY && kicked != null) {
                // free a slot by sending a random player without the permission to the lobby
                Tools.connect(kicked, "lobby");
                // The login is allowed at once, without waiting for the moved player to leave.
                e.allow();
            } else {
                e.disallow(null, var_.cfg.getString("messages.server-full").replace("&", "§"));
            }
        } else {
            if (var_.state != Status.LOBBY) {
                joinSpec(p);
            }
        }
    }

    /**
     * Draws one random online player without sg.kickjoin, and returns null when there is none.
     */
    public Player getRandomPlayer() {
        Player p = null;
        List<Player> players = new ArrayList<>();
        for (Player all : Bukkit.getOnlinePlayers()) {
            if (!all.hasPermission("sg.kickjoin")) {
                players.add(all);
            }
        }
        if (!players.isEmpty()) {
            // A fresh Random gives a uniform pick, so each of n candidates has a chance of 1/n.
            p = players.get(new Random().nextInt(players.size()));
        }
        return p;
    }


    public void joinSpec(final Player p) {
        // The compass is added 20 ticks after login, about one second, and not right away.
        Bukkit.getScheduler().scheduleSyncDelayedTask(SG.getInstance(), new Runnable() {
            @Override
            public void run() {
                p.getInventory().addItem(Tools.getItem(Material.COMPASS, 1, "Spectate", (short) 0, " "));
            }
        }, 20l);
        p.setAllowFlight(true);
        for (Player all : Bukkit.getOnlinePlayers()) {
            // Each online player is told to hide the spectator, so living players cannot see them.
            all.hidePlayer(p);
        }
        var_.dead.add(p);
        if (var_.alive.contains(p)) {
            var_.alive.remove(p);
        }
    }
}
