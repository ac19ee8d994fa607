// Stand-in for the plug-in's helper library: world look-ups on the current server.
package core.praya.agarthalib.utility;

import org.bukkit.Bukkit;
import org.bukkit.World;

public final class WorldUtil {
	private WorldUtil() {
	}

	public static World getWorld(String name) {
		return Bukkit.getWorld(name);
	}
}
