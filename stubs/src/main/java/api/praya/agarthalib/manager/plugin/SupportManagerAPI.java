// Stand-in for the plug-in's helper library's API: which optional plug-ins the current server runs.
package api.praya.agarthalib.manager.plugin;

import api.praya.agarthalib.builder.support.SupportLangUtils;
import org.bukkit.Bukkit;

public class SupportManagerAPI {
	private final SupportLangUtils langUtils = new SupportLangUtils();

	public boolean isSupportPlaceholderAPI() {
		return Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI");
	}

	public boolean isSupportMVdWPlaceholder() {
		return Bukkit.getPluginManager().isPluginEnabled("MVdWPlaceholderAPI");
	}

	public SupportLangUtils getSupportLangUtils() {
		return langUtils;
	}
}
