/*
 * Manages each player's row in the sg-ach table, whose achievement columns hold 0 or 1. insert
 * creates the row, hasAchievement reads one column and updateAchievement sets one column to 1.
 */
package de.melnofen.valley.sg.mysql;

import de.melnofen.valley.sg.util.Config;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

public class Util {
	
	public static void insert(Player p) {
		
		try {
			PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT * FROM `sg-ach` WHERE player=?;");
			st.setString(1, p.getName());
			ResultSet rs = st.executeQuery();
					// A row is inserted only when none exists, so repeat calls for the same name
					// change nothing.
					if (!rs.next()) {
						PreparedStatement insert = MySQL.getConnection().prepareStatement("INSERT INTO `sg-ach` (`player`,`ach_griefer`,`ach_farmer`,`ach_keinjob`) VALUES (?,'0','0','0');");
						insert.setString(1, p.getName());
						insert.executeUpdate();
						insert.close();
					}
					st.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}
	
	public static boolean hasAchievement(Player p, String achievement) {
		
		try {
			// Connects anew with config.yml's settings before each check, replacing the shared
			// connection.
			MySQL.connect(Config.cfg.getString("mysql.host"), Config.cfg.getString("mysql.user"), Config.cfg.getString("mysql.password"), Config.cfg.getString("mysql.database"));
			PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT * FROM `sg-ach` WHERE player=?;");
			st.setString(1, p.getName());
			ResultSet rs = st.executeQuery();
			if (!rs.next()) {
				st.close();
				return false;
			}
			// The column name comes from the caller and must exist in sg-ach; 1 means earned, and
			// any other value counts as not earned.
			int i = rs.getInt(achievement);
			st.close();
			return i == 1;
		} catch (SQLException e) {
			e.printStackTrace();
			// A failed query answers false, the same as a missing row.
			return false;
		}
		
	}
	
	public static void updateAchievement(Player p, String achievement) {
		
		try {
			MySQL.connect(Config.cfg.getString("mysql.host"), Config.cfg.getString("mysql.user"), Config.cfg.getString("mysql.password"), Config.cfg.getString("mysql.database"));
			PreparedStatement st = MySQL.getConnection().prepareStatement("UPDATE `sg-ach` SET `" + achievement + "`='1' WHERE player=?;");
			st.setString(1, p.getName());
			// The update runs only while hasAchievement returns false; for a name without a row it
			// matches nothing.
			if (!hasAchievement(p, achievement)) {
				st.executeUpdate();
			}
			st.close();
		} catch (SQLException e) {
			e.printStackTrace();		
		}
		
	}
	
}
