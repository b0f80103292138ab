// Stand-in for the CraftBukkit 1.7.10 server: an NBT value.
package net.minecraft.server.v1_7_R4;

public abstract class NBTBase {
}
