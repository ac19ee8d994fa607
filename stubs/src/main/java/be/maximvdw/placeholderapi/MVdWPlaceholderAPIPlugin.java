// Stand-in for the second placeholder plug-in ("MVdWPlaceholderAPI"): holds the placeholders registered with it.
package be.maximvdw.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.java.JavaPlugin;

public class MVdWPlaceholderAPIPlugin extends JavaPlugin {
	private final Map<String, PlaceholderReplacer> replacers = new LinkedHashMap<>();

	// False when the placeholder (ignoring case) is taken; one ending in * stands for every name with that prefix.
	public boolean register(String placeholder, PlaceholderReplacer replacer) {
		return replacers.putIfAbsent(placeholder.toLowerCase(), replacer) == null;
	}

	// The exact registration, else the longest matching prefix one, else null.
	public PlaceholderReplacer getReplacer(String name) {
		String key = name.toLowerCase();
		if (replacers.containsKey(key)) {
			return replacers.get(key);
		}
		PlaceholderReplacer found = null;
		int best = -1;
		for (Map.Entry<String, PlaceholderReplacer> entry : replacers.entrySet()) {
			String pattern = entry.getKey();
			if (pattern.endsWith("*") && key.startsWith(pattern.substring(0, pattern.length() - 1)) && pattern.length() > best) {
				best = pattern.length();
				found = entry.getValue();
			}
		}
		return found;
	}
}
