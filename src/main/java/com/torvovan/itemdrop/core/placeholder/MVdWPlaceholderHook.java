package com.torvovan.itemdrop.core.placeholder;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;

/**
 * Answers %identifier_name% for the MVdWPlaceholderAPI plugin, the same way as PlaceholderApiHook.
 */
public class MVdWPlaceholderHook implements PlaceholderReplacer {

	private final ItemDropPlugin plugin;
	private final String identifier;
	private final PlaceholderApiHook resolver;

	public MVdWPlaceholderHook(ItemDropPlugin plugin, String identifier) {
		this.plugin = plugin;
		this.identifier = identifier;
		this.resolver = new PlaceholderApiHook(plugin, identifier);
	}

	public final boolean register() {
		return PlaceholderAPI.registerPlaceholder(this.plugin, this.identifier + "_*", this);
	}

	@Override
	public String onPlaceholderReplace(PlaceholderReplaceEvent event) {
		final String name = event.getPlaceholder().substring(this.identifier.length() + 1);

		return this.resolver.onPlaceholderRequest(event.getPlayer(), name);
	}
}
