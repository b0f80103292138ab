// Stand-in for the CraftBukkit 1.7.10 server: a packet to a client; it prints as its kind and contents.
package net.minecraft.server.v1_7_R4;

public abstract class Packet {
}
