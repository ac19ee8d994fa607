// Stand-in for the plug-in's helper library's API: its entry point; keeps no state, everything comes from the current server.
package api.praya.agarthalib.main;

import api.praya.agarthalib.manager.plugin.PluginManagerAPI;

public final class AgarthaLibAPI {
	private static final AgarthaLibAPI INSTANCE = new AgarthaLibAPI();
	private final PluginManagerAPI pluginManagerAPI = new PluginManagerAPI();

	private AgarthaLibAPI() {
	}

	public static AgarthaLibAPI getInstance() {
		return INSTANCE;
	}

	public PluginManagerAPI getPluginManagerAPI() {
		return pluginManagerAPI;
	}
}
