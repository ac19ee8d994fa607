// Stand-in for the plug-in's helper library: the running server's version.
package core.praya.agarthalib.utility;

import core.praya.agarthalib.enums.main.VersionNMS;
import org.bukkit.Bukkit;

public final class ServerUtil {
	private ServerUtil() {
	}

	// From the server's version text, e.g. "1.12.2-R0.1-SNAPSHOT" gives V1_12_R1 (1.9.4 gives V1_9_R2).
	public static VersionNMS getVersion() {
		String[] parts = Bukkit.getServer().getBukkitVersion().split("-")[0].split("\\.");
		int minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
		int patch = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
		VersionNMS[] all = VersionNMS.values();
		VersionNMS found = null;
		for (VersionNMS version : all) {
			if (version.name().startsWith("V1_" + minor + "_") && (found == null || patch >= 4)) {
				found = version;
			}
		}
		if (found == null) {
			return minor > 13 ? all[all.length - 1] : all[0];
		}
		return found;
	}

	public static boolean isCompatible(VersionNMS version) {
		return getVersion().compareTo(version) >= 0;
	}
}
