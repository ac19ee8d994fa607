// Stand-in for the plug-in's helper library: a sub-command's id, permission and aliases.
package core.praya.agarthalib.builder.command;

import java.util.ArrayList;
import java.util.List;

public class CommandBuild {
	private final String id;
	private final String permission;
	private final List<String> aliases;

	public CommandBuild(String id, String permission, List<String> aliases) {
		this.id = id;
		this.permission = permission;
		this.aliases = aliases == null ? new ArrayList<>() : new ArrayList<>(aliases);
	}

	public String getId() {
		return id;
	}

	public String getPermission() {
		return permission;
	}

	public List<String> getAliases() {
		return new ArrayList<>(aliases);
	}
}
