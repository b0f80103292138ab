/*
 * Applies movement rules on every move event. Dead spectators are lifted away from arrows close to
 * them. While var_.move is false, horizontal movement is undone and only height and view direction
 * change. During a deathmatch with the border enabled, a player beyond the radius from the voted
 * map's center is pushed back toward that center.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.util.Config;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class PlayerMove implements Listener {

    @EventHandler
    public void on(PlayerMoveEvent e){
        Player p = e.getPlayer();
        double x = e.getFrom().getX();
        double z = e.getFrom().getZ();

        if (var_.dead.contains(p)) {
            // Any arrow within 1.5 blocks launches the spectator along their view direction with
            // an upward speed of 0.9.
            for (Entity ent : p.getNearbyEntities(1.5, 1.5, 1.5)) {
                if (ent instanceof Arrow) {
                    p.setVelocity(p.getLocation().getDirection().setY(0.9));
                }
            }
        }

        if (!var_.move) {
            // Keeps the old X and Z but the new height and view, so a frozen player can look
            // around and fall but cannot walk.
            e.setTo(new Location(p.getWorld(), x, e.getTo().getY(), z, e.getTo().getYaw(), e.getTo().getPitch()));
        }
        if (var_.state == Status.DEATHMATCH && Config.cfg.getBoolean("deathmatch.border")) {
            double radius = Config.cfg.getDouble("deathmatch.radius");
            // The center comes from the config key "center." plus the voted map, so each arena has
            // its own center.
            Location center = Tools.getLocation("center." + Tools.getVotedMap(), false);
            if (p.getLocation().distance(center) > radius) {
                // push the player back towards the center
                int aX = center.getBlockX();
                int aY = center.getBlockY();
                int aZ = center.getBlockZ();

                int bX = p.getLocation().getBlockX();
                int bY = p.getLocation().getBlockY();
                int bZ = p.getLocation().getBlockZ();

                int xx = aX - bX;
                int yy = aY - bY;
                int zz = aZ - bZ;
                // The direction points from the player's block to the center's block. For a player
                // 10 blocks east at the same height: (-10,0,0) normalised is (-1,0,0), times 0.9
                // is (-0.9,0,0), and with Y set to 0.3 the push is (-0.9,0.3,0).
                Vector v = new Vector(xx, yy, zz).normalize();
                v = v.multiply(0.9);
                v = v.setY(0.3);
                p.setVelocity(v);
            }
        }
    }
}
