/*
 * A manager holding only the plugin reference. Its protected constructor keeps creation within
 * this package.
 */
package com.torvovan.itemdrop.manager.plugin;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class ItemManager extends PluginComponent {

	protected ItemManager(ItemDropPlugin plugin) {
		super(plugin);
	}
}
