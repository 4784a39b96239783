// Stand-in for LWC's event after a protection is removed.
package com.griefcraft.scripting.event;

import com.griefcraft.model.Protection;

public class LWCProtectionRemovePostEvent {

	private final Protection protection;

	public LWCProtectionRemovePostEvent(Protection protection) {
		this.protection = protection;
	}

	public Protection getProtection() {
		return protection;
	}
}
