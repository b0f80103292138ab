package de.melnofen.valley.sg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;

/**
 * Starts the stand-in server with the plugin from an empty plugins/SurvivalGamesPlus and without
 * the test players' rows; lines run through its console, and what they print is returned.
 */
public abstract class PluginTest {

	protected static final String[] PLAYERS = {"Alice", "Bob", "Carol", "Dave", "Eve"};
	protected static Server server;
	/** What enabling the plugin printed. */
	protected static String enabled;
	private static final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	@BeforeClass
	public static void start() throws Exception {
		begin();
	}

	/** Starts the server; files are pairs of a name in plugins/SurvivalGamesPlus and its text. */
	protected static void begin(String... files) throws Exception {
		delete(new File("plugins"));
		new File("plugins/SurvivalGamesPlus").mkdirs();
		for (int i = 0; i < files.length; i += 2) {
			Files.write(new File("plugins/SurvivalGamesPlus", files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		for (String table : new String[] {"SurvivalGames", "sg_coins", "sg-ach"}) {
			for (String name : PLAYERS) {
				try {
					sql("DELETE FROM `" + table + "` WHERE player=?", name);
				} catch (SQLException tableNotMadeYet) {
				}
			}
		}
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				console.write(b);
				seen.write(b);
			}
		}, true, "UTF-8"));
		server = new Server();
		server.load();
		enabled = run();
	}

	/** Runs the console lines and gives what they printed. */
	protected static String run(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
		System.out.flush();
		String printed = new String(seen.toByteArray(), StandardCharsets.UTF_8);
		seen.reset();
		return printed;
	}

	/** Runs SQL on the plugin's database; a query gives its first row's first column as text. */
	protected static String sql(String statement, Object... params) throws SQLException {
		try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/minecraft", "minecraft", "enter_here");
				PreparedStatement st = c.prepareStatement(statement)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			if (!st.execute()) {
				return null;
			}
			ResultSet rs = st.getResultSet();
			return rs.next() ? rs.getString(1) : null;
		}
	}

	protected static String stat(String name, String column) throws SQLException {
		return sql("SELECT `" + column + "` FROM SurvivalGames WHERE player=?", name);
	}

	protected static String coins(String name) throws SQLException {
		return sql("SELECT coins FROM sg_coins WHERE player=?", name);
	}

	/** A file of plugins/SurvivalGamesPlus as the server reads it. */
	protected static FileConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/SurvivalGamesPlus", name));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			Arrays.stream(children).forEach(PluginTest::delete);
		}
		f.delete();
	}
}
