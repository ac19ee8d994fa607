// Stand-in for the Bukkit API's static Bukkit facade: forwards to the server made last.
package org.bukkit;

import java.util.List;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	/**
	 * Unlike Bukkit, which refuses a second server, this stub lets each new Server replace the one
	 * made before it.
	 */
	static void setServer(Server current) {
		server = current;
	}

	public static Server getServer() {
		if (server == null) {
			throw new IllegalStateException("no server has been made");
		}
		return server;
	}

	public static PluginManager getPluginManager() {
		return getServer().getPluginManager();
	}

	public static BukkitScheduler getScheduler() {
		return getServer().getScheduler();
	}

	public static List<World> getWorlds() {
		return getServer().getWorlds();
	}

	public static World getWorld(String name) {
		return getServer().getWorld(name);
	}

	public static Player getPlayer(UUID id) {
		return getServer().getPlayer(id);
	}
}
