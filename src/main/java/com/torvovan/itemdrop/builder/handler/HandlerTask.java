package com.torvovan.itemdrop.builder.handler;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

/**
 * Base of the scheduled tasks: the plugin whose managers they work on.
 */
public abstract class HandlerTask {

	protected final ItemDropPlugin plugin;

	protected HandlerTask(ItemDropPlugin plugin) {
		this.plugin = plugin;
	}
}
