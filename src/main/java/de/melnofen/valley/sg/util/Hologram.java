package de.melnofen.valley.sg.util;

import net.minecraft.server.v1_7_R4.EntityHorse;
import net.minecraft.server.v1_7_R4.PacketPlayOutSpawnEntityLiving;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Lines of text floating at a location, shown to one player only: each line is the name of a baby
 * horse whose spawn packet goes to that player alone.
 */
public class Hologram {

    private Player p;
    private Location loc;
    private String[] lines;

    public Hologram(Player p, Location loc, String... lines) {
        this.p = p;
        this.loc = loc;
        this.lines = lines;
    }

    /**
     * The first line is shown at the location and each next one a quarter block lower.
     */
    public void show() {
        double y = loc.getY();
        for (String line : lines) {
            EntityHorse horse = new EntityHorse(((CraftWorld) p.getWorld()).getHandle());
            horse.setLocation(loc.getX(), y, loc.getZ(), 0, 0);
            horse.setAge(-1700000);
            horse.setCustomName(line);
            horse.setCustomNameVisible(true);
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(horse));
            y -= 0.25;
        }
    }
}
