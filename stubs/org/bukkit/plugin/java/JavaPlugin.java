// Stand-in for Bukkit's plugin base class; its settings live in plugins/NAME/config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

	/**
	 * Assigned by Server.install; Bukkit has no such field and names plugins from plugin.yml.
	 */
	public String name;
	private FileConfiguration config;

	public Server getServer() {
		return Bukkit.getServer();
	}

	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	@Override
	public void saveConfig() {
		getConfig().save();
	}

	@Override
	public void reloadConfig() {
		config = new FileConfiguration(new File("plugins/" + name + "/config.yml"), getClass().getResourceAsStream("/config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
