// Stand-in for the second placeholder plug-in's request: which placeholder, for which player.
package be.maximvdw.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderReplaceEvent {
	private final Player player;
	private final String placeholder;

	public PlaceholderReplaceEvent(Player player, String placeholder) {
		this.player = player;
		this.placeholder = placeholder;
	}

	public Player getPlayer() {
		return player;
	}

	// The placeholder without its % signs, e.g. "name_prefix".
	public String getPlaceholder() {
		return placeholder;
	}
}
