/*
 * Charges players for creating LWC protections and refunds them when protections are removed, as
 * an LWC module whose other hooks do nothing. Registration and removal both act only when refunds
 * are enabled and the charge is above zero, reading the shared static settings and the economy and
 * permission handles held by Main. When LWC reloads, the settings are read again so later events
 * use the new values. Player messages are scheduled two ticks later instead of being sent inside
 * the event.
 */
package com.seldafen.lwcxecon.Events;

import com.griefcraft.lwc.LWC;
import com.griefcraft.scripting.Module;
import com.griefcraft.scripting.event.LWCAccessEvent;
import com.griefcraft.scripting.event.LWCBlockInteractEvent;
import com.griefcraft.scripting.event.LWCCommandEvent;
import com.griefcraft.scripting.event.LWCDropItemEvent;
import com.griefcraft.scripting.event.LWCEntityInteractEvent;
import com.griefcraft.scripting.event.LWCMagnetPullEvent;
import com.griefcraft.scripting.event.LWCProtectionDestroyEvent;
import com.griefcraft.scripting.event.LWCProtectionInteractEntityEvent;
import com.griefcraft.scripting.event.LWCProtectionInteractEvent;
import com.griefcraft.scripting.event.LWCProtectionRegisterEntityEvent;
import com.griefcraft.scripting.event.LWCProtectionRegisterEvent;
import com.griefcraft.scripting.event.LWCProtectionRegistrationPostEvent;
import com.griefcraft.scripting.event.LWCProtectionRemovePostEvent;
import com.griefcraft.scripting.event.LWCRedstoneEvent;
import com.griefcraft.scripting.event.LWCReloadEvent;
import com.griefcraft.scripting.event.LWCSendLocaleEvent;
import com.seldafen.lwcxecon.Main;

import java.util.UUID;

import net.craftersland.data.bridge.PD;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Events implements Module {

    @Override
    public void load(LWC lwc) {

    }

    @Override
    public void onAccessRequest(LWCAccessEvent evt) {

    }

    @Override
    public void onBlockInteract(LWCBlockInteractEvent evt) {

    }
    
    @Override
    public void onCommand(LWCCommandEvent evt) {

    }
    
    @Override
    public void onDestroyProtection(LWCProtectionDestroyEvent evt) {

    }
    
    @Override
    public void onDropItem(LWCDropItemEvent evt) {

    }

    @Override
    public void onEntityInteract(LWCEntityInteractEvent evt) {

    }

    @Override
    public void onEntityInteractProtection(LWCProtectionInteractEntityEvent evt) {

    }
    
    @Override
    public void onMagnetPull(LWCMagnetPullEvent evt) {

    }
    
    @Override
    public void onPostRegistration(LWCProtectionRegistrationPostEvent evt) {

    }
    
    @Override
    public void onPostRemoval(LWCProtectionRemovePostEvent evt) {
        // Both conditions gate the refund, so a zero charge or disabled refunds leaves removal
        // untouched.
        if (Main.refund) {
        	if (Main.charge > 0) {
        		UUID owner = UUID.fromString(evt.getProtection().getOwner());
        		String ownerName = evt.getProtection().getFormattedOwnerPlayerName();
        		// Keeps only the text before the first space of the formatted owner name, because
        		// the permission lookup below is done by player name.
        		ownerName = ownerName.substring(0, ownerName.indexOf(" "));
        		// Owners holding the bypass permission were never charged at registration, so they
        		// get no refund here either.
        		if (Main.perms.playerHas(evt.getProtection().getWorld(), ownerName, "lwcxecon.bypass")) {
        			if (Bukkit.getPlayer(owner) != null) {
        				Bukkit.getPlayer(owner).sendMessage(ChatColor.YELLOW + "You have bypassed the protection refund");
        			}
            	} else {
            		// The deposit route depends on where the owner is: online players are paid
            		// directly, offline ones through the data bridge's stored balance when that
            		// hook is on, and otherwise by name through the economy.
            		if (Bukkit.getPlayer(owner) != null) {
            			Main.econ.depositPlayer(Bukkit.getPlayer(owner), Main.charge);
            		} else if (Main.MysqlPlayerDataBridge) {
            			// Reads the stored offline balance and writes it back with the charge
            			// added.
            			PD.api.setDatabaseOfflineMoney(owner, PD.api.getDatabaseOfflineMoney(owner) + Main.charge);
            		} else {
            			Main.econ.depositPlayer(ownerName, Main.charge);
            		}
        			// Rounds to two decimals for display, e.g. a charge of 1.256 gives 125.6,
        			// rounded to 126, then 1.26.
        			double chargeRounded = Math.round(Main.charge * 100.0) / 100.0;
        			final String message = Main.refundMessage.replace("&", "§").replace("%FEE%", String.valueOf(chargeRounded));
        			// The owner is looked up again when the delayed task runs, so the message
        			// reaches them only if they are online at that time.
        			Bukkit.getScheduler().runTaskLater(Main.lwcxea, () -> {
        				Player player = Bukkit.getPlayer(owner);
        				if (player != null) {
        					player.sendMessage(message);
        				}
        			}, 2);
            	}
        	}
        }
    }
    
    @Override
    public void onProtectionInteract(LWCProtectionInteractEvent evt) {

    }
    
    @Override
    public void onRedstone(LWCRedstoneEvent evt) {

    }

    @Override
    public void onRegisterEntity(LWCProtectionRegisterEntityEvent evt) {

    }

    @Override
    public void onRegisterProtection(LWCProtectionRegisterEvent evt) {
        if (Main.refund) {
        	if (Main.charge > 0) {
        		Player owner = evt.getPlayer();
        		// Bypassing players pay nothing and create the protection for free.
        		if (owner.hasPermission("lwcxecon.bypass")) {
        			owner.sendMessage(ChatColor.YELLOW + "You have bypassed the protection refund");
            	} else {
            		// Cancelling the event when the balance is below the charge stops the
            		// protection from being created, so nothing is withdrawn.
            		if (Main.econ.getBalance(owner) < Main.charge) {
            			double chargeRounded = Math.round(Main.charge * 100.0) / 100.0;
            			owner.sendMessage(Main.notEnoughMessage.replace("&", "§").replace("%FEE%", String.valueOf(chargeRounded)));
                    	evt.setCancelled(true);
            		} else {
            			// Money is withdrawn only once the balance check has passed. The
            			// protection then goes ahead.
            			Main.econ.withdrawPlayer(owner, Main.charge);
            			double chargeRounded = Math.round(Main.charge * 100.0) / 100.0;
            			final String message = Main.chargeMessage.replace("&", "§").replace("%FEE%", String.valueOf(chargeRounded));
            			Bukkit.getScheduler().runTaskLater(Main.lwcxea, () -> owner.sendMessage(message), 2);
            		}
            	}
        	}
        }
    }

    @Override
    public void onSendLocale(LWCSendLocaleEvent evt) {

    }

    @Override
    public void onReload(LWCReloadEvent evt) {
    	// Reloads the file from disk first so that loadConfig copies fresh values into Main's
    	// statics.
    	Main.lwcxea.reloadConfig();
    	Main.loadConfig();
    }


}
