package com.torvovan.itemdrop.config;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.enums.main.Dependency;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of the other plugins found on the server, and the dependency type each one has.
 */
public class DependencyRegistry extends PluginComponent {

	private final List<String> plugins;

	public DependencyRegistry(ItemDropPlugin plugin) {
		super(plugin);
		this.plugins = new ArrayList<String>();
	}

	public final void addPlugin(String name) {
		this.plugins.add(name);
	}

	public final boolean hasPlugin(String name) {
		for (String plugin : this.plugins) {
			if (plugin.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The type listed for the name in the dependency file, or null.
	 */
	public final Dependency getPluginDependency(String name) {
		return this.plugin.getPluginManager().getDependencyManager().getDependency(name);
	}
}
