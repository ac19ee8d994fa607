// Stand-in for the first placeholder plug-in ("PlaceholderAPI"): holds the hooks registered with it.
package me.clip.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
	private final Map<String, PlaceholderHook> hooks = new LinkedHashMap<>();

	// False when the identifier (ignoring case) is taken.
	public boolean registerHook(String identifier, PlaceholderHook hook) {
		return hooks.putIfAbsent(identifier.toLowerCase(), hook) == null;
	}

	public PlaceholderHook getHook(String identifier) {
		return hooks.get(identifier.toLowerCase());
	}
}
