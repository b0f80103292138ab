/*
 * Runs /sponsor <player> <value>, which moves coins from the sender to a running total kept for
 * the target. The request must pass four checks in order before any coins move: the value is above
 * zero, the target is online, the sender has enough coins and the target is not dead. When it
 * passes, the code fires PlayerSponsorPlayerEvent, tells the target, adds the value to the static
 * sponsor map, removes the coins and tells the sender. Any number of arguments other than 0 or 2
 * gets no reply.
 */
package de.melnofen.valley.sg.cmd;

import de.melnofen.valley.sg.event.PlayerSponsorPlayerEvent;
import de.melnofen.valley.sg.util.Coin;
import de.melnofen.valley.sg.util.var_;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_SPONSOR implements CommandExecutor {

    /**
     * Total coins each target has received this session; repeated sponsors add up, e.g. 50 and
     * then 30 leave 80.
     */
    public static Map<Player, Integer> sponsor = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        if (!(cs instanceof Player)) {
            return false;
        }

        Player p = (Player) cs;
        if (args.length == 0) {
            p.sendMessage(var_.name + "/sponsor <Player> <Value>");

        } else if (args.length == 2) {
            // Returns null when no online player matches the name; that case gets the
            // target-offline message.
            Player target = Bukkit.getPlayer(args[0]);
            // A value that is not a number throws NumberFormatException before any check runs.
            int value = Integer.parseInt(args[1]);
            // Zero or negative values only get the usage text and cost nothing.
            if (value <= 0) {
                p.sendMessage(var_.name + "/sponsor <Player> <Value>");
                return true;
            }

            if (target != null) {

                // The balance is read once and compared with the value before any coins are
                // removed.
                int coins = Coin.getCoins(p);
                if (Coin.hasEnough(coins, value)) {
                    // A dead target cannot be sponsored and gives the target-offline message
                    // instead; dead senders (spectators) may sponsor.
                    if (!(var_.dead.contains(target))) {
                        // The event is fired before the coins are taken, and its result is not
                        // read here.
                        Bukkit.getPluginManager().callEvent(new PlayerSponsorPlayerEvent(target, p, value));
                        // The target is told the sponsor's name; $coins is the value as typed.
                        target.sendMessage(var_.name + var_.cfg.getString("messages.get-sponsored").replace("&", "§").replace("$player", p.getName()).replace("$coins", args[1]));
                        // The first sponsor for a target stores the value, and later ones add to
                        // it; both branches remove the same coins and send the same message.
                        if (!(sponsor.containsKey(target))) {
                            sponsor.put(target, value);
                            Coin.removeCoins(p, value);
                            p.sendMessage(var_.name + var_.cfg.getString("messages.sponsoring-player").replace("&", "§").replace("$player", args[0]).replace("$coins", args[1]));
                        } else {
                            sponsor.put(target, sponsor.get(target) + value);
                            Coin.removeCoins(p, value);
                            p.sendMessage(var_.name + var_.cfg.getString("messages.sponsoring-player").replace("&", "§").replace("$player", args[0]).replace("$coins", args[1]));
                        }
                    } else {
                        p.sendMessage(var_.name + var_.cfg.getString("messages.target-offline").replace("&", "§"));
                    }
                } else {
                    p.sendMessage(var_.name + var_.cfg.getString("messages.not-enough").replace("&", "§"));
                }
            } else {
                p.sendMessage(var_.name + var_.cfg.getString("messages.target-offline").replace("&", "§"));
            }

        }
        return true;
        }

}
