/*
 * Reacts to any projectile hitting something, but only arrows show the spawner-flames effect,
 * played at the spot where the arrow came to rest.
 */
package de.melnofen.valley.sg.listener;

import org.bukkit.Effect;
import org.bukkit.entity.Arrow;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

/**
 * Plays an effect where an arrow lands.
 */
public class ArrowEffect implements Listener {

    @EventHandler
    public void on(ProjectileHitEvent e) {
        // Snowballs, eggs and other projectiles pass without any effect.
        if (e.getEntity() instanceof Arrow) {
            e.getEntity().getWorld().playEffect(e.getEntity().getLocation(), Effect.MOBSPAWNER_FLAMES, 0);
        }
    }

}
