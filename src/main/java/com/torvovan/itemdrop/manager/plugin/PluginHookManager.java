/*
 * Reports whether particular other plugins are hooked by asking the DependencyRegistry it creates.
 * Each isHook method passes a fixed plugin name to hasPlugin. addPlugin records a name in that
 * same registry, and getPluginDependency asks the registry for a name's Dependency type.
 */
package com.torvovan.itemdrop.manager.plugin;

import core.praya.agarthalib.enums.main.Dependency;

import com.torvovan.itemdrop.config.DependencyRegistry;
import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PluginHookManager extends PluginComponent{
	
	private final DependencyRegistry dependencyRegistry;

	protected PluginHookManager(ItemDropPlugin plugin) {
		super(plugin);
		this.dependencyRegistry = new DependencyRegistry(plugin);
	}
	
	public final DependencyRegistry getDependencyRegistry() {
		return this.dependencyRegistry;
	}
	
	/**
	 * The fixed names in these methods must match names recorded through addPlugin. Whether the
	 * comparison ignores case is decided by DependencyRegistry.hasPlugin.
	 */
	public final boolean isHookPlaceholderAPI() {
		return this.hasPlugin("PlaceholderAPI");
	}
	
	public final boolean isHookMVdWPlaceholderAPI() {
		return this.hasPlugin("MVdWPlaceholderAPI");
	}
	
	public final boolean isHookVault() {
		return this.hasPlugin("Vault");
	}
	
	public final boolean isHookHolographicDisplays() {
		return this.hasPlugin("HolographicDisplays");
	}
	
	public final boolean isHookCitizens() {
		return this.hasPlugin("Citizens");
	}
	
	public final boolean isHookMcMMO() {
		return this.hasPlugin("mcMMO");
	}
	
	public final boolean isHookJobsReborn() {
		return this.hasPlugin("JobsReborn");
	}
	
	public final boolean isHookSkillAPI() {
		return this.hasPlugin("SkillAPI");
	}
	
	public final boolean isHookMythicMobs() {
		return this.hasPlugin("MythicMobs");
	}
	
	public final boolean hasPlugin(String plugin) {
		return this.getDependencyRegistry().hasPlugin(plugin);
	}
	
	public final Dependency getPluginDependency(String plugin) {
		return this.getDependencyRegistry().getPluginDependency(plugin);
	}
	
	public final void addPlugin(String plugin) {
		this.getDependencyRegistry().addPlugin(plugin);
	}
}
