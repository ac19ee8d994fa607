package com.torvovan.itemdrop.config;

import com.torvovan.itemdrop.base.handler.ConfigHandler;
import com.torvovan.itemdrop.manager.plugin.DataManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.enums.main.Dependency;
import core.praya.agarthalib.utility.FileUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Loads the bundled list of plugin names for each dependency type.
 */
public class DependencyConfig extends ConfigHandler {

	private final HashMap<Dependency, List<String>> mapDependency;

	public DependencyConfig(ItemDropPlugin plugin) {
		super(plugin);
		this.mapDependency = new HashMap<Dependency, List<String>>();
		this.setup();
	}

	/**
	 * A type the file does not list gives an empty list.
	 */
	public final Collection<String> getDependencies(Dependency type) {
		return this.mapDependency.containsKey(type) ? this.mapDependency.get(type) : new ArrayList<String>();
	}

	/**
	 * True when every plugin listed for the type is enabled on the server.
	 */
	public final boolean isDependencyLoaded(Dependency type) {
		for (String dependency : this.getDependencies(type)) {
			if (!Bukkit.getPluginManager().isPluginEnabled(dependency)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when any type lists at least one plugin.
	 */
	public final boolean hasDependency() {
		for (List<String> dependencies : this.mapDependency.values()) {
			if (!dependencies.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void setup() {
		this.mapDependency.clear();

		DataManager dataManager = this.plugin.getPluginManager().getDataManager();
		String path = dataManager.getPath("Path_File_Dependency");
		FileConfiguration config = FileUtil.getFileConfigurationResource(this.plugin, path);

		for (String key : config.getKeys(false)) {
			for (Dependency type : Dependency.values()) {
				if (type.name().equalsIgnoreCase(key)) {
					this.mapDependency.put(type, config.getStringList(key));
				}
			}
		}
	}
}
