/*
 * Runs a coin shop. setup writes the coinshop.yml defaults and creates the sg_coins table,
 * parseItemStack turns a configured slot into a priced display item and getPrice reads that price
 * back. The other methods read and change a player's balance through MySQL's shared connection.
 * MySQL.connect must have succeeded before setup or any balance call, since they all use
 * getConnection.
 */
package de.melnofen.valley.sg.util;

import de.melnofen.valley.sg.mysql.MySQL;

import java.io.File;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Coin {
	
	public static File f = new File("plugins/SurvivalGamesPlus", "coinshop.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);
	
	public static void setup() {
		
		// With copyDefaults on, save adds only the keys missing from the file and keeps any values
		// already edited there.
		cfg.options().copyDefaults(true);
		
		cfg.addDefault("items.size", 1);
		
		cfg.addDefault("settings.inventory-name", "CoinShop");
		cfg.addDefault("settings.inventory-rows", 1);
		cfg.addDefault("settings.enabled", true);
		cfg.addDefault("settings.perKill", 1);
		cfg.addDefault("settings.perWin", 10);
		cfg.addDefault("settings.starterCoins", 100);
		
		cfg.addDefault("item.1.item", "35:2");
		cfg.addDefault("item.1.name", "&dPink Fluffy Wool");
		cfg.addDefault("item.1.amount", 1);
		cfg.addDefault("item.1.price", 100);
		
		try {
			cfg.save(f);
		} catch (IOException e) {		
		}
		
		MySQL.update("CREATE TABLE IF NOT EXISTS `sg_coins`(`player` varchar(32),`coins` int(11));");
		
	}
	
	@SuppressWarnings("deprecation")
	public static ItemStack parseItemStack(int slot) {
		
		ItemStack is = null;
		
		// The item key must be set, because its text is split below; name defaults to an empty
		// string, and amount and price default to 0.
		String item = cfg.getString("item." + slot + ".item");
		String name = "";
		
		if (cfg.contains("item." + slot + ".name")) {
			name = cfg.getString("item." + slot + ".name");
		}
		
		int amount = 0;
		
		if (cfg.contains("item." + slot + ".amount")) {
			amount = cfg.getInt("item." + slot + ".amount");
		}
		
		int price = 0;
		
		if (cfg.contains("item." + slot + ".price")) {
			price = cfg.getInt("item." + slot + ".price");
		}
		
		// "35:2" gives id 35 with damage 2; without a colon the whole text is the id and no damage
		// is passed.
		if (item.contains(":")) {
			String[] data = item.split(":");
			int id = Integer.parseInt(data[0]);
			short damage = Short.valueOf(data[1]);
			is = new ItemStack(id, amount, damage);
			ItemMeta m = is.getItemMeta();
			m.setDisplayName(name.replace("&", "§"));
			// getPrice depends on this exact lore format, with the price after the §6 code.
			m.setLore(Arrays.asList("§7Price: §6" + price));
			is.setItemMeta(m);
		} else {
			is = new ItemStack(Integer.parseInt(item), amount);
			ItemMeta m = is.getItemMeta();
			m.setDisplayName(name.replace("&", "§"));
			m.setLore(Arrays.asList("§7Price: §6" + price));
			is.setItemMeta(m);
		}
		
		return is;
		
	}
	
	public static int getPrice(ItemStack is) {
		
		// For lore "§7Price: §6100" the split yields "§7Price: " and "100", so 100 is returned; a
		// stack without this lore fails here.
		return Integer.parseInt(is.getItemMeta().getLore().get(0).split("§6")[1]);
		
	}
	
	public static void insertPlayer(Player p) {
		
		try {
			PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT * FROM `sg_coins` WHERE player=?;");
			st.setString(1, p.getName());
			ResultSet rs = st.executeQuery();
				if (!rs.next()) {
					// New rows start with settings.starterCoins; an existing row is never reset.
					PreparedStatement insert = MySQL.getConnection().prepareStatement("INSERT INTO `sg_coins` (`player`, `coins`) VALUES (?,'" + cfg.getInt("settings.starterCoins") + "');");
					insert.setString(1, p.getName());
					insert.executeUpdate();
					insert.close();
				}
				st.close();
		} catch (SQLException e) {
		}
		
	}
	
	public static int getCoins(Player p) {
		
		int i = 0;
		
		try {
			PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT * FROM `sg_coins` WHERE player=?;");
			st.setString(1, p.getName());
			ResultSet rs = st.executeQuery();
				if (rs.next()) {
					i = rs.getInt("coins");
				}
				st.close();
		} catch (SQLException e) {
		}
		
		// Returns 0 both for a player without a row and when the query fails.
		return i;
		
	}
	
	public static boolean hasEnough(int balance, int price) {
		
		return balance >= price;
		
	}
	
	public static void addCoins(Player p, int coins) {
		
		// The new total comes from the balance read before the row check: 100 plus 10 stores 110.
		int i = getCoins(p) + coins;
		
		try {
			PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT * FROM `sg_coins` WHERE player=?;");
			st.setString(1, p.getName());
			ResultSet rs = st.executeQuery();
			// Without a row nothing is stored and no message is sent.
			if (rs.next()) {
				p.sendMessage(var_.name + var_.cfg.getString("messages.coins-gained").replace("$coins", "" + coins).replace("&", "§"));
				PreparedStatement update = MySQL.getConnection().prepareStatement("UPDATE `sg_coins` SET coins='" + i + "' WHERE player=?");
				update.setString(1, p.getName());
				update.executeUpdate();
				update.close();
			}
			st.close();
		} catch (SQLException e) {
		}
		
	}
	
	public static void removeCoins(Player p, int coins) {
		
		// No lower limit is applied: a balance of 5 minus 10 stores -5; hasEnough is the separate
		// check.
		int i = getCoins(p) - coins;
		
		try {
			PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT * FROM `sg_coins` WHERE player=?;");
			st.setString(1, p.getName());
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				PreparedStatement update = MySQL.getConnection().prepareStatement("UPDATE `sg_coins` SET coins='" + i + "' WHERE player=?");
				update.setString(1, p.getName());
				update.executeUpdate();
				update.close();
			}
			st.close();
		} catch (SQLException e) {
		}
		
	}
	
}
