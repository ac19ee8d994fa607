/*
 * Loads placeholder name-to-text pairs from the YAML file whose path the data manager gives for
 * Path_File_Placeholder, first copying out the bundled resource if that file is missing. Lookups
 * by name ignore case. The constructor runs setup, which clears the map before reading, so each
 * later setup call replaces the entries instead of merging them.
 */
package com.torvovan.itemdrop.config;

import com.torvovan.itemdrop.base.handler.ConfigHandler;
import com.torvovan.itemdrop.manager.plugin.DataManager;
import com.torvovan.itemdrop.manager.plugin.PluginManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.utility.FileUtil;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class PlaceholderConfig extends ConfigHandler {
	
	private final HashMap<String, String> placeholders;
	
	public PlaceholderConfig(ItemDropPlugin plugin) {
		super(plugin);
		this.placeholders = new HashMap<>();
		this.setup();
	}

	/**
	 * Returns the map's live key view, unlike getPlaceholders, so it reflects any later reload.
	 */
	public final Collection<String> getPlaceholderNames() {
		
		return this.placeholders.keySet();
	}
	
	public final Collection<String> getPlaceholderValues() {
		
		return this.placeholders.values();
		
	}
	
	/**
	 * Scans the keys instead of calling get so that case is ignored; if two keys differ only in
	 * case, the one the HashMap iterates first wins, and null means no match.
	 */
	public final String getPlaceholder(String id) {
		
		for (String name : this.getPlaceholderNames()) {
			
			if (name.equalsIgnoreCase(id)) {
				
				return this.placeholders.get(name);
				
			}
			
		}
		
		return null;
		
	}
	
	/**
	 * Returns a copy, so callers can modify it without affecting the loaded map.
	 */
	public final HashMap<String, String> getPlaceholders() {
		
		return new HashMap<String, String>(this.placeholders);
		
	}
	
	@Override
	public final void setup() {
		
		this.reset();
		this.loadConfig();
		
	}
	
	private final void reset() {
		
		this.placeholders.clear();
		
	}
	
	private final void loadConfig() {
		
		PluginManager pluginManager = this.plugin.getPluginManager();
		DataManager dataManager = pluginManager.getDataManager();
		
		String path = dataManager.getPath("Path_File_Placeholder");
		File file = FileUtil.getFile(this.plugin, path);
		
		if (!file.exists()) {
			
			FileUtil.saveResource(this.plugin, path);
			
		}
		
		FileConfiguration config = FileUtil.getFileConfiguration(file);
		
		for (String key : config.getKeys(false)) {
			
			// Only children of a top-level Placeholder section, in any case, are read; every other
			// top-level key is ignored.
			if (key.equalsIgnoreCase("Placeholder")) {
				
				ConfigurationSection placeholderSection = config.getConfigurationSection(key);
				
				for (String placeholder : placeholderSection.getKeys(false)) {
					
					this.placeholders.put(placeholder, placeholderSection.getString(placeholder));
					
				}
				
			}
			
		}
		
	}
	
}
