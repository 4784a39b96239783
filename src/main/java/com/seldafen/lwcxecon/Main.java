/*
 * Plugin entry point that wires Vault's economy and permission services and LWC together and holds
 * the addon's settings in static fields that the event module reads. Enabling needs an economy
 * provider. Without one, it stops before the module is registered and the config is loaded, so no
 * charges or refunds happen. loadConfig copies config values into the statics and is run at enable
 * and again on every LWC reload.
 */
package com.seldafen.lwcxecon;

import com.griefcraft.lwc.LWC;
import com.griefcraft.lwc.LWCPlugin;
import com.seldafen.lwcxecon.Events.Events;

import java.io.File;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static LWCPlugin lwc = null;
	public static Plugin lwcxea = null;
	public static Economy econ = null;
	public static Permission perms = null;
	public static FileConfiguration config;
	public static File cfile;
	/**
	 * Fee taken per protection and given back on removal. loadConfig keeps it at zero or above.
	 */
	public static double charge = 0.0d;
    public static boolean refund = false;
    public static String chargeMessage = "&eCharged $%FEE% for protection. Thank you.";
    public static String refundMessage = "&eRefunded $%FEE% for protection removal.";
    public static String notEnoughMessage = "&cYou do not have enought money to lock this! Requires $%FEE%";
    /**
     * When true, refunds to offline owners go through the data bridge's database balance instead
     * of the economy.
     */
    public static boolean MysqlPlayerDataBridge = false;
    public static boolean StopIfHooksNotFound = true;
    
	@Override
	public void onEnable() {
		
		lwc = (LWCPlugin) getServer().getPluginManager().getPlugin("LWC");
		lwcxea = getServer().getPluginManager().getPlugin("LWCX-EconAddon");

		// Returning here leaves the Events module unregistered, so protections stay free.
		if (!setupEconomy()) {
			getServer().getConsoleSender().sendMessage(ChatColor.RED + "No Vault economy provider found!");
			return;
		}
		setupPermissions();
		
		Main.lwc.getLWC();
        // Registering the module is what routes LWC's protection events to Events.
        LWC.getInstance().getModuleLoader().registerModule(this, new Events());
		
		// Copies default values into the saved file before loadConfig reads it, so keys missing
		// from the file still get their defaults.
		lwcxea.getConfig().options().copyDefaults(true);
        lwcxea.saveConfig();
        loadConfig();
        
		getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "LWCX-EconAddon has been Enabled!");
	}
	
	@Override
	public void onDisable() {
		getServer().getConsoleSender().sendMessage(ChatColor.RED + "LWCX-EconAddon has been Disabled!");
	}
    
	/**
	 * Static so that Events can call it on reload. It depends on lwcxea having been set in
	 * onEnable.
	 */
	public static void loadConfig() {
		MysqlPlayerDataBridge = lwcxea.getConfig().getBoolean("Hooks.MysqlPlayerDataBridge");
		StopIfHooksNotFound = lwcxea.getConfig().getBoolean("Hooks.StopIfHooksNotFound");
		// The bridge hook is checked only when enabled. A missing bridge either shuts the server
		// down or, if StopIfHooksNotFound is false, just logs the problem.
		if (MysqlPlayerDataBridge) {
			if (Bukkit.getServer().getPluginManager().getPlugin("MysqlPlayerDataBridge") == null) {
				Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "MysqlPlayerDataBridge is not installed on the server!");
				if (StopIfHooksNotFound) {
					Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + "Server with shutdown as defined in LWCX-EconAddon config!");
					Bukkit.shutdown();
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Hooked into MysqlPlayerDataBridge!");
			}
		}
		
		charge = lwcxea.getConfig().getDouble("LWCEcoAddonSettings.ProtectionCharge");
		refund = lwcxea.getConfig().getBoolean("LWCEcoAddonSettings.RefundAfterUnlock");
		chargeMessage = lwcxea.getConfig().getString("Messages.Charge");
		refundMessage = lwcxea.getConfig().getString("Messages.Refund");
		notEnoughMessage = lwcxea.getConfig().getString("Messages.NotEnoughtMoney");
		// A negative charge is clamped to zero in memory and written back to the file, e.g. -5
		// becomes 0.0 and disables both charging and refunds.
		if (charge < 0.0d) {
			charge = 0.0d;
			lwcxea.getConfig().set("LWCEcoAddonSettings.ProtectionCharge", "0.0");
			lwcxea.saveConfig();
		}
	}
    
	/**
	 * Succeeds only if Vault is installed, an economy service is registered and it returns a
	 * provider.
	 */
	private boolean setupEconomy() {
		if (getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		if (econ != null) {
			return true;
		} else {
			return false;
		}
		
	}
	
    /**
     * The permission handle set here is used by Events to check the bypass permission for owners
     * who may be offline, by world and name.
     */
    private boolean setupPermissions()
    {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        perms = rsp.getProvider();
        if (perms != null) {
        	return true;
        } else {
        	return false;
        }
    }
    
}
