// Stand-in for the second placeholder plug-in's static API: registering placeholders and filling %name%.
package be.maximvdw.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PlaceholderAPI {
	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%\\s]+)%");

	private PlaceholderAPI() {
	}

	private static MVdWPlaceholderAPIPlugin host() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("MVdWPlaceholderAPI");
		return plugin instanceof MVdWPlaceholderAPIPlugin && plugin.isEnabled() ? (MVdWPlaceholderAPIPlugin) plugin : null;
	}

	public static boolean registerPlaceholder(Plugin plugin, String placeholder, PlaceholderReplacer replacer) {
		MVdWPlaceholderAPIPlugin host = host();
		return host != null && host.register(placeholder, replacer);
	}

	// Placeholders with no registration, or whose replacer answers null, stay as they are.
	public static String replacePlaceholders(Player player, String text) {
		MVdWPlaceholderAPIPlugin host = host();
		if (text == null || host == null) {
			return text;
		}
		Matcher matcher = PLACEHOLDER.matcher(text);
		StringBuilder out = new StringBuilder();
		while (matcher.find()) {
			PlaceholderReplacer replacer = host.getReplacer(matcher.group(1));
			String answer = replacer == null ? null : replacer.onPlaceholderReplace(new PlaceholderReplaceEvent(player, matcher.group(1)));
			matcher.appendReplacement(out, Matcher.quoteReplacement(answer == null ? matcher.group() : answer));
		}
		matcher.appendTail(out);
		return out.toString();
	}
}
