/*
 * Holds only the plugin reference inherited from its base and adds no behaviour.
 */
package com.torvovan.itemdrop.drop;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class DropService extends PluginComponent {

	public DropService(ItemDropPlugin plugin) {
		super(plugin);
	}
}
