// Stand-in for the CraftBukkit 1.7.10 server: the colour-code helpers of Bukkit's ChatColor.
package org.bukkit;

public final class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fA-Fk-oK-OrR])", "§");
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("§[0-9a-fA-Fk-oK-OrR]", "");
	}
}
