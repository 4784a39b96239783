// Stand-in for Bukkit's chat colours.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only three of Bukkit's colours.
	 */
	GREEN('a'), RED('c'), YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
