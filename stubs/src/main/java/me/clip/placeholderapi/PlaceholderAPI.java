// Stand-in for the first placeholder plug-in's static API: registering hooks and filling %identifier_params%.
package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class PlaceholderAPI {
	private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%]*)%");

	private PlaceholderAPI() {
	}

	private static PlaceholderAPIPlugin plugin() {
		Plugin plugin = Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
		return plugin instanceof PlaceholderAPIPlugin && plugin.isEnabled() ? (PlaceholderAPIPlugin) plugin : null;
	}

	public static boolean registerPlaceholderHook(String identifier, PlaceholderHook hook) {
		PlaceholderAPIPlugin plugin = plugin();
		return plugin != null && plugin.registerHook(identifier, hook);
	}

	// Placeholders with no hook, or whose hook answers null, stay as they are.
	public static String setPlaceholders(Player player, String text) {
		PlaceholderAPIPlugin plugin = plugin();
		if (text == null || plugin == null) {
			return text;
		}
		Matcher matcher = PLACEHOLDER.matcher(text);
		StringBuilder out = new StringBuilder();
		while (matcher.find()) {
			PlaceholderHook hook = plugin.getHook(matcher.group(1));
			String answer = hook == null ? null : hook.onPlaceholderRequest(player, matcher.group(2));
			matcher.appendReplacement(out, Matcher.quoteReplacement(answer == null ? matcher.group() : answer));
		}
		matcher.appendTail(out);
		// Unlike the real PlaceholderAPI, whose setPlaceholders also turns & colour codes into
		// colours, this stub returns them untranslated.
		return out.toString();
	}
}
