package com.torvovan.itemdrop.config;

import com.torvovan.itemdrop.base.handler.ConfigHandler;
import com.torvovan.itemdrop.manager.plugin.DataManager;
import com.torvovan.itemdrop.manager.plugin.PlaceholderManager;
import com.torvovan.itemdrop.manager.plugin.PluginManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.builder.main.LanguageBuild;
import core.praya.agarthalib.builder.message.MessageBuild;
import core.praya.agarthalib.utility.FileUtil;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Loads every language file listed in the data file. The language id is the file name without
 * its extension, and each message has the configured placeholders filled in.
 */
public class LanguageConfig extends ConfigHandler {

	private final HashMap<String, LanguageBuild> mapLanguage;

	public LanguageConfig(ItemDropPlugin plugin) {
		super(plugin);
		this.mapLanguage = new HashMap<String, LanguageBuild>();
		this.setup();
	}

	public final Collection<String> getLanguageIds() {
		return this.mapLanguage.keySet();
	}

	public final Collection<LanguageBuild> getLanguageBuilds() {
		return this.mapLanguage.values();
	}

	/**
	 * Matches the id ignoring case, so a client locale such as en_us finds en_US. Null when none
	 * matches.
	 */
	public final LanguageBuild getLanguage(String id) {
		for (String key : this.getLanguageIds()) {
			if (key.equalsIgnoreCase(id)) {
				return this.mapLanguage.get(key);
			}
		}
		return null;
	}

	/**
	 * An unknown locale falls back to the locale of the main config.
	 */
	public final LanguageBuild getLanguageByLocale(String locale) {
		LanguageBuild language = this.getLanguage(locale);
		return language != null ? language : this.getLanguage(PluginConfig.getInstance().getLocale());
	}

	/**
	 * Null when the language or the key is missing.
	 */
	public final MessageBuild getMessageBuild(String id, String key) {
		LanguageBuild language = this.getLanguageByLocale(id);
		return language != null ? language.getMessage(key) : null;
	}

	@Override
	public final void setup() {
		this.mapLanguage.clear();

		PluginManager pluginManager = this.plugin.getPluginManager();
		DataManager dataManager = pluginManager.getDataManager();
		PlaceholderManager placeholderManager = pluginManager.getPlaceholderManager();

		for (String path : dataManager.getDataListPath("Path_File_Language")) {
			File file = FileUtil.getFile(this.plugin, path);

			if (!file.exists()) {
				FileUtil.saveResource(this.plugin, path);
			}

			FileConfiguration config = FileUtil.getFileConfiguration(file);
			HashMap<String, MessageBuild> messages = new HashMap<String, MessageBuild>();
			String name = file.getName();
			String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;

			for (String key : config.getKeys(false)) {
				List<String> lines = config.getStringList(key);

				// A one-line message is written as a plain value rather than a list.
				if (lines.isEmpty()) {
					lines = Collections.singletonList(config.getString(key));
				}

				messages.put(key, new MessageBuild(placeholderManager.replacePlaceholders(lines)));
			}

			this.mapLanguage.put(id, new LanguageBuild(id, messages));
		}
	}
}
