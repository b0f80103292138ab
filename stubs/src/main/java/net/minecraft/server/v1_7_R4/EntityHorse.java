// Stand-in for the CraftBukkit 1.7.10 server: a horse; a baby one of a very low age carries hologram lines.
package net.minecraft.server.v1_7_R4;

public class EntityHorse extends Entity {

	private int age;

	public EntityHorse(WorldServer world) {
		super(world);
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Override
	public String toString() {
		return super.toString() + " age " + age;
	}
}
