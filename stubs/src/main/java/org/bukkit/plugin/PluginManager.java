// Stand-in for the CraftBukkit 1.7.10 server: registers listeners and calls their handlers, LOWEST priority first and MONITOR last.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private static class Handler {
		final Listener listener;
		final Method method;
		final JavaPlugin plugin;

		Handler(Listener listener, Method method, JavaPlugin plugin) {
			this.listener = listener;
			this.method = method;
			this.plugin = plugin;
		}

		int priority() {
			return method.getAnnotation(EventHandler.class).priority().ordinal();
		}

		/** Handlers of one priority run from the most general event class to the most special. */
		int depth() {
			int depth = 0;
			for (Class<?> c = method.getParameterTypes()[0]; c != null; c = c.getSuperclass()) {
				depth++;
			}
			return depth;
		}
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(new Handler(listener, m, plugin));
			}
		}
		handlers.sort(Comparator.comparingInt(Handler::priority).thenComparingInt(Handler::depth));
	}

	/** Runs each handler whose parameter is the event's class or a superclass of it. */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (h.method.getParameterTypes()[0].isInstance(event)) {
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					System.out.println("[Server] Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getDescription().getName());
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Calls onDisable, drops the plugin's listeners and cancels its tasks. */
	public void disablePlugin(JavaPlugin plugin) {
		if (plugin != null && plugin.isEnabled()) {
			plugin.setEnabled(false);
			System.out.println("[Server] Disabling " + plugin.getDescription().getName());
			try {
				plugin.onDisable();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			handlers.removeIf(h -> h.plugin == plugin);
			Bukkit.getScheduler().cancelTasks(plugin);
		}
	}
}
