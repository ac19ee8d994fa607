package com.torvovan.itemdrop;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * A stand-in server with one world, Alice and Bob, and ItemDropPlugin loaded from its plugin.yml
 * and enabled. Config values given as YAML flow text (e.g. "Item_Holo: {Show_Default: false}")
 * are written under Configuration: in the data folder's config.yml before the plugin starts.
 */
public final class TestServer {

	public final Server server;
	public final World world;
	public final Player alice;
	public final Player bob;
	public final ItemDropPlugin plugin;

	public TestServer(Path folder, String config) throws IOException {
		this(folder, config, true);
	}

	/**
	 * With enable false the plugin is loaded but not started, so other plugins can come first.
	 */
	public TestServer(Path folder, String config, boolean enable) throws IOException {
		this.server = new Server(folder.toFile());
		this.world = this.server.createWorld("world");
		this.alice = this.server.addPlayer("Alice", new Location(this.world, 0, 64, 0));
		this.bob = this.server.addPlayer("Bob", new Location(this.world, 2, 64, 0));
		this.plugin = (ItemDropPlugin) this.server.loadPlugin(TestServer.class.getClassLoader());
		if (config != null) {
			this.writeConfig(config);
		}
		if (enable) {
			this.server.enablePlugin(this.plugin);
		}
	}

	public void writeConfig(String config) throws IOException {
		Files.writeString(this.plugin.getDataFolder().toPath().resolve("config.yml"), "Configuration: {" + config + "}\n");
	}

	/**
	 * The player breaks the block at x, 63, 0, and its drop spawns there as the server would.
	 */
	public Item breakBlock(Player player, int x, int amount) {
		this.server.getPluginManager().callEvent(new BlockBreakEvent(this.world.getBlockAt(x, 63, 0), player));
		return this.world.dropItem(new Location(this.world, x + 0.5, 63.5, 0.5), new ItemStack(Material.COBBLESTONE, amount));
	}

	public static String colour(String text) {
		return text.replace('&', '\u00a7');
	}
}
