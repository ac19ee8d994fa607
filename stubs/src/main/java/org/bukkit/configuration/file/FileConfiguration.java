// Stand-in for the Bukkit API's FileConfiguration: a configuration read from text.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
	public abstract void load(Reader reader) throws IOException;
}
