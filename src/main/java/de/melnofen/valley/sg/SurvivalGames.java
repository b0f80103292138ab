/*
 * Starts and stops the SurvivalGames plugin. onEnable first stores the instance that
 * SG.getInstance returns. It then sets the game state to LOBBY and prepares the chests, config,
 * shared variables, lobby and scoreboard. After that it registers the three commands and fourteen
 * listeners and loads the lobby world when one is configured. Last it connects to MySQL, and it
 * only creates the tables and coins when that connection exists. onDisable zeroes the stored vote
 * count of every arena so each server start begins a fresh vote.
 */
package de.melnofen.valley.sg;

import de.melnofen.valley.sg.cmd.CMD_SG;
import de.melnofen.valley.sg.cmd.CMD_SPONSOR;
import de.melnofen.valley.sg.cmd.CMD_VOTE;
import de.melnofen.valley.sg.listener.ArrowEffect;
import de.melnofen.valley.sg.listener.Blocks;
import de.melnofen.valley.sg.listener.CancelledListener;
import de.melnofen.valley.sg.listener.ChatListener;
import de.melnofen.valley.sg.listener.ChestManager;
import de.melnofen.valley.sg.listener.EntityDamage;
import de.melnofen.valley.sg.listener.FoodLevelChange;
import de.melnofen.valley.sg.listener.PlayerDeath;
import de.melnofen.valley.sg.listener.PlayerInteract;
import de.melnofen.valley.sg.listener.PlayerJoin;
import de.melnofen.valley.sg.listener.PlayerLogin;
import de.melnofen.valley.sg.listener.PlayerMove;
import de.melnofen.valley.sg.listener.PlayerRespawn;
import de.melnofen.valley.sg.listener.ServerListPing;
import de.melnofen.valley.sg.mysql.MySQL;
import de.melnofen.valley.sg.util.Board;
import de.melnofen.valley.sg.util.Coin;
import de.melnofen.valley.sg.util.Config;
import de.melnofen.valley.sg.util.Methods;
import de.melnofen.valley.sg.util.StatsAPI;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.Bukkit;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SurvivalGames extends JavaPlugin {
	
	public static SurvivalGames sg;
	
	@Override
	public void onEnable() {
		// Set before every other step so any later call to SG.getInstance gets this plugin rather
		// than null.
		sg = this;
		ChestManager.initialize();
		var_.state = Status.LOBBY;
		Config.create();
		var_.create();
		Methods.lobby();
		Board.setup();
		// Every command message starts with this prefix; & colour codes are turned into the § form
		// that Minecraft chat shows.
		var_.name = var_.cfg.getString("prefix").replace("&", "§");
		getCommand("sg").setExecutor(new CMD_SG());
		getCommand("vote").setExecutor(new CMD_VOTE());
		getCommand("sponsor").setExecutor(new CMD_SPONSOR());
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerJoin(), this);
		pm.registerEvents(new PlayerInteract(), this);
		pm.registerEvents(new PlayerMove(), this);
		pm.registerEvents(new PlayerDeath(), this);
		pm.registerEvents(new ChestManager(), this);
		pm.registerEvents(new Blocks(), this);
		pm.registerEvents(new ArrowEffect(), this);
		pm.registerEvents(new CancelledListener(), this);
		pm.registerEvents(new EntityDamage(), this);
		pm.registerEvents(new FoodLevelChange(), this);
		pm.registerEvents(new PlayerLogin(), this);
		pm.registerEvents(new PlayerRespawn(), this);
		pm.registerEvents(new ServerListPing(), this);
		pm.registerEvents(new ChatListener(), this);
		// Bukkit only lets the plugin send plugin messages on the BungeeCord channel after this
		// registration.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        // Only runs when a lobby world name has been stored under loc.lobby.world.
        if (Tools.cfg.contains("loc.lobby.world")) {
            // Loads the named world, or creates it if it does not exist, so the getWorld calls
            // below find it.
            new WorldCreator(Tools.cfg.getString("loc.lobby.world")).createWorld();

            // Clears every entity in the lobby world except players.
            for (Entity e : Bukkit.getWorld(Tools.cfg.getString("loc.lobby.world")).getEntities()) {
                if (!(e instanceof Player)) {
                    e.remove();
                }
            }

            // Resets the lobby to time 0 with thunder turned off.
            Bukkit.getWorld(Tools.cfg.getString("loc.lobby.world")).setTime(0);
            Bukkit.getWorld(Tools.cfg.getString("loc.lobby.world")).setThundering(false);
        }

        MySQL.connect(Config.cfg.getString("mysql.host"), Config.cfg.getString("mysql.user"), Config.cfg.getString("mysql.password"), Config.cfg.getString("mysql.database"));
        // Without a connection the plugin disables itself and returns, so the tables and
        // Coin.setup below are never run.
        if (!MySQL.hasConnection()) {
            // Prints 30 blank lines so the message below stands out in the console.
            for (int i = 30; i > 0; i--) System.out.println(" ");
            System.out.println("[SurvivalGames] Unable to Connect to MySQL! Please insert your data now!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        StatsAPI s = new StatsAPI("SurvivalGames");
        s.createTable();
        // IF NOT EXISTS lets this run on every start without touching an existing table; each row
        // holds a player and three int columns.
        MySQL.update("CREATE TABLE IF NOT EXISTS `sg-ach`(`player` varchar(32),`ach_griefer` int(11),`ach_farmer` int(11),`ach_keinjob` int(11));");

        Coin.setup();
	}
	
	@Override
	public void onDisable() {
		// Counts down from arena_id to 1 and saves after each arena; when arena_id is 0 or unset
		// the loop does not run.
		for (int i = Tools.cfg.getInt("arena_id"); i > 0; i--) {
			Tools.cfg.set("arena." +i +".votes", 0);
			Tools.save();
		}
	}
	
}
