/*
 * Runs the round as chained countdowns, each a synchronous repeating task that fires every 20
 * ticks and lowers its own static counter by one per run. The flow is lobby, then warmup, then
 * game, then close; warmup also starts the deathmatch countdown if at most four players are alive.
 * Each stage stores its task id so it can cancel itself on reaching zero. Counters and player
 * limits are read from Config.cfg once, when the class loads. All stages share the state held in
 * var_.
 */
package de.melnofen.valley.sg.util;

import de.melnofen.valley.sg.SG;
import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.listener.ChestManager;
import de.melnofen.valley.sg.listener.PlayerInteract;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class Methods {
	//Time stuff
	public static int lobbyTask;
	/**
	 * The counter is one above the configured value because the first run happens at delay 0 and
	 * decrements before doing anything else. With lobby-time 60 the counter starts at 61 and the
	 * first tick shows 60.
	 */
	public static int lobby = Config.cfg.getInt("settings.lobby-time") + 1;
	
	public static int warmupTask;
	public static int wait = Config.cfg.getInt("settings.nomove-time") + 1;
	
	public static int gameTask;
	/**
	 * The configured minutes are turned into seconds. With game-time 25 the counter is 1501, the
	 * first tick shows 1500, and the first minute broadcast comes at 1380.
	 */
	public static int game = (Config.cfg.getInt("settings.game-time") * 60) + 1;
	
	public static int deathmatchTask;
	public static int dm = Config.cfg.getInt("settings.deathmatch-time") + 1;
	
	public static int closeTask;
	/**
	 * Starts at 11 so that the first run lands on 10, which triggers the restart message.
	 */
	public static int close = 11;
	
	//Minimum and maximum players
	public static int minP = Config.cfg.getInt("settings.min-players");
	public static int maxP = Config.cfg.getInt("settings.max-players");
	
	//DM status
	public static boolean deathmatch = false;
	/**
	 * Lobby-Countdown
	 */
	public static void lobby(){
		
		lobbyTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(SG.getInstance(), new Runnable(){
			public void run(){
				// The counter stops at 0 and does not go negative. If too few players are online
				// at 0, it is reset further down so the countdown repeats.
				if(lobby != 0){
					lobby -= 1;
					
					for(Player all : Bukkit.getOnlinePlayers()){
						all.setLevel(lobby);
					}
				}
				
				// Announces the remaining seconds at fixed points, from five minutes down to two
				// seconds.
				if(lobby == 300 || lobby == 240 || lobby == 180 || lobby == 120 || lobby == 90 || lobby == 60 || lobby == 30 || lobby == 20 || lobby == 10 || lobby == 5 || lobby == 4 || lobby == 3 || lobby == 2){
					Server.broadcast(var_.cfg.getString("messages.lobby-broadcasting").replace("&", "§").replace("$time", lobby +""));
				}
				
				// Closes voting and announces the winning map when 20 seconds are left. This needs
				// at least two online players, which is separate from minP.
				if(lobby == 20 && (Bukkit.getOnlinePlayers().length >= 2)){
					var_.voting = false;
					
					Server.broadcast(var_.cfg.getString("messages.arena-won").replace("&", "§").replace("$time", lobby +"").replace("$map", Tools.getName(Tools.getVotedMap())).replace("$votes", Tools.getVotes(Tools.getVotedMap()) + ""));
				}
				
				// Ten seconds before the start, the voted arena's world is loaded or created, with
				// spaces in its name turned into underscores. All entities in it except players
				// are then removed.
				if(lobby == 10){
					new WorldCreator(Tools.cfg.getString("arena." + Tools.getVotedMap() + ".world").replace(" ", "_")).createWorld();
					
					World w = Bukkit.getWorld(Tools.cfg.getString("arena." + Tools.getVotedMap() + ".world").replace(" ", "_"));
					
					for(Entity e : w.getEntities()){
						if(!(e instanceof Player)){
							e.remove();
						}
					}
				}
								
				// One second before the start, each online player is reset and their boss bar text
				// is removed. This only happens when at least two players are online.
				if(lobby == 1){
					Server.broadcast(var_.cfg.getString("messages.lobby-broadcasting-1sec").replace("&", "§").replace("$time", lobby +""));
					
					if((Bukkit.getOnlinePlayers().length >= 2)){
						for(Player all : Bukkit.getOnlinePlayers()){
							Tools.prepare(all);
							
							BossHealth.removeText(all);
						}
					}
				}
				
				// At zero the round starts only if at least minP players are online. The lobby
				// task is then cancelled, alive players are teleported, warmup starts, and
				// movement is blocked.
				if(lobby == 0){
					Server.broadcast(var_.cfg.getString("messages.game-starting").replace("&", "§").replace("$time", lobby +""));
					
					if(Bukkit.getOnlinePlayers().length >= minP){
						Bukkit.getScheduler().cancelTask(lobbyTask);
						
						Tools.spawn();
						
						warmup();
						
						var_.state = Status.WARMUP;
						
						var_.move = false;
					}else{
						// Resets the counter to the configured time plus one, so the next tick
						// restarts the lobby countdown from the full value.
						lobby = Config.cfg.getInt("settings.lobby-time") + 1;
						
						Server.broadcast(var_.cfg.getString("messages.not-enough-players").replace("&", "§").replace("$time", lobby +"").replace("$players", minP + ""));
					}
				}				
			}
		}, 0, 20);
	}
	
	/**
	 * Warmup-Countdown
	 */
	public static void warmup(){
		// Holds players in place during the no-move countdown, then switches to the running game.
		warmupTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(SG.getInstance(), new Runnable(){
			public void run(){

				if(wait != 0){
					wait -= 1;					
				}
				
				if(wait == 20 || wait == 15 || wait == 10 || wait == 5 || wait == 4 || wait == 3 || wait == 2){
					Server.broadcast(var_.cfg.getString("messages.no-move").replace("&", "§").replace("$time", wait +"").replace("$players", ""));
				}
				
				// Ten seconds before the end, it announces map name, creator and chest count. It
				// also adds one to the games stat of every online player in the SurvivalGames
				// table.
				if(wait == 10){
					Server.broadcast("Map: " + Tools.getName(Tools.getVotedMap()));
					Server.broadcast("Creator:" + Tools.getCreator(Tools.getVotedMap()));
					Server.broadcast("Chests: " + Tools.getChests(Tools.getVotedMap()) + "");
					
					StatsAPI stats = new StatsAPI("SurvivalGames");
					for(Player all : Bukkit.getOnlinePlayers()){
						stats.update(all, "games", 1);
					}
				}
				
				if(wait == 1){
					Server.broadcast(var_.cfg.getString("messages.no-move-1sec").replace("&", "§").replace("$time", wait +"").replace("$players", ""));
				}
				
				// At zero this task is cancelled and the game countdown starts. Movement and
				// damage are switched on, and each player in PlayerInteract.items receives their
				// stored item. If four or fewer players are alive, the deathmatch countdown starts
				// as well.
				if(wait == 0){
					Bukkit.getScheduler().cancelTask(warmupTask);
					
					game();
					
					var_.state = Status.INGAME;
					
					var_.move = true;
					
					Server.broadcast(var_.cfg.getString("messages.game-starting").replace("&", "§").replace("$time", lobby +""));
					
					if(var_.alive.size() <= 4){
						deathmatch();
					}
					
					for(Player all : PlayerInteract.items.keySet()){
						all.getInventory().addItem(PlayerInteract.items.get(all));
					}
					
					var_.damage = true;
					
					return;
				}
				
				
			}
		}, 0, 20);
	}
	
	/**
	 * Game-Countdown
	 */
	public static void game(){
		gameTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(SG.getInstance(), new Runnable(){
			public void run(){

				if(game != 0){
					game -= 1;					
				}
				
				// Every full minute from 23 down to 1, it broadcasts the minutes left and the
				// number of alive tributes. For example, 1380 divided by 60 gives 23.
				if(game == 1380 || game == 1320 || game == 1260 || game == 1200 || game == 1140 || game == 1080 || game == 1020 || game == 960 || game == 900 || game == 840 || game == 780 || game == 720 || game == 660 || game == 600 || game == 540 || game == 480 || game == 420 || game == 360 || game == 300 || game == 240 || game == 180 || game == 120 || game == 60){
					Server.broadcast(var_.cfg.getString("messages.game-broadcasting").replace("&", "§").replace("$time", (game/60) +"").replace("$players", ""));
					Server.broadcast(var_.cfg.getString("messages.tributes-alive").replace("&", "§").replace("$time", wait +"").replace("$tributes", var_.alive.size() + ""));
				}
				
				// With six minutes left, the refill message is sent and ChestManager.chest is
				// cleared.
				if(game == 360){
					Server.broadcast(var_.cfg.getString("messages.chest-refill").replace("&", "§").replace("$time", wait +"").replace("$players", ""));
					
					ChestManager.chest.clear();
				}
				
				// A single survivor gets the win message. Any other count announces no winner.
				// Either way the timer stops and the round closes.
				if(game == 0){
					Bukkit.getScheduler().cancelTask(gameTask);
					
					if(var_.alive.size() == 1){
						Bukkit.broadcastMessage(var_.name + var_.cfg.getString("messages.player-won").replace("&", "§").replace("$player", var_.alive.get(0).getName()));
						
					}else{
						Server.broadcast(var_.cfg.getString("messages.no-winner").replace("&", "§").replace("$time", wait +"").replace("$players", ""));
					}
					
					close();
				}				
			}
		}, 0, 20);
	}
	
	/**
	 * Deathmatch-Countdown
	 */
	public static void deathmatch(){
		// Runs alongside the game countdown. It does not stop the game task.
		deathmatchTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(SG.getInstance(), new Runnable(){
			public void run(){
				if(dm != 0){
					dm -= 1;					
				}
				
				// When 60 seconds are left, the deathmatch flag is set and the state changes to
				// DEATHMATCH.
				if(dm == 60){
					deathmatch = true;
					var_.state = Status.DEATHMATCH;
				}
				
				if(dm == 60 || dm == 50 || dm == 40 || dm == 30 || dm == 20 || dm == 10 || dm == 5 || dm == 4 || dm == 3 || dm == 2){
					Server.broadcast(var_.cfg.getString("messages.deathmatch-broadcasting").replace("&", "§").replace("$time", dm +"").replace("$players", ""));
				}
				
				// Ten seconds before the deathmatch, it loads the world of the first deathmatch
				// spawn and removes every non-player entity there.
				if(dm == 10){
					new WorldCreator(Tools.cfg.getString("loc.dmspawn.1.world")).createWorld();
					
					World w = Bukkit.getWorld(Tools.cfg.getString("loc.dmspawn.1.world"));
					
					for(Entity e : w.getEntities()){
						if(!(e instanceof Player)){
							e.remove();
						}
					}
				}
				
				
				if(dm == 1){
					Server.broadcast(var_.cfg.getString("messages.deathmatch-broadcasting-1sec").replace("&", "§").replace("$time", dm +"").replace("$players", ""));
				}
				
				// At zero this task is cancelled and the alive players are teleported to the
				// numbered deathmatch spawns.
				if(dm == 0){
					Bukkit.getScheduler().cancelTask(deathmatchTask);
					Tools.spawnDM();
				}			
			}
		}, 0, 20);
	}
	
	/**
	 * Server-Close-Task
	 */
	public static void close(){
		// Started when the game ends. It counts down from 10 and ends by shutting the server down.
		closeTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(SG.getInstance(), new Runnable(){
			public void run(){
				
				if(close != 0){
					close -= 1;					
				}
				
				if(close == 10){
					var_.state = Status.RESTARTING;
					
					Server.broadcast(var_.cfg.getString("messages.close-message").replace("&", "§").replace("$time", dm +"").replace("$players", ""));
				}
				
				// Four seconds before shutdown, it sends every online player to the BungeeCord
				// server named in the config.
				if(close == 4){
					for(Player all : Bukkit.getOnlinePlayers()){
						Tools.connect(all, Config.cfg.getString("bungeecord.server"));
					}
				}
				
				// Cancels every task of the plugin before the server is stopped.
				if(close == 0){
					Bukkit.getScheduler().cancelAllTasks();
					Bukkit.shutdown();
				}

			}
		}, 0, 20);
	}
}
