// Stand-in for the plug-in's helper library: a plug-in's files and YAML configurations.
package core.praya.agarthalib.utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public final class FileUtil {
	private FileUtil() {
	}

	public static File getFile(Plugin plugin, String path) {
		return new File(plugin.getDataFolder(), path);
	}

	// Copies the bundled resource into the data folder unless the file is there already.
	public static void saveResource(JavaPlugin plugin, String path) {
		plugin.saveResource(path, false);
	}

	public static FileConfiguration getFileConfiguration(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}

	// The plug-in's bundled YAML resource; empty when there is no such resource.
	public static FileConfiguration getFileConfigurationResource(JavaPlugin plugin, String path) {
		try (InputStream in = plugin.getResource(path)) {
			if (in == null) {
				return new YamlConfiguration();
			}
			return YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
