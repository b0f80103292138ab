/*
 * Hands other classes the plugin instance that onEnable stores in SurvivalGames.sg.
 */
package de.melnofen.valley.sg;

public class SG {

	public static SurvivalGames getInstance() {
		return SurvivalGames.sg;
	}
	
}
