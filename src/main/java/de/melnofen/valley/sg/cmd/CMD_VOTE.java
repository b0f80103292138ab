/*
 * Runs /vote. With no argument, any sender gets a list of the arenas from arena_id down to 1, each
 * with its name and stored vote count, followed by the name of the arena that Tools.getVotedMap
 * returns. With an argument, a player casts one vote: var_.votes records the choice, and the count
 * in Tools.cfg goes up by one and is saved at once. PlayerVoteArenaEvent is fired last. onDisable
 * sets all counts back to zero.
 */
package de.melnofen.valley.sg.cmd;

import de.melnofen.valley.sg.event.PlayerVoteArenaEvent;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_VOTE implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (args.length == 0) {
			cs.sendMessage(var_.name +"-= Vote =-");
			// Lists the arenas from the highest id down; if arena_id is 0 or unset, only the
			// header lines and the chosen map are shown.
			for (int i = Tools.cfg.getInt("arena_id"); i > 0; i--) {
				cs.sendMessage("§7#§a" +i +" §a" +Tools.cfg.getString("arena." +i +".name") +"§7 | §7Votes: §a" +Tools.cfg.getInt("arena." +i +".votes"));
			}
			cs.sendMessage(var_.name +"-= Vote =-");
			cs.sendMessage(var_.name +"Gespielt wird: " +Tools.cfg.getString("arena." +Tools.getVotedMap() +".name"));
			return true;
		} else {
            // Only a player can vote; the console gets the usage text.
            if (!(cs instanceof Player)) {
                return false;
            }
            int id;
            // Each player gets one vote; a second attempt is refused and shows the name of the
            // arena already chosen.
            if (!(var_.votes.containsKey(cs))) {
                // Only the id of an arena that has a name can be voted for; 0, 99 or "abc" are
                // refused unless such an arena was created.
                if (!Tools.cfg.contains("arena." + args[0] + ".name")) {
                    cs.sendMessage(var_.name + "§cThis Arena does not exist!");
                    return true;
                }
                // Parsed only after the name check; the count is saved to Tools.cfg straight away.
                id = Integer.parseInt(args[0]);
                int i = Tools.cfg.getInt("arena." + id + ".votes");
                i++;
                Tools.cfg.set("arena." + id + ".votes", i);
                Tools.save();
                // The vote is recorded only after the count has been saved, so a refused arena id
                // never blocks a later vote.
                var_.votes.put((Player) cs, id);
            }
            else {
                cs.sendMessage(var_.name + "Du hast bereits für eine Arena abgestimmt! (§a" + Tools.cfg.getString("arena." + var_.votes.get(cs) + ".name") + "§7)");
                return true;
            }
            // The reply reads the count back from the config, so it includes this vote, e.g. 3
            // votes before it means 4 are shown.
            cs.sendMessage(var_.name + "Deine Stimme wurde zu #§a" + id + "§7(§a" + Tools.cfg.getString("arena." + id + ".name") + "§7) hinzugefügt! Deine Map hat nun §a" + Tools.cfg.getInt("arena." + id + ".votes") + "§7 Stimmen.");
            Bukkit.getPluginManager().callEvent(new PlayerVoteArenaEvent((Player) cs, id, false));
		}
		
		
		return true;
	}

}
