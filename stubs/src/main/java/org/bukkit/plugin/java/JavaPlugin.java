// Stand-in for the Bukkit API's JavaPlugin: the base class of a plug-in, set up by the Server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ClassLoader classLoader;
	private boolean enabled;
	private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

	// Host side: called once by the Server before the plug-in is enabled.
	public final void initialize(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
		if (this.server != null) {
			throw new IllegalStateException("already initialised");
		}
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.classLoader = classLoader;
		for (Map.Entry<String, List<String>> entry : description.getCommands().entrySet()) {
			commands.put(entry.getKey(), new PluginCommand(entry.getKey(), entry.getValue(), this));
		}
	}

	public void onEnable() {
	}

	@Override
	public String getName() {
		return description.getName();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	@Override
	public File getDataFolder() {
		return dataFolder;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	// Host side.
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	// The command declared in plugin.yml (name ignoring case), or null.
	public PluginCommand getCommand(String name) {
		// Only declared names match here, whereas Bukkit also finds the command by alias or with
		// the plug-in name as prefix.
		for (Map.Entry<String, PluginCommand> entry : commands.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}

	public InputStream getResource(String path) {
		return classLoader.getResourceAsStream(path.replace('\\', '/'));
	}

	public void saveResource(String path, boolean replace) {
		String clean = path.replace('\\', '/');
		try (InputStream in = getResource(clean)) {
			if (in == null) {
				throw new IllegalArgumentException("no bundled resource " + path);
			}
			File out = new File(dataFolder, clean);
			// Bukkit logs a warning when the file exists and replace is false; this stub returns
			// silently.
			if (out.exists() && !replace) {
				return;
			}
			out.getParentFile().mkdirs();
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Among the current server's plug-ins loaded through the class's loader, the latest one, preferring an instance of the class.
	public static JavaPlugin getProvidingPlugin(Class<?> type) {
		JavaPlugin byLoader = null;
		// Bukkit reads the plug-in straight from the class's plug-in class loader and throws for
		// any other loader.
		Plugin[] plugins = Bukkit.getPluginManager().getPlugins();
		for (int i = plugins.length - 1; i >= 0; i--) {
			if (plugins[i] instanceof JavaPlugin plugin && plugin.classLoader == type.getClassLoader()) {
				if (type.isInstance(plugin)) {
					return plugin;
				}
				if (byLoader == null) {
					byLoader = plugin;
				}
			}
		}
		if (byLoader == null) {
			throw new IllegalArgumentException(type.getName() + " is not from a loaded plug-in");
		}
		return byLoader;
	}
}
