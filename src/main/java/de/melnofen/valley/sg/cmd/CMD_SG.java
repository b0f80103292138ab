/*
 * Runs the /sg admin command, which edits arena data in Tools.cfg. It picks a branch by the number
 * of arguments, which may be one, two or three, and then by the first word. Players without
 * sg.admin only see the version line, whatever they type. The static map holds the arena each
 * player has selected: select writes it, deselect clears it, and addspawn and setcenter read it. A
 * subcommand that is not matched gets no reply, but the method still returns true.
 */
package de.melnofen.valley.sg.cmd;

import de.melnofen.valley.sg.SG;
import de.melnofen.valley.sg.util.Methods;
import de.melnofen.valley.sg.util.Tools;
import de.melnofen.valley.sg.util.var_;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_SG implements CommandExecutor {

	/**
	 * Selected arena id per player, keyed by the Player object; an entry stays until that player
	 * runs deselect.
	 */
	public static HashMap<Player, Integer> map = new HashMap<Player, Integer>();
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
			// The console gets the usage text; every reply below goes to a player.
			if (!(cs instanceof Player)) {
				return false;
			}
			Player p = (Player) cs;
			if (args.length == 0) {
				if (p.hasPermission("sg.help")) {
					p.sendMessage(var_.name +"-= SurvivalGames =-");
					p.sendMessage(var_.name +"/sg createmap <name> <id>");
					p.sendMessage(var_.name +"/sg select <id>");
					p.sendMessage(var_.name +"/sg deselect");
					p.sendMessage(var_.name +"/sg addspawn next");
					p.sendMessage(var_.name +"/sg addDMspawn next");
					p.sendMessage(var_.name +"/sg setcenter");
					p.sendMessage(var_.name +"/sg start");
					p.sendMessage(var_.name +"/sg load <world>");
					p.sendMessage(var_.name +"/sg hardvote <id>");
					p.sendMessage(var_.name +"/sg setlocation <location>");
					p.sendMessage(var_.name +"/sg setint <path> <value>");
					p.sendMessage(var_.name +"/sg setstring <path> <value>");
					p.sendMessage(var_.name +"-= SurvivalGames =-");
				} else {
					p.sendMessage(var_.name +"SurvivalGames v" +SG.getInstance().getDescription().getVersion());
				}
			} else {
				if (p.hasPermission("sg.admin")) {
					if (args.length == 2) {
						if (args[0].equalsIgnoreCase("select")) {
							// A non-numeric id throws NumberFormatException out of onCommand.
							int id = Integer.parseInt(args[1]);
							// Ids below 1 are refused before the config is checked; an id only
							// counts as existing when arena.<id>.name is set.
							if (id < 1) {
								p.sendMessage(var_.name +"§cIncorrect..");
							} else {
								if (Tools.cfg.contains("arena." +id +".name")) {
									map.put(p, id);
									p.sendMessage(var_.name +var_.cfg.getString("messages.select").replace("&", "§").replace("$id", id +""));
								} else {
									p.sendMessage(var_.name +"§cThis Arena does not exist!");
								}
							}
						} else if (args[0].equalsIgnoreCase("hardvote")) {
							int id = Integer.parseInt(args[1]);
							
							// Writes 24 in place of the current count rather than adding to it;
							// the id is used as given.
							Tools.cfg.set("arena." +id +".votes", 24);
							Tools.save();
							p.sendMessage(var_.name +var_.cfg.getString("messages.hardvote").replace("&", "§").replace("$id", id +""));
						} else if (args[0].equalsIgnoreCase("addspawn") && args[1].equalsIgnoreCase("next")) {
							if (map.containsKey(p)) {
								int id = map.get(p);
								// arena_<id> counts the spawns stored so far for that arena; with
								// 3 spawns, the next one is saved under spawn.<id>.4.
								int i = Tools.cfg.getInt("arena_" +id);
								i++;
								Tools.cfg.set("arena_" +id, i);
								Tools.save();
								Tools.setLocation(p.getLocation(), "spawn." +id +"." +i, true);
								p.sendMessage(var_.name +var_.cfg.getString("messages.addspawn").replace("&", "§").replace("$id", id +"").replace("$amount", i +""));
							} else {
								p.sendMessage(var_.name +"Es wurde keine Arena gewählt!");
							}
						} else if (args[0].equalsIgnoreCase("addDMspawn") && args[1].equalsIgnoreCase("next")) {
							// The dm counter is shared by all arenas, so the first call stores
							// dmspawn.1, the next dmspawn.2, and so on.
							int i = Tools.cfg.getInt("dm");
							i++;
							Tools.cfg.set("dm", i);
							Tools.save();
							Tools.setLocation(p.getLocation(), "dmspawn." +i, true);
							p.sendMessage(var_.name +var_.cfg.getString("messages.addDMspawn").replace("&", "§").replace("$id", "").replace("$amount", i +""));
						} else if (args[0].equalsIgnoreCase("load")) {
							String w = args[1];
							p.sendMessage(var_.name +"Loading §a" +w +"§7...");
							// Loads or creates the world by name; the player is then put 2 blocks
							// above its spawn point in creative mode.
							SG.getInstance().getServer().createWorld (new WorldCreator(w));
							p.sendMessage(var_.name +var_.cfg.getString("messages.load").replace("&", "§").replace("$id", "").replace("$amount", ""));
							p.teleport(Bukkit.getWorld(w).getSpawnLocation().add(0, 2, 0));
							p.setGameMode(GameMode.CREATIVE);
						} else if (args[0].equalsIgnoreCase("setlocation")) {
							String loc = args[1];
							// Any path can be given, so this stores the player's position under
							// whatever key is typed.
							Tools.setLocation(p.getLocation(), loc, true);
							p.sendMessage(var_.name +var_.cfg.getString("messages.setlocation").replace("&", "§").replace("$location", loc +"").replace("$amount", ""));
						}
					} else if (args.length == 3) {
						if (args[0].equalsIgnoreCase("createmap")) {
							String name = args[1];
							// Underscores become spaces so a name with several words fits in one
							// argument, e.g. Forest_Ruins becomes Forest Ruins.
							name = name.replace("_", " ");
							int id = Integer.parseInt(args[2]);
							Tools.createArena(name,id);
							p.sendMessage(var_.name +var_.cfg.getString("messages.createarena").replace("&", "§").replace("$id", id +"").replace("$name", name +""));
						} else if (args[0].equalsIgnoreCase("setint")) {
							String path = args[1];
							int value = Integer.parseInt(args[2]);
							// Writes to any config path the player names and saves at once.
							Tools.cfg.set(path, value);
							Tools.save();
							p.sendMessage(var_.name +"Configuration updated..");
						} else if (args[0].equalsIgnoreCase("setstring")) {
							String path = args[1];
							String value = args[2];
							// The same underscore rule as createmap: a_b is saved as a b.
							value = value.replace("_", " ");
							Tools.cfg.set(path,value);
							Tools.save();
							p.sendMessage(var_.name +"Configuration updated..");
						}
					} else if (args.length == 1) {
						if (args[0].equalsIgnoreCase("start")) {
							// Writes 21 into Methods.lobby and reports the start; nothing else
							// here changes the game state.
							Methods.lobby = 21;
							p.sendMessage(var_.name +"Game has been started..");
						} else if (args[0].equalsIgnoreCase("deselect")) {
							if (map.containsKey(p)) {
								p.sendMessage(var_.name +var_.cfg.getString("messages.deselect").replace("&", "§").replace("$id", "").replace("$amount", ""));
								map.remove(p);
							} else {
								p.sendMessage(var_.name +"§cThere was no selection!");
							}
						} else if (args[0].equalsIgnoreCase("setcenter")) {
							if (map.containsKey(p)) {
								// Stored under center.<selected id>, and with false as the last
								// flag where the other setLocation calls pass true.
								Tools.setLocation(p.getLocation(), "center." +map.get(p), false);
								p.sendMessage(var_.name +var_.cfg.getString("messages.setlocation").replace("&", "§"));
							} else {
								p.sendMessage(var_.name +"§cThere was no selection!");
							}
						}
					}
				} else {
					p.sendMessage(var_.name +"SurvivalGames v" +SG.getInstance().getDescription().getVersion());
				}
			}
		// Every player path returns true, so Bukkit never prints the usage text for a subcommand
		// that was not matched.
		return true;
	}
	
}
