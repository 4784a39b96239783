// Stand-in for the MysqlPlayerDataBridge plugin: offline money kept in memory in place of its MySQL database.
package net.craftersland.data.bridge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.plugin.java.JavaPlugin;

public class PD extends JavaPlugin {

	public static PD api;
	private final Map<UUID, Double> money = new HashMap<>();

	public PD() {
		api = this;
	}

	public double getDatabaseOfflineMoney(UUID player) {
		return money.getOrDefault(player, 0.0);
	}

	public void setDatabaseOfflineMoney(UUID player, double amount) {
		money.put(player, amount);
	}
}
