// Stand-in for the Bukkit API's Plugin: what the server knows of a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	String getName();

	File getDataFolder();

	boolean isEnabled();
}
