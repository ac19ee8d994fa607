// Stand-in for the plug-in's helper library: version bridges; only the player one, for the client's locale.
package core.praya.agarthalib.bridge.unity;

import org.bukkit.entity.Player;

public final class Bridge {
	private static final BridgePlayer PLAYER = new BridgePlayer();

	private Bridge() {
	}

	public static BridgePlayer getBridgePlayer() {
		return PLAYER;
	}

	public static final class BridgePlayer {
		public String getLocale(Player player) {
			return player.getLocale();
		}
	}
}
