/*
 * Runs the lobby hotbar items and the menus they open, and turns compass use into spectator menus
 * or player tracking. Right-clicks in the lobby use the feather to shorten the countdown, the
 * paper to open the "Vote" menu and the nether star to open the coin shop. Clicks in those menus,
 * and in the "Spectator" and "Achievements" menus, go to the click handler, which finds the menu
 * by its inventory title. Votes and game state live in the shared var_ lists and maps, and shop
 * purchases are recorded in items.
 */
package de.melnofen.valley.sg.listener;

import de.melnofen.valley.sg.Status;
import de.melnofen.valley.sg.event.PlayerVoteArenaEvent;
import de.melnofen.valley.sg.util.Coin;
import de.melnofen.valley.sg.util.Methods;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class PlayerInteract implements Listener {

    /**
     * Holds the last item each player bought in the coin shop, keyed by player. A later purchase
     * replaces the earlier one, and nothing in this class reads or clears it.
     */
    public static Map<Player, ItemStack> items = new HashMap<>();
    @EventHandler(priority = EventPriority.HIGHEST)
    public void on(PlayerInteractEvent e){
        Player p = e.getPlayer();
        // Cancelling does not end the handler, so a dead spectator's compass click still reaches
        // the checks below.
        if (var_.dead.contains(p)) {
            e.setCancelled(true);
        }
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (var_.state == Status.LOBBY) {
                if (p.getItemInHand().getType() == Material.FEATHER) {
                    // force start: shorten the lobby countdown and take the feather from everyone
                    Methods.lobby = 21;
                    // The clicker's hand is emptied first, and the loop then strips feathers from
                    // every inventory, this player's included.
                    p.setItemInHand(null);
                    for (Player all : Bukkit.getOnlinePlayers()) {
                        if (all.getInventory().contains(Material.FEATHER)) {
                            all.getInventory().remove(Material.FEATHER);
                        }
                    }
                }
                if (p.getItemInHand().getType() == Material.PAPER) {
                    Inventory inv = Bukkit.createInventory(null, 9, "Vote");
                    // Arenas are listed from the highest id down, so with arena_id 3 the menu
                    // reads Map 3, Map 2, Map 1. The "Map i" display name is what the click
                    // handler parses back into an id.
                    for (int i = Tools.cfg.getInt("arena_id"); i > 0; i--) {
                        inv.addItem(Tools.getItem(Material.NAME_TAG, 1, "Map " + i, (short) 0, "§a" + Tools.getName(i), "§7By §a" + Tools.getCreator(i), "§7Votes: §a" + Tools.getVotes(i)));
                    }
                    p.openInventory(inv);
                }
                if (p.getItemInHand().getType() == Material.NETHER_STAR) {
                    // The size is the configured row count times nine, for example 3 rows give 27
                    // slots. "&" is turned into the colour-code sign in the title, and the click
                    // handler builds the title the same way so that it can recognise this menu.
                    Inventory inv = Bukkit.createInventory(null, Integer.parseInt(Coin.cfg.getString("settings.inventory-rows"))*9, Coin.cfg.getString("settings.inventory-name").replace("&", "§"));
                    int size = Coin.cfg.getInt("items.size");
                    for (int i = size; i > 0; i--) {
                        inv.addItem(Coin.parseItemStack(i));
                    }
                    // The greeting nugget takes the last slot, which overwrites any shop item that
                    // addItem placed there.
                    inv.setItem(inv.getSize() -1, Tools.getItem(Material.GOLD_NUGGET, 1, "§7Hi, §6" + p.getName(), (short) 0, "§7Your Coins: §6" + Coin.getCoins(p)));
                    p.openInventory(inv);
                }
            }
            // A player who is not among the living gets the spectator menu. This includes a player
            // in the lobby who was never added to alive.
            if (p.getItemInHand().getType() == Material.COMPASS && !var_.alive.contains(p)) {
                p.openInventory(getSpectator());
            }
            // Living tributes outside the lobby track the nearest living player instead.
            if (p.getItemInHand().getType() == Material.COMPASS && var_.state != Status.LOBBY && !var_.dead.contains(p)) {
                Player target = getNearest(e.getPlayer());
                // Nobody to track: no living player within 500 blocks.
                if (target == null) {
                    return;
                }
                // The distance is cut to whole blocks, so 37.8 is shown as 37.
                int i = (int) e.getPlayer().getLocation().toVector().distance(target.getLocation().toVector());
                p.sendMessage(var_.name + var_.cfg.getString("messages.player-tracked").replace("&", "§").replace("$player", target.getName()).replace("$distance", i+""));
                p.setCompassTarget(target.getLocation());
            }
        }
    }

    @EventHandler
    public void on(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        // Menus are matched by title only, ignoring case, so any inventory with one of these names
        // is handled here.
        if (e.getInventory().getName().equalsIgnoreCase("Vote")) {
            // Only the menu's name tags are votes; any other click just closes the menu.
            if (e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() || e.getCurrentItem().getType() != Material.NAME_TAG) {
                e.setCancelled(true);
                p.closeInventory();
                return;
            }
            // The id comes from the second word of the name tag's display name, for example "Map
            // 4" gives 4.
            int id = Integer.parseInt(e.getCurrentItem().getItemMeta().getDisplayName().split(" ")[1]);
            e.setCancelled(true);
            p.closeInventory();
            // One vote per player per game. var_.votes remembers the arena, so that leaving can
            // take the vote back.
            if (!var_.votes.containsKey(p)) {
                int i = Tools.cfg.getInt("arena." + id + ".votes");
                i++;
                Tools.cfg.set("arena." + id + ".votes", i);
                Tools.save();
                var_.votes.put(p, id);
                p.sendMessage(var_.name + var_.cfg.getString("messages.player-vote-arena").replace("&", "§").replace("$arena", Tools.cfg.getString("arena." + id + ".name") + "").replace("$votes", Tools.getVotes(id) + ""));
                Bukkit.getPluginManager().callEvent(new PlayerVoteArenaEvent(p, id, false));
            } else {
                p.sendMessage(var_.name + var_.cfg.getString("messages.player-already-voted").replace("&", "§"));
            }
        } else if (e.getInventory().getName().equalsIgnoreCase("Spectator")) {
            // The heads stay in the menu; a click that names no online player teleports nobody.
            e.setCancelled(true);
            // A head's display name is a player name. If that player has gone offline,
            // Bukkit.getPlayer returns null and the click does nothing.
            Player target = e.getCurrentItem() == null || !e.getCurrentItem().hasItemMeta() ? null : Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName());
            if (target != null) {
                p.teleport(target);
            }
        } else if (e.getInventory().getName().equalsIgnoreCase("Achievements")) {
            e.setCancelled(true);
            p.closeInventory();
        } else if (e.getInventory().getName().equalsIgnoreCase(Coin.cfg.getString("settings.inventory-name").replace("&", "§"))) {
            // The greeting nugget is recognised by building it again with the current coin count
            // and comparing it with equals, so a click on it only closes the menu.
            if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR && !e.getCurrentItem().equals(Tools.getItem(Material.GOLD_NUGGET, 1, "§7Hi, §6" + p.getName(), (short) 0, "§7Your Coins: §6" + Coin.getCoins(p)))) {
                if (Coin.hasEnough(Coin.getCoins(p), Coin.getPrice(e.getCurrentItem()))) {
                    p.sendMessage(var_.name + var_.cfg.getString("messages.item-bought").replace("&", "§"));
                    // The price is read from the clicked item before removal, and the stored stack
                    // is the menu's own item.
                    items.put(p, e.getCurrentItem());
                    Coin.removeCoins(p, Coin.getPrice(e.getCurrentItem()));
                } else {
                    p.sendMessage(var_.name + var_.cfg.getString("messages.not-enough").replace("&", "§"));
                }
                e.setCancelled(true);
                p.closeInventory();
                // The shop item is taken out of the hand whether or not the purchase went through.
                p.setItemInHand(null);
            } else {
                p.closeInventory();
                e.setCancelled(true);
            }
        }
    }

    public Inventory getSpectator() {
        // The menu is three rows of 27 slots, one named skull per living player, in the order of
        // var_.alive.
        Inventory inv = Bukkit.createInventory(null, 27, "Spectator");
        for (Player all : var_.alive) {
            inv.addItem(Tools.getItem(Material.SKULL_ITEM, 1, all.getName(), (short) 0, ""));
        }
        return inv;
    }

    /**
     * Bukkit's getNearbyEntities excludes p itself, and dead spectators are skipped. Returns null
     * when no other player is within 500 blocks on each axis; on a tie, the later player wins
     * because of the <=.
     */
    public static Player getNearest(Player p) {
        ArrayList<Player> players = new ArrayList<>();
        double distance = Double.POSITIVE_INFINITY;
        Player target = null;
        for (Entity e : p.getNearbyEntities(500, 500, 500)) {
            if (e.getType() == EntityType.PLAYER && !var_.dead.contains(e)) {
                players.add((Player) e);
            }
        }
        for (Player p1 : players) {
            // The search area is a 500-block box, and this distance is a straight line, so a
            // player in a corner of the box can be up to about 866 blocks away and still be a
            // candidate.
            double distanceto = p.getLocation().distance(p1.getLocation());
            if (distanceto <= distance) {
                distance = distanceto;
                target = p1;
            }
        }
        return target;
    }
}
