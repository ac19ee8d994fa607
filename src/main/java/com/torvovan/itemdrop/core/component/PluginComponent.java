package com.torvovan.itemdrop.core.component;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

/**
 * Base of every manager: the plugin it belongs to.
 */
public abstract class PluginComponent {

	protected final ItemDropPlugin plugin;

	protected PluginComponent(ItemDropPlugin plugin) {
		this.plugin = plugin;
	}
}
