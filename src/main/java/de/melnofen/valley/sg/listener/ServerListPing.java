/*
 * Sets the server-list message from the current game state, with "&" turned into colour codes.
 * Each of the five states checked has its own config key. Any other state leaves the message as an
 * empty string.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPing implements Listener {

    @EventHandler
    public void on(ServerListPingEvent e){
        String motd = "";
        if (var_.state == Status.LOBBY) {
            motd = var_.cfg.getString("motd.status-lobby").replace("&", "§");
        }
        if (var_.state == Status.WARMUP) {
            motd = var_.cfg.getString("motd.status-warmup").replace("&", "§");
        }
        if (var_.state == Status.INGAME) {
            motd = var_.cfg.getString("motd.status-ingame").replace("&", "§");
        }
        if (var_.state == Status.DEATHMATCH){
            motd = var_.cfg.getString("motd.status-deathmatch").replace("&", "§");
        }
        if (var_.state == Status.RESTARTING) {
            motd = var_.cfg.getString("motd.status-restarting").replace("&", "§");
        }
        // Whatever motd holds here is sent with each ping response, and the config is read again
        // on every ping.
        e.setMotd(motd);
    }

}
