// Stand-in for the CraftBukkit 1.7.10 server: sync tasks. Time passes only in ticks (20 a second), which the console advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private static class Task {
		int id;
		JavaPlugin plugin;
		Runnable runnable;
		long next, period;
		boolean cancelled;
	}

	private final List<Task> tasks = new ArrayList<>();
	private int lastId;
	private long now;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task t = new Task();
		t.id = ++lastId;
		t.plugin = plugin;
		t.runnable = runnable;
		t.next = now + Math.max(1, delay);
		t.period = period;
		tasks.add(t);
		return t.id;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable runnable, long delay) {
		return scheduleSyncRepeatingTask(plugin, runnable, delay, -1);
	}

	public void cancelTask(int id) {
		for (Task t : tasks) {
			t.cancelled |= t.id == id;
		}
	}

	public void cancelTasks(JavaPlugin plugin) {
		for (Task t : tasks) {
			t.cancelled |= t.plugin == plugin;
		}
	}

	public void cancelAllTasks() {
		for (Task t : tasks) {
			t.cancelled = true;
		}
	}

	/** One tick passes: every task due runs; an exception is printed and the task goes on. */
	public void tick() {
		now++;
		for (Task t : new ArrayList<>(tasks)) {
			if (!t.cancelled && t.next <= now) {
				try {
					t.runnable.run();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (t.period < 0) {
					t.cancelled = true;
				} else {
					t.next = now + Math.max(1, t.period);
				}
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
