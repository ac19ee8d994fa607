// Stand-in for the Bukkit API's OfflinePlayer: a player known by id and name.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();

	String getName();
}
