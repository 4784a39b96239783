// Stand-in for a Minecraft player, known to the stand-in server by name.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final String name;
	public final Set<String> permissions = new HashSet<>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/**
	 * This prints the message to standard output prefixed with the name, whereas Bukkit sends it
	 * to the player.
	 */
	@Override
	public void sendMessage(String message) {
		super.sendMessage("[" + name + "] " + message);
	}
}
