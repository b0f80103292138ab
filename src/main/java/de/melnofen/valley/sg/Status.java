/*
 * Names the five phases a round can be in; onEnable puts the game into LOBBY when the plugin
 * starts.
 */
package de.melnofen.valley.sg;

public enum Status {

	LOBBY, WARMUP, INGAME, DEATHMATCH, RESTARTING;
	
}
