/*
 * Holds one shared JDBC connection in a static field: connect opens it, getConnection hands it to
 * other classes, update runs plain SQL on it, and disconnect closes it.
 */
package de.melnofen.valley.sg.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL {
	
	private static Connection c;
	
	public static void connect(String host, String user, String password, String database) {
		
		try {
		// Port 3306 is fixed in the URL; on failure c keeps its earlier value, which is null
		// before the first success.
		c = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + database, user, password);
		System.out.println("[MYSQL] -> -> -> VERBUNDEN <- <- <-");
		} catch (SQLException e) {
			System.out.println("[FEHLER] " + e.getMessage());
		}
		
	}
	
	public static boolean hasConnection() {
		
		return c != null;
		
	}
	
	public static Connection getConnection() {
		
		return c;
		
	}
	
	public static void disconnect() {
		
		try {
			// c is not reset to null afterwards, so hasConnection still returns true after this
			// runs.
			c.close();
			System.out.println("[MYSQL] -> -> -> Verbindung getrennt.. <- <- <-");
		} catch (SQLException e) {
			System.out.println("[FEHLER] " + e.getMessage());
		}
		
	}
	
	public static void update(String sql) {
		
		try {
			Statement st = c.createStatement();
			st.executeUpdate(sql);
			st.close();
			System.out.println("[MYSQL] PERFORMED: '" + sql + "'");
		} catch (SQLException e) {
			System.out.println("[FEHLER] (PERFORM) " + e.getMessage());
		}
		
	}
	
}
