package com.torvovan.itemdrop.builder.handler;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

/**
 * Base of the API managers: the plugin whose managers they pass calls on to.
 */
public abstract class HandlerManager {

	protected final ItemDropPlugin plugin;

	protected HandlerManager(ItemDropPlugin plugin) {
		this.plugin = plugin;
	}
}
