package de.melnofen.valley.sg.util;

import net.minecraft.server.v1_7_R4.PacketPlayOutEntityDestroy;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * The boss-bar text is the name of an entity only the client knows of; it is taken down by
 * destroying that entity.
 */
public class BossHealth {

    /**
     * Id of the entity that carries the boss-bar text.
     */
    public static final int ENTITY_ID = 6000;

    public static void removeText(Player p) {
        ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityDestroy(ENTITY_ID));
    }
}
