// Stand-in for the plug-in's helper library: registering listeners and firing events on the current server.
package core.praya.agarthalib.utility;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public final class ServerEventUtil {
	private ServerEventUtil() {
	}

	public static void registerEvent(Plugin plugin, Listener listener) {
		Bukkit.getPluginManager().registerEvents(listener, plugin);
	}

	public static void callEvent(Event event) {
		Bukkit.getPluginManager().callEvent(event);
	}
}
