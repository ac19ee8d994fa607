// Stand-in for the plug-in's helper library: player look-ups on the current server.
package core.praya.agarthalib.utility;

import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class PlayerUtil {
	private PlayerUtil() {
	}

	// A player the server knows, or null.
	public static Player getPlayer(UUID id) {
		return Bukkit.getPlayer(id);
	}
}
