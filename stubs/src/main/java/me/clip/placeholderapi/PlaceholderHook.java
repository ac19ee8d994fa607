// Stand-in for the first placeholder plug-in's hook: answers %identifier_params% for a player.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public abstract class PlaceholderHook {
	public abstract String onPlaceholderRequest(Player player, String params);
}
