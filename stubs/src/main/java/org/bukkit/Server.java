// Stand-in for a Minecraft server (the host): loads plug-ins, holds worlds and players, dispatches commands.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<World> worlds = new ArrayList<>();
	private final Map<UUID, Player> players = new LinkedHashMap<>();
	/**
	 * A fixed version, so ServerUtil.getVersion gives V1_12_R1 here, where a real server reports
	 * its own.
	 */
	private final String bukkitVersion = "1.12.2-R0.1-SNAPSHOT";

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public String getBukkitVersion() {
		return bukkitVersion;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/**
	 * Unlike Bukkit, which returns the loaded world when the name is taken, this adds a second
	 * world of the same name.
	 */
	public World createWorld(String name) {
		World world = new World(this, name);
		worlds.add(world);
		return world;
	}

	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equalsIgnoreCase(name)) {
				return world;
			}
		}
		return null;
	}

	public Player addPlayer(String name, Location location) {
		Player player = location.getWorld().addEntity(new Player(name, location));
		players.put(player.getUniqueId(), player);
		return player;
	}

	// Host side: the player leaves the server, which finds him no more.
	public void removePlayer(Player player) {
		players.remove(player.getUniqueId());
		player.remove();
	}

	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	public JavaPlugin loadPlugin(File jar) {
		try {
			URL url = jar.toURI().toURL();
			return loadPlugin(new URLClassLoader(new URL[] {url}, Server.class.getClassLoader()));
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(jar.toString(), e);
		}
	}

	public JavaPlugin loadPlugin(ClassLoader loader) {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IllegalArgumentException("no plugin.yml");
			}
			description = new PluginDescriptionFile(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read plugin.yml", e);
		}
		JavaPlugin plugin;
		try {
			Class<?> main = Class.forName(description.getMain(), true, loader);
			plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("cannot make " + description.getMain(), e);
		}
		File dataFolder = new File(pluginsFolder, description.getName());
		dataFolder.mkdirs();
		plugin.initialize(this, description, dataFolder, loader);
		pluginManager.addPlugin(plugin);
		return plugin;
	}

	/**
	 * Unlike Bukkit, which logs an exception thrown from onEnable and goes on, this stub disables
	 * the plug-in and rethrows the exception.
	 */
	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
		try {
			plugin.onEnable();
		} catch (RuntimeException | Error e) {
			plugin.setEnabled(false);
			throw e;
		}
	}

	public JavaPlugin addPlugin(JavaPlugin plugin, String name, String version) {
		PluginDescriptionFile description = new PluginDescriptionFile(name, version, plugin.getClass().getName());
		plugin.initialize(this, description, new File(pluginsFolder, name), plugin.getClass().getClassLoader());
		pluginManager.addPlugin(plugin);
		enablePlugin(plugin);
		return plugin;
	}

	// Returns true when the first word names a command that has an executor, and runs it.
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = strip(commandLine).trim().split("\\s+");
		PluginCommand command = findCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			return false;
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// Unlike Bukkit, this stub checks no command permission and sends no usage message when
		// onCommand returns false, and it ignores that result.
		command.getExecutor().onCommand(sender, command, words[0], args);
		return true;
	}

	public List<String> tabComplete(CommandSender sender, String commandLine) {
		String[] words = strip(commandLine).split(" ", -1);
		PluginCommand command = findCommand(words[0]);
		if (command == null || command.getTabCompleter() == null) {
			return new ArrayList<>();
		}
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		List<String> result = command.getTabCompleter().onTabComplete(sender, command, words[0], args);
		return result == null ? new ArrayList<>() : result;
	}

	private static String strip(String line) {
		return line.startsWith("/") ? line.substring(1) : line;
	}

	private PluginCommand findCommand(String label) {
		for (Plugin plugin : pluginManager.getPlugins()) {
			if (!(plugin instanceof JavaPlugin) || !plugin.isEnabled()) {
				continue;
			}
			JavaPlugin javaPlugin = (JavaPlugin) plugin;
			for (Map.Entry<String, List<String>> entry : javaPlugin.getDescription().getCommands().entrySet()) {
				boolean alias = entry.getValue().stream().anyMatch(label::equalsIgnoreCase);
				if (entry.getKey().equalsIgnoreCase(label) || alias) {
					return javaPlugin.getCommand(entry.getKey());
				}
			}
		}
		return null;
	}
}
