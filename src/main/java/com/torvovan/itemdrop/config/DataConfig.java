package com.torvovan.itemdrop.config;

import com.torvovan.itemdrop.base.handler.ConfigHandler;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.builder.main.DataBuild;
import core.praya.agarthalib.utility.FileUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Loads the bundled data file: each id names a path, or a list of paths, of the plugin's files.
 */
public class DataConfig extends ConfigHandler {

	private static final String PATH_FILE = "data.yml";

	private final HashMap<String, DataBuild> mapData;

	public DataConfig(ItemDropPlugin plugin) {
		super(plugin);
		this.mapData = new HashMap<String, DataBuild>();
		this.setup();
	}

	public final Collection<String> getDataIds() {
		return this.mapData.keySet();
	}

	public final Collection<DataBuild> getDataBuilds() {
		return this.mapData.values();
	}

	/**
	 * Returns null for an unknown id.
	 */
	public final DataBuild getDataBuild(String id) {
		return this.mapData.get(id);
	}

	@Override
	public final void setup() {
		this.mapData.clear();

		FileConfiguration config = FileUtil.getFileConfigurationResource(this.plugin, PATH_FILE);

		for (String key : config.getKeys(false)) {
			List<String> paths = config.getStringList(key);

			// A single path is written as a plain value rather than a list.
			if (paths.isEmpty()) {
				paths = Collections.singletonList(config.getString(key));
			}

			this.mapData.put(key, new DataBuild(key, paths));
		}
	}
}
