// Stand-in for the Minecraft server: it loads plugin.yml's plugin beside LWC and Vault, then plays console lines.
package org.bukkit;

import com.griefcraft.lwc.LWC;
import com.griefcraft.lwc.LWCPlugin;
import com.griefcraft.model.Protection;
import com.griefcraft.scripting.Module;
import com.griefcraft.scripting.event.LWCProtectionRegisterEvent;
import com.griefcraft.scripting.event.LWCProtectionRemovePostEvent;
import com.griefcraft.scripting.event.LWCReloadEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.craftersland.data.bridge.PD;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server extends CommandSender {

	public final Map<String, Player> players = new HashMap<>();
	final Map<UUID, Player> online = new HashMap<>();
	public boolean stopped;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Economy economy = new Economy();
	private final List<Protection> protections = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final JavaPlugin plugin;

	public Server(String... pluginNames) throws Exception {
		Bukkit.server = this;
		install("LWC", new LWCPlugin());
		install("Vault", new JavaPlugin());
		for (String name : pluginNames) {
			install(name, name.equals("MysqlPlayerDataBridge") ? new PD() : new JavaPlugin());
		}
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		install(description.get("name"), plugin);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!server.stopped && (line = in.readLine()) != null && !line.equals("stop")) {
			server.console(line);
		}
		server.plugin.onDisable();
	}

	private void install(String name, JavaPlugin plugin) {
		plugin.name = name;
		plugins.put(name, plugin);
	}

	public void console(String line) {
		String[] words = line.split(" ");
		Player player = players.get(words.length > 1 ? words[1] : "");
		List<Module> modules = LWC.getInstance().getModuleLoader().modules;
		switch (words[0]) {
		case "join":
			if (player == null) {
				players.put(words[1], player = new Player(words[1]));
			}
			online.put(player.getUniqueId(), player);
			if (words.length > 2) {
				economy.depositPlayer(player, Double.parseDouble(words[2]));
			}
			break;
		case "quit":
			online.remove(player.getUniqueId());
			break;
		case "perm":
			player.permissions.add(words[2]);
			break;
		case "lock":
			LWCProtectionRegisterEvent register = new LWCProtectionRegisterEvent(player);
			modules.forEach(module -> module.onRegisterProtection(register));
			if (!register.isCancelled()) {
				protections.add(new Protection(player));
			}
			break;
		case "unlock":
			for (Protection protection : protections) {
				if (protection.owner == player) {
					protections.remove(protection);
					modules.forEach(module -> module.onPostRemoval(new LWCProtectionRemovePostEvent(protection)));
					break;
				}
			}
			break;
		case "money":
			sendMessage(words[1] + " has " + economy.getBalance(player)
					+ (getPlugin("MysqlPlayerDataBridge") == null ? "" : ", offline " + PD.api.getDatabaseOfflineMoney(player.getUniqueId())));
			break;
		case "reload":
			modules.forEach(module -> module.onReload(new LWCReloadEvent()));
			break;
		default:
			sendMessage("Unknown command: " + line);
		}
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
	}

	public CommandSender getConsoleSender() {
		return this;
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/**
	 * Never null here, and any class but Economy gets a new Permission, whereas Bukkit's
	 * ServicesManager gives null when nothing is registered.
	 */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return new RegisteredServiceProvider<>(service.cast(service == Economy.class ? economy : new Permission()));
	}

	/**
	 * The plugin and delay are ignored, and the task runs once the current console line finishes,
	 * unlike Bukkit's scheduler, which waits the given number of ticks.
	 */
	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		tasks.add(task);
	}
}
