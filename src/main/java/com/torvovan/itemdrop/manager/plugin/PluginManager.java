/*
 * Holds the ten plugin-level managers and builds them all together in initialize. Until initialize
 * has run, every getter returns null, so it must be called before any manager is used. Each
 * manager receives only the plugin and is constructed in the order written.
 */
package com.torvovan.itemdrop.manager.plugin;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PluginManager extends PluginComponent {

	/**
	 * Package-private rather than private, so other classes in this package can read or set it.
	 */
	boolean initialized = false;
	private DataManager dataManager;
	private LangManager languageManager;
	private CommandManager commandManager;
	private DependencyManager dependencyManager;
	private PluginHookManager pluginHookManager;
	private PlaceholderManager placeholderManager;
	private ItemManager itemManager;
	private DropManager dropManager;
	private TaskManager taskManager;
	private PluginPropertiesManager pluginPropertiesManager;
	
	public PluginManager(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	public final void initialize() {
		if (!this.initialized) {
			// The flag is set before anything is constructed. A nested call to initialize made
			// while a manager is being built therefore returns at once instead of building a
			// second set, although that caller still sees null for managers not yet assigned. A
			// later call also leaves the existing instances in place.
			this.initialized = true;
			this.dataManager = new DataManager(plugin);
			this.placeholderManager = new PlaceholderManager(plugin);
			this.languageManager = new LangManager(plugin);
			this.commandManager = new CommandManager(plugin);
			this.dependencyManager = new DependencyManager(plugin);
			this.pluginHookManager = new PluginHookManager(plugin);
			this.itemManager = new ItemManager(plugin);
			this.dropManager = new DropManager(plugin);
			this.taskManager = new TaskManager(plugin);
			this.pluginPropertiesManager = new PluginPropertiesManager(plugin);
		}
	}
	
	public final CommandManager getCommandManager() {
		return this.commandManager;
	}
	
	public final DataManager getDataManager() {
		return this.dataManager;
	}
	
	public final DependencyManager getDependencyManager() {
		return this.dependencyManager;
	}
	
	public final PluginHookManager getPluginHookManager() {
		return this.pluginHookManager;
	}
	
	public final LangManager getLanguageManager() {
		return this.languageManager;
	}
	
	public final PlaceholderManager getPlaceholderManager() {
		return this.placeholderManager;
	}
	
	public final ItemManager getItemManager() {
		return this.itemManager;
	}
	
	public final DropManager getDropManager() {
		return this.dropManager;
	}
	
	public final TaskManager getTaskManager() {
		return this.taskManager;
	}
	
	public final PluginPropertiesManager getPluginPropertiesManager() {
		return this.pluginPropertiesManager;
	}
}
