/*
 * Prepares each joining player and cleans up after each leaving one. On join the inventory is
 * reset, stats and coin records are created, the player joins the living list only during the
 * lobby and is sent to the lobby location, where lobby players get the vote, force-start and shop
 * items. On quit the player leaves the shared alive, dead and vote collections, and a running game
 * ends when one tribute is left. The quitter's items are then dropped at their position.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.SG;
import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.cmd.CMD_SPONSOR;
import de.melnofen.valley.sg.util.Board;
import de.melnofen.valley.sg.util.Coin;
import de.melnofen.valley.sg.util.Config;
import de.melnofen.valley.sg.util.Hologram;
import de.melnofen.valley.sg.util.Methods;
import de.melnofen.valley.sg.util.StatsAPI;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener {

    @EventHandler
    public void on(PlayerJoinEvent e) {
        final Player p = e.getPlayer();

        p.getInventory().clear();
        // Clearing the inventory does not touch armour, so the armour slots are emptied
        // separately.
        p.getInventory().setArmorContents(null);

        StatsAPI s = new StatsAPI("SurvivalGames");
        s.insert(p);
        // Updated before alive changes below, so the board can lag one player behind until its
        // next update.
        Board.update();
        Coin.insertPlayer(p);
        // Only a player joining in the lobby becomes a tribute; a later one is already a
        // spectator (PlayerLogin.joinSpec).
        if (var_.state == Status.LOBBY) {
            var_.alive.add(p);
        }
        p.teleport(Tools.getLocation("lobby", true));
        p.setGameMode(GameMode.ADVENTURE);
        p.setHealth(20);
        p.setFoodLevel(20);
        p.setFireTicks(0);
        p.setExp(0);
        // push older chat lines out of view
        for (int i = 20; i > 0; i--) {
            p.sendMessage(" ");
        }

        if (var_.state == Status.LOBBY) {
            e.setJoinMessage(var_.name + var_.cfg.getString("messages.player-join").replace("&", "§").replace("$player", p.getName()));
            if (p.hasPermission("sg.forcestart") && Config.cfg.getBoolean("settings.forcestart-item")) {
                // The feather needs both the permission and the config switch, and it goes in slot
                // 1, between the vote paper in slot 0 and the shop star in slot 2.
                p.getInventory().setItem(1, Tools.getItem(Material.FEATHER, 1, "Force Start", (short) 0, "    ", "   "));
            }
            p.getInventory().setItem(0, Tools.getItem(Material.PAPER, 1, "Vote", (short) 0, "  ", " "));
            if (Coin.cfg.getBoolean("settings.enabled")) {
                p.getInventory().setItem(2, Tools.getItem(Material.NETHER_STAR, 1, "Shop", (short) 0, "  ", " "));
            }
        } else {
            e.setJoinMessage(null);
        }

        // The five stats are read now and captured as finals, so the hologram shows the values as
        // they were at join time.
        final int kills = new StatsAPI("SurvivalGames").get(p, "kills");
        final int deaths = new StatsAPI("SurvivalGames").get(p, "deaths");
        final int wins = new StatsAPI("SurvivalGames").get(p, "wins");
        final int games = new StatsAPI("SurvivalGames").get(p, "games");
        final int points = new StatsAPI("SurvivalGames").get(p, "points");

        if (Config.cfg.getBoolean("settings.stats-hologram")) {
            // The hologram is shown 10 ticks later, half a second at the normal 20 ticks per
            // second.
            Bukkit.getScheduler().scheduleSyncDelayedTask(SG.getInstance(), new Runnable() {
                @Override
                public void run() {
                    new Hologram(p, Tools.getLocation("stats", false), "§7Welcome, §a" + p.getName(), "§7Points: §a" + points, "§7Kills: §a" + kills, "§7Deaths:§a " + deaths, "§7Wins: §a" + wins, "§7Games: §a" + games).show();
                }
            }, 10l);
        }
    }

    @EventHandler
    public void on(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (var_.dead.contains(p)) {
            var_.dead.remove(p);
            e.setQuitMessage(null);
        }
        if (var_.alive.contains(p)) {
            var_.alive.remove(p);
        }
        if (var_.votes.containsKey(e.getPlayer())) {
            // Takes back the quitter's vote from the arena they chose, so the count stays equal to
            // the votes of players still online.
            Tools.addVotes(var_.votes.get(p), -1);
            var_.votes.remove(p);
        }
        Board.update();
        if (var_.state != Status.LOBBY) {
            // Checked after the quitter has been removed. With three tributes one leaving gives no
            // winner, and with two the one left wins.
            if (var_.alive.size() == 1) {
                Bukkit.broadcastMessage(var_.name + var_.cfg.getString("messages.player-won").replace("&", "§").replace("$player", var_.alive.get(0).getName()));
                if (CMD_SPONSOR.sponsor.containsKey(var_.alive.get(0))) {
                    // The winner is paid any coins recorded for them under CMD_SPONSOR.sponsor.
                    Coin.addCoins(var_.alive.get(0), CMD_SPONSOR.sponsor.get(var_.alive.get(0)));
                }
                Methods.close();
            }
            // Inventory and armour slots can hold null or AIR, and both are skipped so that only
            // real stacks are dropped.
            for (ItemStack is : p.getInventory().getContents()) {
                if (is != null) {
                    if (is.getType() != Material.AIR) {
                        p.getWorld().dropItem(p.getLocation(), is);
                    }
                }
            }
            for (ItemStack is : p.getInventory().getArmorContents()) {
                if (is != null) {
                    if (is.getType() != Material.AIR) {
                        p.getWorld().dropItem(p.getLocation(), is);
                    }
                }
            }
            e.setQuitMessage(var_.name + var_.cfg.getString("messages.player-quit").replace("&", "§").replace("$player", p.getName()));
        } else {
            e.setQuitMessage(null);
        }
    }
}
