package com.torvovan.itemdrop.base.handler;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

/**
 * Base of the configs. setup loads the config again from its file.
 */
public abstract class ConfigHandler {

	protected final ItemDropPlugin plugin;

	protected ConfigHandler(ItemDropPlugin plugin) {
		this.plugin = plugin;
	}

	public abstract void setup();
}
