// Stand-in for the Bukkit API's YamlConfiguration, on SnakeYAML: nested maps become sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	// Keys are added to what is already held; a document that is not a map adds nothing.
	@Override
	public void load(Reader reader) throws IOException {
		try {
			Object root = new Yaml(new SafeConstructor(new LoaderOptions())).load(reader);
			if (root instanceof Map) {
				for (Map.Entry<?, ?> entry : ((Map<?, ?>) root).entrySet()) {
					set(String.valueOf(entry.getKey()), entry.getValue());
				}
			}
		} catch (YAMLException e) {
			throw new IOException("bad YAML: " + e.getMessage(), e);
		}
	}

	// A missing or unreadable file gives an empty configuration, with a warning for the latter.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				config.load(reader);
			} catch (IOException e) {
				System.err.println("cannot load " + file + ": " + e.getMessage());
			}
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(reader);
		} catch (IOException e) {
			System.err.println("cannot load configuration: " + e.getMessage());
		}
		return config;
	}
}
