// Stand-in for the Bukkit API's PluginDescriptionFile: name, version, main class and commands from plugin.yml.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

public class PluginDescriptionFile {
	private final String name;
	private final String version;
	private final String main;
	private final Map<String, List<String>> commands = new LinkedHashMap<>();

	public PluginDescriptionFile(String name, String version, String main) {
		this.name = name;
		this.version = version;
		this.main = main;
	}

	public PluginDescriptionFile(InputStream in) throws IOException {
		Object root;
		try {
			root = new Yaml(new SafeConstructor(new LoaderOptions())).load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (YAMLException e) {
			throw new IOException("bad plugin.yml", e);
		}
		Map<?, ?> yaml = root instanceof Map ? (Map<?, ?>) root : Map.of();
		this.name = text(yaml.get("name"));
		this.version = text(yaml.get("version"));
		this.main = text(yaml.get("main"));
		// Only name and main are required here, whereas Bukkit also rejects a plugin.yml without
		// version and throws InvalidDescriptionException.
		if (name == null || main == null) {
			throw new IOException("plugin.yml needs name and main");
		}
		if (yaml.get("commands") instanceof Map<?, ?> declared) {
			for (Map.Entry<?, ?> entry : declared.entrySet()) {
				Object aliases = entry.getValue() instanceof Map<?, ?> body ? body.get("aliases") : null;
				List<String> list = new ArrayList<>();
				if (aliases instanceof List<?> many) {
					many.forEach(a -> list.add(String.valueOf(a)));
				} else if (aliases != null) {
					list.add(aliases.toString());
				}
				commands.put(String.valueOf(entry.getKey()), list);
			}
		}
	}

	private static String text(Object value) {
		return value == null ? null : value.toString();
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	// Each declared command's name mapped to its aliases.
	public Map<String, List<String>> getCommands() {
		// Bukkit maps each command to its whole plugin.yml entry, not just its aliases.
		return commands;
	}
}
