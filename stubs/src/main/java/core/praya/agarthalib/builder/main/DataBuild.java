// Stand-in for the plug-in's helper library: a data id with one or more file paths.
package core.praya.agarthalib.builder.main;

import java.util.ArrayList;
import java.util.List;

public class DataBuild {
	private final String id;
	private final List<String> paths;

	public DataBuild(String id, List<String> paths) {
		this.id = id;
		this.paths = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
	}

	public String getId() {
		return id;
	}

	// The first path, or null when there is none.
	public String getPath() {
		return paths.isEmpty() ? null : paths.get(0);
	}

	public List<String> getListPath() {
		return new ArrayList<>(paths);
	}
}
