/*
 * Checks that a tribute is knocked out of the round even when the death carries no damage cause,
 * or a thorns cause, and that the one player left alive is then named the winner.
 */
package de.melnofen.valley.sg;

import static org.junit.Assert.assertTrue;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.junit.Test;

public class DeathTest extends PluginTest {

	@Test
	public void aDeathWithoutACauseOrByThornsEliminatesTheTribute() {
		// After sg start, 402 ticks bring the three players into play as tributes.
		run("join Alice op", "cmd Alice sg createmap Big_Forest 1", "join Bob", "join Carol", "cmd Alice sg start", "tick 402");
		Player carol = Bukkit.getPlayer("Carol");
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(carol, "Carol died")); // never hurt: no last damage cause
		String out = run();
		assertTrue(out.contains("[Alice] [SurvivalGames] Carol died!"));
		assertTrue(out.contains("[Alice] sidebar InGame - SurvivalGames | Dead: 1 | Alive: 2"));
		Player bob = Bukkit.getPlayer("Bob");
		// Thorns as the last damage cause; Bob's death then leaves only Alice alive.
		bob.setLastDamageCause(new EntityDamageEvent(bob, DamageCause.THORNS, 20));
		Bukkit.getPluginManager().callEvent(new PlayerDeathEvent(bob, "Bob died"));
		assertTrue(run().contains("[Alice] [SurvivalGames] Alice has won the Game, Congratulations!"));
	}
}
