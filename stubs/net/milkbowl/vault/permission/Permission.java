// Stand-in for Vault's permission service: it asks the server's player of that name, online or not.
package net.milkbowl.vault.permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Permission {

	public boolean playerHas(String world, String name, String permission) {
		Player player = Bukkit.getServer().players.get(name);
		return player != null && player.hasPermission(permission);
	}
}
