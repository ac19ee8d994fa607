// Plays the host's part once: starts the stand-in server, loads and enables the plug-in jar that
// Maven built, lets Alice break a block whose drop spawns, and lets Bob try to pick that drop up.
// Run: java -cp "stubs/target/itemdrop-stubs-1.0.jar:stubs/target/lib/*" example/DropExample.java target/ItemDrop.jar

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class DropExample {

	public static void main(String[] args) throws Exception {
		Server server = new Server(Files.createTempDirectory("itemdrop-example").toFile());
		World world = server.createWorld("world");
		Player alice = server.addPlayer("Alice", new Location(world, 0, 64, 0));
		Player bob = server.addPlayer("Bob", new Location(world, 1, 64, 0));

		JavaPlugin plugin = server.loadPlugin(new File(args[0]));
		server.enablePlugin(plugin);
		System.out.println("Enabled " + plugin.getName() + " " + plugin.getDescription().getVersion());

		Block block = world.getBlockAt(0, 63, 0);
		server.getPluginManager().callEvent(new BlockBreakEvent(block, alice));
		Item drop = world.dropItem(new Location(world, 0.5, 63.5, 0.5), new ItemStack(Material.COBBLESTONE, 1));
		System.out.println("Alice's drop is named: " + drop.getCustomName());

		boolean picked = bob.pickup(drop);
		System.out.println("Bob picked it up: " + picked);
	}
}
