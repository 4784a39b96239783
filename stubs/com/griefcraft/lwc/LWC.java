// Stand-in for LWC's core: the newest one created is the instance.
package com.griefcraft.lwc;

import com.griefcraft.scripting.ModuleLoader;

public class LWC {

	private static LWC instance;
	private final ModuleLoader moduleLoader = new ModuleLoader();

	LWC() {
		instance = this;
	}

	public static LWC getInstance() {
		return instance;
	}

	public ModuleLoader getModuleLoader() {
		return moduleLoader;
	}
}
