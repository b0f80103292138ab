// Stand-in for the CraftBukkit 1.7.10 server: it loads the plugin from plugin.yml, keeps the players,
// worlds, commands and time, and runs the console's lines (see the README).
package org.bukkit;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Messenger messenger = new Messenger();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final CommandSender console = new ConsoleCommandSender();
	private int maxPlayers = 24;
	private JavaPlugin plugin;
	private boolean running = true;

	public Server() {
		Bukkit.setServer(this);
		createWorld(new WorldCreator("world"));
	}

	/** Reads plugin.yml from the classpath, creates the main class and enables it. */
	public JavaPlugin load() throws ReflectiveOperationException, java.io.IOException {
		Map<String, Object> yml;
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			yml = new Yaml().load(in);
		}
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", new HashMap<>());
		// Only each command's name and usage are read here; Bukkit also takes its aliases,
		// description and permission from plugin.yml.
		for (Map.Entry<String, Map<String, Object>> c : cmds.entrySet()) {
			Object usage = c.getValue() == null ? null : c.getValue().get("usage");
			commands.put(c.getKey(), new PluginCommand(c.getKey(), usage == null ? "/" + c.getKey() : usage.toString()));
		}
		plugin = (JavaPlugin) Class.forName(yml.get("main").toString()).getDeclaredConstructor().newInstance();
		plugin.init(this, new PluginDescriptionFile(yml.get("name").toString(), String.valueOf(yml.get("version"))));
		System.out.println("[Server] Enabling " + yml.get("name") + " v" + yml.get("version"));
		plugin.setEnabled(true);
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World createWorld(WorldCreator creator) {
		return worlds.computeIfAbsent(creator.name(), name -> {
			System.out.println("[Server] Preparing level \"" + name + "\"");
			return new CraftWorld(name);
		});
	}

	/**
	 * Only online players get the message here, unlike Bukkit, which also sends it to the console;
	 * the result here is the number of players online.
	 */
	public int broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
		return players.size();
	}

	public boolean isRunning() {
		return running;
	}

	/** Disables the plugin and ends the server. */
	public void shutdown() {
		// Ending the server here only clears the running flag, which the tick loop and isRunning
		// read, and the first call alone disables the plugin; Bukkit stops the whole server.
		if (running) {
			running = false;
			System.out.println("[Server] Stopping the server");
			pluginManager.disablePlugin(plugin);
		}
	}

	/** Runs /line for the sender; a false from the executor shows the command's usage. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] a = line.split(" ");
		PluginCommand c = commands.get(a[0].toLowerCase());
		if (c == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		if (!plugin.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + a[0] + "': the plugin is disabled.");
			return false;
		}
		try {
			// No permission from plugin.yml is tested before the executor runs, unlike Bukkit,
			// which refuses senders without the command's permission.
			if (!c.getExecutor().onCommand(sender, c, a[0], Arrays.copyOfRange(a, 1, a.length))) {
				// The usage goes out as one message even when it is empty, unlike Bukkit, which
				// sends nothing for an empty usage and splits the rest into lines.
				sender.sendMessage(c.getUsage().replace("<command>", a[0]));
			}
		} catch (Throwable t) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			t.printStackTrace();
		}
		return true;
	}

	/** Runs one console line. */
	public void console(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		String[] a = line.split(" +");
		try {
			run(a, line);
		} catch (RuntimeException e) {
			System.out.println("[Server] " + line + ": " + e);
		}
	}

	private void run(String[] a, String line) {
		switch (a[0]) {
		case "join":
			join(a[1], a.length > 2 ? a[2] : "");
			return;
		case "maxplayers":
			maxPlayers = Integer.parseInt(a[1]);
			return;
		case "tick":
			for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0 && running; i--) {
				scheduler.tick();
			}
			return;
		case "ping":
			ServerListPingEvent ping = call(new ServerListPingEvent("A Minecraft Server"));
			System.out.println("[Server] MOTD: " + ChatColor.stripColor(ping.getMotd()));
			return;
		case "weather":
			report(a[1], "rain", call(new WeatherChangeEvent(true)));
			return;
		case "stop":
			shutdown();
			return;
		case "cmd":
			dispatchCommand(a[1].equals("console") ? console : player(a[1]), rest(line, 2));
			return;
		}
		Player p = player(a[1]);
		switch (a[0]) {
		case "quit":
			PlayerQuitEvent quit = call(new PlayerQuitEvent(p, p.getName() + " left the game"));
			if (quit.getQuitMessage() != null) {
				broadcastMessage(quit.getQuitMessage());
			}
			players.remove(p.getName());
			break;
		case "chat":
			// The chat event runs on the calling thread here; Bukkit fires it for players' chat
			// off the main thread.
			AsyncPlayerChatEvent chat = call(new AsyncPlayerChatEvent(p, rest(line, 2)));
			if (!chat.isCancelled()) {
				System.out.println("[chat] " + ChatColor.stripColor(String.format(chat.getFormat(), p.getName(), chat.getMessage())));
			}
			break;
		case "hold":
			p.getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
			break;
		case "use":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, null));
			break;
		case "useblock":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(p, a)));
			break;
		case "click":
			Inventory open = p.getOpenInventory();
			if (open == null) {
				p.print("has no inventory open");
			} else {
				report(p.getName(), "click " + a[2], call(new InventoryClickEvent(p, open, Integer.parseInt(a[2]))));
			}
			break;
		case "move":
			Location to = at(p, a, 2);
			to.setYaw(p.getLocation().getYaw());
			to.setPitch(p.getLocation().getPitch());
			PlayerMoveEvent move = call(new PlayerMoveEvent(p, p.getLocation(), to));
			if (!move.isCancelled()) {
				p.setLocation(move.getTo());
			}
			break;
		case "damage":
			Player by = a.length > 2 ? player(a[2]) : null;
			EntityDamageEvent damage = call(by == null ? new EntityDamageEvent(p, DamageCause.FALL, 1) : new EntityDamageByEntityEvent(by, p, DamageCause.ENTITY_ATTACK, 1));
			report(p.getName(), "damage", damage);
			if (!damage.isCancelled()) {
				p.setLastDamageCause(damage);
				p.damage(damage.getDamage());
			}
			break;
		case "kill":
			Player killer = a.length > 2 ? player(a[2]) : null;
			p.setLastDamageCause(killer == null ? new EntityDamageEvent(p, DamageCause.FALL, 20) : new EntityDamageByEntityEvent(killer, p, DamageCause.ENTITY_ATTACK, 20));
			p.setKiller(killer);
			p.setHealth(0);
			PlayerDeathEvent death = call(new PlayerDeathEvent(p, p.getName() + " died"));
			if (death.getDeathMessage() != null) {
				broadcastMessage(death.getDeathMessage());
			}
			break;
		case "respawn":
			// Respawn always goes to the main world's spawn here; Bukkit uses the player's bed
			// spawn when it has a valid one.
			PlayerRespawnEvent respawn = call(new PlayerRespawnEvent(p, worlds.get("world").getSpawnLocation()));
			p.setHealth(20);
			p.setFoodLevel(20);
			p.teleport(respawn.getRespawnLocation());
			break;
		case "food":
			FoodLevelChangeEvent food = call(new FoodLevelChangeEvent(p, Integer.parseInt(a[2])));
			report(p.getName(), "food level " + a[2], food);
			if (!food.isCancelled()) {
				p.setFoodLevel(food.getFoodLevel());
			}
			break;
		case "arrow":
			Arrow arrow = new Arrow(at(p, a, 2));
			p.getWorld().addEntity(arrow);
			call(new ProjectileHitEvent(arrow));
			break;
		case "break":
			report(p.getName(), "break " + a[2], call(new BlockBreakEvent(p)));
			break;
		case "place":
			report(p.getName(), "place " + a[2], call(new BlockPlaceEvent(p)));
			break;
		case "drop":
			Item drop = new Item(p.getLocation(), p.getItemInHand());
			PlayerDropItemEvent dropped = call(new PlayerDropItemEvent(p, drop));
			report(p.getName(), "drop " + drop.getItemStack(), dropped);
			if (!dropped.isCancelled()) {
				p.setItemInHand(null);
				p.getWorld().addEntity(drop);
			}
			break;
		case "pickup":
			Item item = new Item(p.getLocation(), new ItemStack(Material.valueOf(a[2])));
			PlayerPickupItemEvent pickup = call(new PlayerPickupItemEvent(p, item));
			report(p.getName(), "pick up " + a[2], pickup);
			if (!pickup.isCancelled()) {
				p.getInventory().addItem(item.getItemStack());
			}
			break;
		case "info":
			p.print(p.info());
			break;
		default:
			System.out.println("[Server] Unknown line: " + line);
		}
	}

	private void join(String name, String permissions) {
		Player p = new CraftPlayer(name, worlds.get("world").getSpawnLocation());
		if (permissions.equals("op")) {
			p.setOp(true);
		} else if (!permissions.isEmpty()) {
			p.addPermissions(permissions.split(","));
		}
		PlayerLoginEvent login = call(new PlayerLoginEvent(p, players.size() >= maxPlayers ? PlayerLoginEvent.Result.KICK_FULL : PlayerLoginEvent.Result.ALLOWED));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			p.print("kicked: " + login.getKickMessage());
			return;
		}
		players.put(name, p);
		PlayerJoinEvent join = call(new PlayerJoinEvent(p, name + " joined the game"));
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
	}

	private <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	private static void report(String who, String what, Cancellable event) {
		System.out.println("[" + who + "] " + what + (event.isCancelled() ? ": cancelled" : ": allowed"));
	}

	private Player player(String name) {
		Player p = players.get(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private static Location at(Player p, String[] a, int i) {
		return new Location(p.getWorld(), Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
	}

	private static Block block(Player p, String[] a) {
		return new Block(Material.valueOf(a[2]), at(p, a, 3));
	}

	private static String rest(String line, int words) {
		String[] parts = line.split(" +", words + 1);
		return parts.length > words ? parts[words] : "";
	}
}
