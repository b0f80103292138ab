package de.melnofen.valley.sg.util;

import de.melnofen.valley.sg.mysql.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Player statistics stored in one MySQL table per game name, with one row per player name.
 */
public class StatsAPI {
	//Name of the game, used as table name
	private String game;
	
	/**
	 * Creates a new StatsAPI for the table named after the game
	 * @param game
	 */
	public StatsAPI(String game){
		this.game = game;
	}
	
	/**
	 * Get the game
	 * @return the game
	 */
	public String getName(){
		return this.game;
	}
	
	/**
	 * Create a new table for the StatsAPI
	 */
	public void createTable(){
		// The game name is placed inside backticks as a table identifier, because identifiers
		// cannot be bound as statement parameters.
		MySQL.update("CREATE TABLE IF NOT EXISTS `" + game + "` (`id` int(11) NOT NULL AUTO_INCREMENT,`player` varchar(32) NOT NULL,`points` int(11) NOT NULL,`kills` int(11) NOT NULL,`deaths` int(11) NOT NULL,`wins` int(11) NOT NULL,`games` int(11) NOT NULL, PRIMARY KEY (`id`))");
	}
	
	/**
	 * Gives the player the default settings for this game
	 * @param p
	 */
	public void insert(Player p){
		try {
			PreparedStatement select = MySQL.getConnection().prepareStatement("SELECT * FROM `" + game + "` WHERE player=?;");
			select.setString(1, p.getName());
			ResultSet rs = select.executeQuery();
			// Inserts only when no row exists for this name, so repeated calls leave existing
			// counters unchanged.
			if(!rs.next()){
				PreparedStatement insert = MySQL.getConnection().prepareStatement("INSERT INTO `" + game + "` (`player`,`points`,`kills`,`deaths`,`wins`,`games`) VALUES (?,'0','0','0','0','0');");
				insert.setString(1, p.getName());
				insert.executeUpdate();
				insert.close();
			}
			select.close();
		} catch (SQLException e) {
			System.out.println("[ERROR] " + e.getMessage());
		}
	}
	
	/**
	 * Returns the value of the state for a player
	 * @param p
	 * @param state
	 * @return status of the player
	 */
	public int get(Player p, String state){
		// Returns 0 both when the player has no row and when a query fails.
		int i = 0;
		try {
			PreparedStatement select = MySQL.getConnection().prepareStatement("SELECT * FROM `" + game + "` WHERE player=?;");
			select.setString(1, p.getName());
			ResultSet rs = select.executeQuery();
			if(rs.next()){
				// state must be a column name: points, kills, deaths, wins or games.
				i = rs.getInt(state);
			}
			select.close();
		} catch (SQLException e) {
			System.out.println("[ERROR] " + e.getMessage());
		}
		return i;
	}
	
	/**
	 * Adds the value to the state
	 * @param p
	 * @param state
	 * @param value
	 */
	public void update(Player p, String state, int value){
		try {
			PreparedStatement select = MySQL.getConnection().prepareStatement("SELECT * FROM `" + game + "` WHERE player=?;");
			select.setString(1, p.getName());
			ResultSet rs = select.executeQuery();
			// Without an existing row nothing is written and no sound plays, so insert must run
			// first. Adds to the current value: 3 games plus 1 stores 4.
			if(rs.next()){
				int i = get(p, state) + value;
				PreparedStatement update = MySQL.getConnection().prepareStatement("UPDATE `" + game + "` SET `" + state + "`='" + i + "' WHERE player=?;");
				update.setString(1, p.getName());
				update.executeUpdate();
				update.close();
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
			}
			select.close();
		} catch (SQLException e) {
			System.out.println("[ERROR] " + e.getMessage());
		}
	}
}
