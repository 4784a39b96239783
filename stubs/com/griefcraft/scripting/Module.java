// Stand-in for LWC's module interface.
package com.griefcraft.scripting;

import com.griefcraft.lwc.LWC;
import com.griefcraft.scripting.event.*;

public interface Module {

	void load(LWC lwc);

	void onAccessRequest(LWCAccessEvent evt);

	void onBlockInteract(LWCBlockInteractEvent evt);

	void onCommand(LWCCommandEvent evt);

	void onDestroyProtection(LWCProtectionDestroyEvent evt);

	void onDropItem(LWCDropItemEvent evt);

	void onEntityInteract(LWCEntityInteractEvent evt);

	void onEntityInteractProtection(LWCProtectionInteractEntityEvent evt);

	void onMagnetPull(LWCMagnetPullEvent evt);

	void onPostRegistration(LWCProtectionRegistrationPostEvent evt);

	void onPostRemoval(LWCProtectionRemovePostEvent evt);

	void onProtectionInteract(LWCProtectionInteractEvent evt);

	void onRedstone(LWCRedstoneEvent evt);

	void onRegisterEntity(LWCProtectionRegisterEntityEvent evt);

	void onRegisterProtection(LWCProtectionRegisterEvent evt);

	void onSendLocale(LWCSendLocaleEvent evt);

	void onReload(LWCReloadEvent evt);
}
