/*
 * Checks map voting through the console runner. Bob's command vote counts once and a second one is
 * refused. The bare vote command lists both maps and the one to be played. Carol votes through her
 * menu, and Bob's quit takes his vote back out of data.yml.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.melnofen.valley.sg.event.PlayerVoteArenaEvent;
import de.melnofen.valley.sg.util.Tools;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Test;

public class VoteTest extends PluginTest {

	@Test
	public void playersVoteOnceByCommandOrMenuAndAQuitTakesTheVoteBack() {
		// Registered before anyone joins; it sets the vote count of Carol's vote events to 10.
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(PlayerVoteArenaEvent e) {
				if (e.getPlayer().getName().equals("Carol")) {
					e.setVotes(10);
				}
			}
		}, SG.getInstance());
		run("join Alice op", "cmd Alice sg createmap Big_Forest 1", "cmd Alice sg createmap Ice_Lake 2", "join Bob", "join Carol");
		String out = run("cmd Bob vote 2", "cmd Bob vote 1", "cmd Bob vote");
		assertTrue(out.contains("[Bob] [SurvivalGames] Deine Stimme wurde zu #2(Ice Lake) hinzugefügt! Deine Map hat nun 1 Stimmen."));
		assertTrue(out.contains("[Bob] [SurvivalGames] Du hast bereits für eine Arena abgestimmt! (Ice Lake)"));
		assertTrue(out.contains("[Bob] #2 Ice Lake | Votes: 1\n[Bob] #1 Big Forest | Votes: 0"));
		assertTrue(out.contains("[Bob] [SurvivalGames] Gespielt wird: Ice Lake"));

		assertTrue(run("use Carol", "click Carol 9").contains("[Carol] closed Vote")); // her own paper
		out = run("use Carol", "click Carol 1");
		assertTrue(out.contains("[Carol] opened \"Vote\" (9 slots) | 0: NAME_TAG x1 \"Map 2\" [Ice Lake, By Unknown, Votes: 1] | 1: NAME_TAG x1 \"Map 1\""));
		assertTrue(out.contains("[Carol] [SurvivalGames] Your vote has been added to Big Forest! Your Arena has now 1 Votes!"));
		assertEquals(11, Tools.getVotes(1));
		// A second pick from the menu is refused, so map 2 still holds only Bob's one vote.
		assertTrue(run("use Carol", "click Carol 0").contains("[Carol] [SurvivalGames] You have already voted.."));
		assertEquals(1, Tools.getVotes(2));

		run("quit Bob");
		// After the quit, the count for map 2 stored in data.yml must be back to 0.
		assertEquals(0, file("data.yml").getInt("arena.2.votes"));
	}
}
