// Stand-in for the plug-in's helper library: the plug-in info interface a plug-in implements.
package core.praya.agarthalib.builder.face;

import java.util.List;

public interface Agartha {
	String getPluginName();

	String getPluginType();

	String getPluginVersion();

	String getPluginPlaceholder();

	String getPluginWebsite();

	String getPluginLatest();

	List<String> getPluginDevelopers();
}
