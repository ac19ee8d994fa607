/*
 * Gives other components access to the drop service, returning the same instance on every call.
 */
package com.torvovan.itemdrop.manager.plugin;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.drop.DropService;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

/**
 * Holds the single DropService built when this manager is created.
 */
public class DropManager extends PluginComponent {
	
	private DropService dropService;
	
	protected DropManager(ItemDropPlugin plugin) {
		super(plugin);
		// Built in the constructor, so getDropService never returns null.
		this.dropService = new DropService(plugin);
	}
	
	public final DropService getDropService() {
		return this.dropService;
	}
	
}
