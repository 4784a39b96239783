// Stand-in for an LWC protection of a block.
package com.griefcraft.model;

import org.bukkit.entity.Player;

public class Protection {

	public final Player owner;

	public Protection(Player owner) {
		this.owner = owner;
	}

	public String getOwner() {
		return owner.getUniqueId().toString();
	}

	public String getFormattedOwnerPlayerName() {
		return owner.getName() + " (" + getOwner() + ")";
	}

	/**
	 * Fixed "world", whereas LWC returns the protection's own world.
	 */
	public String getWorld() {
		return "world";
	}
}
