// Stand-in for the plug-in's helper library: text joining, {placeholder} filling and & colour codes.
package core.praya.agarthalib.utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtil {
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]+)\\}");
	private static final Pattern COLOUR = Pattern.compile("&([0-9a-fk-orA-FK-OR])");

	private TextUtil() {
	}

	public static String convertListToString(List<String> list, String divider) {
		return list == null ? null : String.join(divider, list);
	}

	// Replaces each {key} (ignoring case) in one pass; unknown placeholders stay as they are.
	public static String placeholder(Map<String, String> map, String text) {
		if (text == null || map == null || map.isEmpty()) {
			return text;
		}
		Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		values.putAll(map);
		Matcher matcher = PLACEHOLDER.matcher(text);
		StringBuilder out = new StringBuilder();
		while (matcher.find()) {
			String key = matcher.group(1);
			String value = !values.containsKey(key) ? matcher.group() : values.get(key) == null ? "" : values.get(key);
			matcher.appendReplacement(out, Matcher.quoteReplacement(value));
		}
		matcher.appendTail(out);
		return out.toString();
	}

	public static String placeholder(String text, String key, String value) {
		Map<String, String> map = new HashMap<>();
		map.put(key, value);
		return placeholder(map, text);
	}

	// "&a" becomes "§a" for colour and format codes.
	public static String colorful(String text) {
		return text == null ? null : COLOUR.matcher(text).replaceAll("\u00a7$1");
	}
}
