// Stand-in for LWC's event before a player's protection is created; cancelling it stops that.
package com.griefcraft.scripting.event;

import org.bukkit.entity.Player;

public class LWCProtectionRegisterEvent {

	private final Player player;
	private boolean cancelled;

	public LWCProtectionRegisterEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
