// Stand-in for the plug-in's helper library: sounds played to a player.
package core.praya.agarthalib.utility;

import core.praya.agarthalib.enums.branch.SoundEnum;
import org.bukkit.entity.Player;

public final class SenderUtil {
	private SenderUtil() {
	}

	public static void playSound(Player player, SoundEnum sound) {
		player.playSound(player.getLocation(), sound.name(), 1f, 1f);
	}
}
