/*
 * Stores spawn locations, arenas and votes in plugins/SurvivalGamesPlus/data.yml. The file is
 * loaded once into the static cfg, and each setter saves it straight away. Spawning teleports
 * alive players to numbered spawn points read from this file, and getVotedMap picks the arena with
 * the most stored votes. It also offers helpers to build and mark items, reset a player, and send
 * a player to another BungeeCord server.
 */
package de.melnofen.valley.sg.util;

import de.melnofen.valley.sg.SG;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_7_R4.NBTTagCompound;
import net.minecraft.server.v1_7_R4.NBTTagList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Tools {
	public static File f = new File("plugins/SurvivalGamesPlus", "data.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

	
    /**
     * Sets the Location
     * 
     * @param loc
     *            Location to set
     * @param path
     *            Path where the location should be saved
     * @param direction
     *            If the Pitch and Yaw should be saved
     */
    public static void setLocation(Location loc, String path, boolean direction) {
        // A location is stored as loc.<path>.world, x, y and z. yaw and pitch are added only when
        // direction is true.
        cfg.set("loc." + path + ".world", loc.getWorld().getName());
        cfg.set("loc." + path + ".x", loc.getX());
        cfg.set("loc." + path + ".y", loc.getY());
        cfg.set("loc." + path + ".z", loc.getZ());
        if (direction) {
            cfg.set("loc." + path + ".yaw", loc.getYaw());
            cfg.set("loc." + path + ".pitch", loc.getPitch());
        }
        save();

    }

    /**
     * Missing numbers read as 0, so a spawn that was saved without direction gets yaw and pitch 0.
     */
    public static Location getLocation(String path, boolean direction) {
        Location loc = null;

        World world = Bukkit.getWorld(cfg.getString("loc." + path + ".world"));
        double x = cfg.getDouble("loc." + path + ".x");
        double y = cfg.getDouble("loc." + path + ".y");
        double z = cfg.getDouble("loc." + path + ".z");
        double yaw = cfg.getDouble("loc." + path + ".yaw");
        double pitch = cfg.getDouble("loc." + path + ".pitch");

        loc = new Location(world, x, y, z);

        if (direction) {
            loc.setYaw((float) yaw);
            loc.setPitch((float) pitch);
        }

        return loc;

    }

    /**
     * arena_id is overwritten with the new id. getVotedMap counts arenas down from this value, so
     * ids are expected to run 1..n. A new arena starts with placeholder creator and world and with
     * zero chests and votes.
     */
    public static void createArena(String name, int id) {
        cfg.set("arena_id", id);
        cfg.set("arena." + id + ".name", name.replace("_", " "));
        cfg.set("arena." + id + ".creator", "Unknown");
        cfg.set("arena." + id + ".world", "world");
        cfg.set("arena." + id + ".chests", 0);
        cfg.set("arena." + id + ".votes", 0);
        save();
    }

    public static void save() {
        try {
            cfg.save(f);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
	@Deprecated
	public static void spawnPlayers(){
		int count = 0;
		for(Player all : Bukkit.getOnlinePlayers()){
			count += 1;
			all.teleport(getLocation("spawn." + getVotedMap() + "." + count, true));
		}
	}
	
	/**
	 * The nth alive player, counting from 1, goes to loc.spawn.<map>.<n>. For example, the third
	 * player on map 2 uses loc.spawn.2.3.
	 */
	public static void spawn(){
		int count = 0;
		for(Player all : var_.alive){
			count += 1;
			all.teleport(getLocation("spawn." + getVotedMap() + "." + count, true)); 
		}
	}
	
	/**
	 * The nth alive player goes to loc.dmspawn.<n>, which does not depend on the map.
	 */
	public static void spawnDM(){
		int count = 0;
		for(Player all : var_.alive){
			count += 1;
			all.teleport(getLocation("dmspawn." + count, true));
		}
	}
	
	/**
	 * Shared across calls and never cleared. Each call overwrites the keys 1..arena_id.
	 */
	public static Map<Integer, Integer> results = new HashMap<Integer, Integer>();
	
	/**
	 * Reads the votes for ids arena_id down to 1 and takes the highest count. Ties go to the last
	 * matching key in the map's iteration order. With votes {1:3, 2:5, 3:5}, the result is 2 or 3.
	 * Collections.max throws NoSuchElementException if results is empty.
	 */
	public static int getVotedMap(){
		int map = 0;
		
		for(int i = cfg.getInt("arena_id"); i > 0; i--){
			results.put(i, cfg.getInt("arena." + i + ".votes"));
			System.out.println("ADDED MAP " + i + " WITH " + cfg.getInt("arena." + i + ".votes") + " VOTES");
		}
		
		int maxValueInMap = Collections.max(results.values());
	    for (int i : results.keySet()) {
	        if (results.get(i) == maxValueInMap) {
	        	map = i;
	        }
	    }
		
		return map;
	}
	
	/**
	 * Puts the player into survival mode without flight, clears XP, level, inventory and armour,
	 * and allows item pickup.
	 */
	public static void prepare(Player p){
		p.setGameMode(GameMode.SURVIVAL);
		p.setAllowFlight(false);
		p.setFlying(false);
		p.setCanPickupItems(true);
		p.setExp(0);
		p.setLevel(0);
		p.setRemoveWhenFarAway(false);
		p.getInventory().clear();
		p.getInventory().setArmorContents(null);
	}
	
	/**
	 * data is the item's damage or data value. The lore varargs become the lore lines in the order
	 * given.
	 */
	public static ItemStack getItem(Material m, int amount, String name, short data, String...lore){
		ItemStack i = new ItemStack(m, amount, data);
		ItemMeta meta = i.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(Arrays.asList(lore));
		i.setItemMeta(meta);
		return i;
	}
	
	/**
	 * Writes the BungeeCord "Connect" request: the subchannel name, then the target server, both
	 * as UTF strings.
	 */
	public static void connect(Player player, String server){
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		try {
			out.writeUTF("Connect");
			out.writeUTF(server);
		} catch (IOException e) {
			// Never happens.
		}
		player.sendPluginMessage(SG.getInstance(), "BungeeCord", bytes.toByteArray());
	}
	
	public static int getVotes(int id){
		return cfg.getInt("arena." + id + ".votes");
	}
	
	/**
	 * Adds to the stored vote count and saves it. A negative value lowers the count.
	 */
	public static void addVotes(int map, int votes){
		cfg.set("arena." +map+ ".votes", getVotes(map) + votes);
		
		//Save new amount
		save();
	}
	
	public static int getChests(int id){
		return cfg.getInt("arena." + id + ".chests");
	}
	
	public static String getName(int id){
		return cfg.getString("arena." + id + ".name");
	}
	
	
	public static String getCreator(int id){
		return cfg.getString("arena." + id + ".creator");
	}
	
	/**
	 * Sets an empty "ench" list on a copy of the item, which replaces any existing one. The
	 * returned item is a new mirror of that copy.
	 */
	public static ItemStack addGlow(ItemStack item) {
	    net.minecraft.server.v1_7_R4.ItemStack nmsStack = CraftItemStack.asNMSCopy(item);
	    NBTTagCompound tag = null;
	    if (!nmsStack.hasTag()) {
	        tag = new NBTTagCompound();
	        nmsStack.setTag(tag);
	    }
	    if (tag == null) tag = nmsStack.getTag();
	    NBTTagList ench = new NBTTagList();
	    tag.set("ench", ench);
	    nmsStack.setTag(tag);
	    return CraftItemStack.asCraftMirror(nmsStack);
	}
}
