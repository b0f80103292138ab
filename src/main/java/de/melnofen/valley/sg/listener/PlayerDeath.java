/*
 * Handles player deaths. It removes vanilla death messages. For any listed damage cause it moves
 * the player from alive to dead, refreshes the board and fires TributeDeathEvent, then records
 * stats and coins. It starts the deathmatch once at most four remain and hides the dead player
 * from the living. When one player is left, it pays the winner and closes the game.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.cmd.CMD_SPONSOR;
import de.melnofen.valley.sg.event.TributeDeathEvent;
import de.melnofen.valley.sg.util.Board;
import de.melnofen.valley.sg.util.Coin;
import de.melnofen.valley.sg.util.Methods;
import de.melnofen.valley.sg.util.Server;
import de.melnofen.valley.sg.util.StatsAPI;
import de.melnofen.valley.sg.util.var_;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener
{
	@EventHandler
	public void on(PlayerDeathEvent e)
	{
		// A null message removes the vanilla chat line, leaving only the configured broadcasts
		// below.
		e.setDeathMessage(null);
	}
	/**
	 * Per listener instance, counts kills per killer. A killer's first kill inserts 0 and then
	 * raises it to 1.
	 */
	public Map<Player, Integer> kills = new HashMap<>();
	@EventHandler
	public void on(EntityDeathEvent e)
	{
		Entity ent = e.getEntity();
		EntityDamageEvent ede = ent.getLastDamageCause();
		// A death without a recorded cause, e.g. health set to zero by a plugin, counts as CUSTOM.
		EntityDamageEvent.DamageCause dc = ede == null ? EntityDamageEvent.DamageCause.CUSTOM : ede.getCause();
		if(ent instanceof Player)
		{
			Player p = (Player)ent;
		    // Every one of these causes counts as an elimination.
		    if(dc == EntityDamageEvent.DamageCause.BLOCK_EXPLOSION || dc == EntityDamageEvent.DamageCause.CONTACT || dc == EntityDamageEvent.DamageCause.CUSTOM
			|| dc == EntityDamageEvent.DamageCause.DROWNING || dc == EntityDamageEvent.DamageCause.ENTITY_ATTACK || dc == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION
			|| dc == EntityDamageEvent.DamageCause.FALL || dc == EntityDamageEvent.DamageCause.FALLING_BLOCK || dc == EntityDamageEvent.DamageCause.FIRE
			|| dc == EntityDamageEvent.DamageCause.FIRE_TICK || dc == EntityDamageEvent.DamageCause.LAVA || dc == EntityDamageEvent.DamageCause.LIGHTNING
			|| dc == EntityDamageEvent.DamageCause.MAGIC || dc == EntityDamageEvent.DamageCause.MELTING || dc == EntityDamageEvent.DamageCause.POISON
			|| dc == EntityDamageEvent.DamageCause.PROJECTILE || dc == EntityDamageEvent.DamageCause.STARVATION || dc == EntityDamageEvent.DamageCause.SUFFOCATION
			|| dc == EntityDamageEvent.DamageCause.SUICIDE || dc == EntityDamageEvent.DamageCause.THORNS || dc == EntityDamageEvent.DamageCause.VOID || dc == EntityDamageEvent.DamageCause.WITHER)
			{
				StatsAPI s = new StatsAPI("SurvivalGames");
				// The player leaves alive before the checks below, so alive.size() already
				// excludes them, and the board shows the new counts.
				var_.alive.remove(p);
				var_.dead.add(p);
				Board.update();
				// Fired after the list changes, so listeners see the player already dead. The
				// killer may be null.
				Bukkit.getPluginManager().callEvent(new TributeDeathEvent(p, p.getKiller()));
				// Each elimination counts as a death, with or without a killer.
				s.update(p, "deaths", 1);
				if(p.getKiller() != null)
				{
					Server.broadcast(var_.cfg.getString("messages.player-death-killer").replace("&", "§").replace("$player", p.getName()).replace("$killer", p.getKiller().getName()));
					s.update(p.getKiller(), "kills", 1);
					// A kill gives 25 points. A win gives 100 points.
					s.update(p.getKiller(), "points", 25);
					Player k = p.getKiller();
					if(!kills.containsKey(k))
						kills.put(k, 0);
					kills.put(k, kills.get(k)+1);
					// The coin amount comes from Coin's config, not var_.cfg.
					Coin.addCoins(k, Coin.cfg.getInt("settings.perKill"));
				}
				else
					Server.broadcast(var_.cfg.getString("messages.player-death").replace("&", "§").replace("$player", p.getName()));
				// With 5 alive, a death leaves 4 and starts the deathmatch. The flag and state
				// checks stop it from starting again on later deaths.
				if(var_.alive.size() <= 4 && !Methods.deathmatch && var_.state != Status.DEATHMATCH)
				{
					Server.broadcast(var_.cfg.getString("messages.deathmatch-starting").replace("&", "§"));
					Methods.deathmatch();
				}
				// Only living players hide the dead one, so spectators still see each other.
				for(Player all : var_.alive)
					all.hidePlayer(p);
				// Runs only when exactly one remains. alive.get(0) is then the winner.
				if(var_.alive.size() == 1)
				{
					Bukkit.broadcastMessage(var_.name+var_.cfg.getString("messages.player-won").replace("&", "§").replace("$player", var_.alive.get(0).getName()));
					s.update(var_.alive.get(0), "wins", 1);
					s.update(var_.alive.get(0), "points", 100);
					Coin.addCoins(var_.alive.get(0), Coin.cfg.getInt("settings.perWin"));
					// Adds the amount recorded for the winner in CMD_SPONSOR.sponsor, which
					// PlayerSponsorPlayerEvent.setCoins can overwrite.
					if(CMD_SPONSOR.sponsor.containsKey(var_.alive.get(0)))
						Coin.addCoins(var_.alive.get(0), CMD_SPONSOR.sponsor.get(var_.alive.get(0)));
					Methods.close();
				}
		    }
		}
	}
}
