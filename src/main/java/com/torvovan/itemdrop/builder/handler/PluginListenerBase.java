package com.torvovan.itemdrop.builder.handler;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

/**
 * Base of the plugin's listeners: the plugin they read managers from.
 */
public abstract class PluginListenerBase {

	protected final ItemDropPlugin plugin;

	protected PluginListenerBase(ItemDropPlugin plugin) {
		this.plugin = plugin;
	}
}
