package com.torvovan.itemdrop.core.placeholder;

import com.torvovan.itemdrop.manager.plugin.PlaceholderManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;

/**
 * Answers %identifier_name% for the MVdWPlaceholderAPI plugin. It names no PlaceholderAPI class,
 * so it loads on a server without that plugin.
 */
public class MVdWPlaceholderHook implements PlaceholderReplacer {

	private final ItemDropPlugin plugin;
	private final String identifier;

	public MVdWPlaceholderHook(ItemDropPlugin plugin, String identifier) {
		this.plugin = plugin;
		this.identifier = identifier;
	}

	public final boolean register() {
		return PlaceholderAPI.registerPlaceholder(this.plugin, this.identifier + "_*", this);
	}

	/**
	 * A player placeholder of the name first, else the configured placeholder; null for neither.
	 */
	@Override
	public String onPlaceholderReplace(PlaceholderReplaceEvent event) {
		final PlaceholderManager placeholderManager = this.plugin.getPluginManager().getPlaceholderManager();
		final String name = event.getPlaceholder().substring(this.identifier.length() + 1);
		final String value = placeholderManager.getPlayerPlaceholder(event.getPlayer(), name);

		return value != null ? value : placeholderManager.getPlaceholder(name);
	}
}
