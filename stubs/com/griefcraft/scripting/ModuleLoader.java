// Stand-in for LWC's module loader: it keeps the modules for the stand-in server to call.
package com.griefcraft.scripting;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class ModuleLoader {

	public final List<Module> modules = new ArrayList<>();

	public void registerModule(Plugin plugin, Module module) {
		modules.add(module);
	}
}
