/*
 * Registers with PlaceholderAPI under a given identifier and answers its requests through the
 * plugin's placeholder manager. A per-player value is preferred over a fixed configured one.
 */
package com.torvovan.itemdrop.core.placeholder;

import com.torvovan.itemdrop.manager.plugin.PlaceholderManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderHook;

import org.bukkit.entity.Player;

/**
 * Answers %identifier_name% for the PlaceholderAPI plugin.
 */
public class PlaceholderApiHook extends PlaceholderHook {

	private final ItemDropPlugin plugin;
	private final String identifier;

	public PlaceholderApiHook(ItemDropPlugin plugin, String identifier) {
		this.plugin = plugin;
		this.identifier = identifier;
	}

	public final boolean hook() {
		// Returns whatever PlaceholderAPI reports for the registration. The name passed to
		// onPlaceholderRequest is the part after "identifier_".
		return PlaceholderAPI.registerPlaceholderHook(this.identifier, this);
	}

	/**
	 * A player placeholder of the name first, else the configured placeholder; null for neither.
	 */
	@Override
	public String onPlaceholderRequest(Player player, String name) {
		final PlaceholderManager placeholderManager = this.plugin.getPluginManager().getPlaceholderManager();
		final String value = placeholderManager.getPlayerPlaceholder(player, name);

		// When neither lookup knows the name, null is returned to PlaceholderAPI.
		return value != null ? value : placeholderManager.getPlaceholder(name);
	}
}
