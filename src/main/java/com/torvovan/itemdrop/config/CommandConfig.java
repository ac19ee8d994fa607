/*
 * Keeps a map from sub-command id to its permission and aliases, filled from a YAML file whose
 * path the data manager resolves. The constructor runs setup at once, and a later call to setup
 * reloads the map in place. Lookups by id ignore case, while the keys keep the case written in the
 * file.
 */
package com.torvovan.itemdrop.config;

import com.torvovan.itemdrop.base.handler.ConfigHandler;
import com.torvovan.itemdrop.manager.plugin.DataManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.builder.command.CommandBuild;
import core.praya.agarthalib.utility.FileUtil;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Loads the sub-commands from the command file: each id with its permission and aliases.
 */
public class CommandConfig extends ConfigHandler {

	/**
	 * Keyed by each top-level key exactly as the file writes it.
	 */
	private final HashMap<String, CommandBuild> mapCommand;

	public CommandConfig(ItemDropPlugin plugin) {
		super(plugin);
		this.mapCommand = new HashMap<String, CommandBuild>();
		this.setup();
	}

	/**
	 * A live view, so a reload through setup changes what callers already hold.
	 */
	public final Collection<String> getCommandIds() {
		return this.mapCommand.keySet();
	}

	public final Collection<CommandBuild> getCommandBuilds() {
		return this.mapCommand.values();
	}

	/**
	 * Matches the id ignoring case; null when none matches.
	 */
	public final CommandBuild getCommandBuild(String id) {
		// A linear scan lets "toggle" find "Toggle". If two keys differ only in case, the one
		// returned depends on the map's iteration order.
		for (String key : this.getCommandIds()) {
			if (key.equalsIgnoreCase(id)) {
				return this.mapCommand.get(key);
			}
		}
		return null;
	}

	@Override
	public final void setup() {
		// Cleared first so that ids deleted from the file are gone after a reload.
		this.mapCommand.clear();

		DataManager dataManager = this.plugin.getPluginManager().getDataManager();
		String path = dataManager.getPath("Path_File_Command");
		File file = FileUtil.getFile(this.plugin, path);

		// The bundled default is copied out only when the file is missing, so edits made on disk
		// survive.
		if (!file.exists()) {
			FileUtil.saveResource(this.plugin, path);
		}

		FileConfiguration config = FileUtil.getFileConfiguration(file);

		for (String id : config.getKeys(false)) {
			ConfigurationSection commandSection = config.getConfigurationSection(id);
			// Bukkit gives null when the section has no Permission key.
			String permission = commandSection.getString("Permission");

			this.mapCommand.put(id, new CommandBuild(id, permission, commandSection.getStringList("Aliases")));
		}
	}
}
