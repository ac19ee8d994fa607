/*
 * Reads dependency names, grouped by Dependency type, from the DependencyConfig it creates. It can
 * also map a plugin name back to the type that lists it.
 */
package com.torvovan.itemdrop.manager.plugin;

import core.praya.agarthalib.enums.main.Dependency;

import java.util.Collection;

import com.torvovan.itemdrop.config.DependencyConfig;
import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class DependencyManager extends PluginComponent {
	
	private final DependencyConfig dependencyConfig;
	
	protected DependencyManager(ItemDropPlugin plugin) {
		super(plugin);
		this.dependencyConfig = new DependencyConfig(plugin);
	}
	
	public final DependencyConfig getDependencyConfig() {
		return this.dependencyConfig;
	}
	
	public final Collection<String> getDependencies(Dependency type) {
		return this.getDependencyConfig().getDependencies(type);
	}
	
	public final boolean isDependencyLoaded(Dependency type) {
		return this.getDependencyConfig().isDependencyLoaded(type);
	}
	
	public final boolean hasDependency() {
		return this.getDependencyConfig().hasDependency();
	}
	
	/**
	 * Tries each Dependency value in declaration order and each name listed under it, matching
	 * ignoring case. The first match wins, so a name listed under two types returns the earlier
	 * type. Null means no type lists the name.
	 */
	public final Dependency getDependency(String dependency) {
		for (Dependency type : Dependency.values()) {
			for (String depends : this.getDependencies(type)) {
				if (depends.equalsIgnoreCase(dependency)) {
					
					return type;
				}
			}
		}
		return null;
	}
	
	public final boolean isDependencyExists(String dependency) {
		return this.getDependency(dependency) != null;
	}
}
