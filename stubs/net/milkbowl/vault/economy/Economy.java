// Stand-in for Vault's economy service: balances by player name, kept in memory.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {

	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	public void depositPlayer(String name, double amount) {
		balances.merge(name, amount, Double::sum);
	}

	public void depositPlayer(Player player, double amount) {
		depositPlayer(player.getName(), amount);
	}

	/**
	 * Returns nothing, unlike Vault, whose withdrawPlayer returns an EconomyResponse.
	 */
	public void withdrawPlayer(Player player, double amount) {
		depositPlayer(player, -amount);
	}
}
