// Stand-in for the Bukkit API's ConfigurationSection: ordered keys to values, nested sections, dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof ConfigurationSection) {
				for (String sub : ((ConfigurationSection) entry.getValue()).getKeys(true)) {
					keys.add(entry.getKey() + "." + sub);
				}
			}
		}
		return keys;
	}

	public Object get(String path) {
		// An empty path here looks up the key "", whereas Bukkit returns the section itself.
		int dot = path.indexOf('.');
		if (dot < 0) {
			return values.get(path);
		}
		Object head = values.get(path.substring(0, dot));
		return head instanceof ConfigurationSection ? ((ConfigurationSection) head).get(path.substring(dot + 1)) : null;
	}

	// Sections are made along the path; a null value removes the key; a Map becomes a section.
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			String head = path.substring(0, dot);
			Object section = values.get(head);
			if (!(section instanceof ConfigurationSection)) {
				if (value == null) {
					return;
				}
				section = new ConfigurationSection();
				values.put(head, section);
			}
			((ConfigurationSection) section).set(path.substring(dot + 1), value);
		} else if (value == null) {
			values.remove(path);
		} else if (value instanceof Map) {
			ConfigurationSection section = new ConfigurationSection();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				section.set(String.valueOf(entry.getKey()), entry.getValue());
			}
			values.put(path, section);
		} else {
			values.put(path, value);
		}
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public String getString(String path) {
		Object value = get(path);
		// A nested section gives null here, whereas Bukkit returns its toString.
		return value == null || value instanceof ConfigurationSection ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			// Here any non-null element is kept as text, whereas Bukkit keeps only strings and
			// primitive wrappers.
			for (Object element : (List<?>) value) {
				if (element != null) {
					list.add(element.toString());
				}
			}
		}
		return list;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}
}
