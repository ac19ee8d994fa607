/*
 * Loads a properties resource from inside the plugin jar once, at construction, and answers
 * website, developer and latest-version queries from it. The resource path is looked up in the
 * data manager while this object is being built, so the data manager must already exist.
 */
package com.torvovan.itemdrop.manager.plugin;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Reads the plugin's website, developers and latest versions from the bundled properties file.
 */
public class PluginPropertiesManager extends PluginComponent {

	private final Properties properties;

	protected PluginPropertiesManager(ItemDropPlugin plugin) {
		super(plugin);
		this.properties = new Properties();

		// PluginManager.initialize builds the data manager first and this manager last, so the
		// lookup finds it.
		String path = plugin.getPluginManager().getDataManager().getPath("Path_File_Properties");

		try (InputStream stream = plugin.getResource(path)) {
			this.properties.load(stream);
		} catch (IOException exception) {
			// Wrapped unchecked because the constructor declares no exceptions. The throw aborts
			// initialize and leaves this manager unset.
			throw new UncheckedIOException(exception);
		}
	}

	public final String getWebsite() {
		return this.properties.getProperty("website");
	}

	public final List<String> getDevelopers() {
		List<String> developers = new ArrayList<String>();

		// For example, "A, B" yields [A, B]. A missing key splits "" and gives a list holding one
		// empty string.
		for (String developer : this.properties.getProperty("developers", "").split(",")) {
			developers.add(developer.trim());
		}
		return developers;
	}

	/**
	 * Null when the file names no latest version for the type.
	 */
	public final String getPluginTypeLatest(String type) {
		// For type "Free" this reads the key "latest.Free".
		return this.properties.getProperty("latest." + type);
	}
}
