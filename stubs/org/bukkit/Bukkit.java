// Stand-in for the Bukkit API's static access to the running server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server;
	}

	public static Player getPlayer(UUID id) {
		return server.online.get(id);
	}

	public static Server getScheduler() {
		return server;
	}

	/**
	 * Only sets a flag; Bukkit stops the server.
	 */
	public static void shutdown() {
		server.stopped = true;
	}
}
