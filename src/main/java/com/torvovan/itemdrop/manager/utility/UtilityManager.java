/*
 * A manager holding only the plugin reference inherited from its base.
 */
package com.torvovan.itemdrop.manager.utility;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class UtilityManager extends PluginComponent {

	public UtilityManager(ItemDropPlugin plugin) {
		super(plugin);
	}
}
