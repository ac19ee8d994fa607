// Stand-in for the Bukkit API's Command: a named command with aliases.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class Command {
	private final String name;
	private final List<String> aliases;

	protected Command(String name, List<String> aliases) {
		this.name = name;
		this.aliases = new ArrayList<>(aliases);
	}

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return new ArrayList<>(aliases);
	}
}
