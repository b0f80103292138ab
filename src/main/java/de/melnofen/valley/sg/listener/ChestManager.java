/*
 * Runs loot chests. Loads chest.yml when the class loads, and initialize writes defaults for two
 * tiers, each with a block type, a draw count and "MATERIAL,MAX" item lines. On a right click of a
 * tier's block, the vanilla open is cancelled. The first click fills a 27-slot inventory with
 * random stacks and caches it under the block's location. Later clicks reopen the cached
 * inventory.
 */
package de.melnofen.valley.sg.listener;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestManager implements Listener
{
	public static File f = new File("plugins/SurvivalGamesPlus", "chest.yml");
	/**
	 * Loaded during static initialization, before initialize runs. With copyDefaults set, save
	 * only adds keys the file lacks and keeps values already in it.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	/**
	 * Filled once per block location, so every player opening that block sees and changes the same
	 * inventory.
	 */
	public static Map<Location, Inventory> chest = new HashMap<>();
	public static void initialize()
	{
		cfg.options().copyDefaults(true);
		cfg.options().header("Item List is build up like <MATERIAL>,<MAX-AMOUNT>");
		
		cfg.addDefault("tier.1.chest-block", Material.CHEST.toString());
		cfg.addDefault("tier.1.max-items", 6);
		List<String> t1m = Arrays.asList("WEB,1", "TNT,1", "SNOW_BALL,3", Material.EXP_BOTTLE.toString()+",1", "APPLE,1", "BREAD,1", "RAW_FISH,3", "CARROT_ITEM,2", "CAKE,1", "IRON_AXE,1", "IRON_PICKAXE,1",
				"WOOD_AXE,1" ,"WOOD_PICKAXE,1", "STONE_AXE,1", "BOW,1", "ARROW,3", "STONE_SWORD,1", "WOOD_SWORD,1", "GOLD_SWORD,1");
		cfg.addDefault("tier.1.items", t1m);
		
		cfg.addDefault("tier.2.chest-block", Material.TRAPPED_CHEST.toString());
		cfg.addDefault("tier.2.max-items", 6);
		List<String> t2m = Arrays.asList("LEATHER_HELMET,1", "LEATHER_CHESTPLATE,1", "LEATHER_LEGGINGS,1", "LEATHER_BOOTS,1", "CHAINMAIL_HELMET,1", "CHAINMAIL_CHESTPLATE,1",
				"CHAINMAIL_LEGGINGS,1", "CHAINMAIL_BOOTS,1", "IRON_HELMET,1", "IRON_CHESTPLATE,1", "IRON_LEGGINGS,1", "IRON_BOOTS,1", "GOLD_HELMET,1",
				"GOLD_CHESTPLATE,1", "GOLD_LEGGINGS,1", "GOLD_BOOTS,1", "BOW,1", "ARROW,6", "DIAMOND_AXE,1");
		cfg.addDefault("tier.2.items", t2m);
		
		try
		{
			cfg.save(f);
		} catch(IOException e) {}
	} 
	@EventHandler
	public void on(PlayerInteractEvent e)
	{
		Player p = e.getPlayer();
		Action action = e.getAction();
		// Clicks on air have no block; those, and clicks on AIR, stop here.
		Material material = e.getClickedBlock() == null ? null : e.getClickedBlock().getType();
		if(material == null || material == Material.AIR)
			return;
		// Parsed on every interaction. A configured name that is not a Material constant makes
		// valueOf throw.
		Material t1m = Material.valueOf(cfg.getString("tier.1.chest-block"));
		Material t2m = Material.valueOf(cfg.getString("tier.2.chest-block"));
		
		if(action == Action.RIGHT_CLICK_BLOCK)
		{
			if(material == t1m)
			{
				// Cancelling keeps the real block from opening, so only the generated inventory
				// appears.
				e.setCancelled(true);
				if(chest.containsKey(e.getClickedBlock().getLocation()))
				{
					p.openInventory(chest.get(e.getClickedBlock().getLocation()));
					return;
				}
				// Gives 1 to max-items draws, e.g. 1..6 with the default 6. A max-items of 0 makes
				// nextInt throw.
				int max = new Random().nextInt(cfg.getInt("tier.1.max-items"))+1;
				List<String> items = cfg.getStringList("tier.1.items");
				Inventory inv = Bukkit.createInventory(null, 27, "SURVIVAL_CHEST");
				while(max!=0)
				{
					max--;
					// Slots are drawn independently. Two draws that hit the same slot leave only
					// the later stack, so the chest can hold fewer stacks than draws.
					int slot = new Random().nextInt(inv.getSize());
					int item = new Random().nextInt(items.size());
					// data[0] must be a Material name and data[1] an integer of at least 1, or the
					// stack creation throws.
					String [] data = items.get(item).split(",");
					// The stack size is drawn from 1 to the listed amount; "ARROW,3" gives 1..3.
					inv.setItem(slot, new ItemStack(Material.valueOf(data[0]), new Random().nextInt(Integer.valueOf(data[1]))+1));
				}
				p.openInventory(inv);
				// Cached only after it is generated, so the next click on this location takes the
				// early return above.
				chest.put(e.getClickedBlock().getLocation(), inv);
				return;
			}
			// Same steps as tier 1 with the tier 2 keys. If both tiers name the same block, the
			// tier 1 branch always takes it.
			if(material == t2m)
			{
				e.setCancelled(true);
				if(chest.containsKey(e.getClickedBlock().getLocation()))
				{
					p.openInventory(chest.get(e.getClickedBlock().getLocation()));
					return;
				}
				int max = new Random().nextInt(cfg.getInt("tier.2.max-items"))+1;
				List<String> items = cfg.getStringList("tier.2.items");
				Inventory inv = Bukkit.createInventory(null, 27, "SURVIVAL_CHEST");
				while(max!=0)
				{
					max--;
					int slot = new Random().nextInt(inv.getSize());
					int item = new Random().nextInt(items.size());
					String [] data = items.get(item).split(",");
					inv.setItem(slot, new ItemStack(Material.valueOf(data[0]), new Random().nextInt(Integer.valueOf(data[1]))+1));
				}
				p.openInventory(inv);
				chest.put(e.getClickedBlock().getLocation(), inv);
				return;
			}
			return;
		}
	}
}
