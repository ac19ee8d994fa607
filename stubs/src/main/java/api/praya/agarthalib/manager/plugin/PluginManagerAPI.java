// Stand-in for the plug-in's helper library's API: the plug-in side of it.
package api.praya.agarthalib.manager.plugin;

public class PluginManagerAPI {
	private final SupportManagerAPI supportManager = new SupportManagerAPI();

	public SupportManagerAPI getSupportManager() {
		return supportManager;
	}
}
