/*
 * Drives the itemdrop command through a new test server in each test, checking the toggle and
 * reload subcommands, usage and permission replies, tab completion and the locale chosen for
 * messages. Each test dispatches command lines as a player or as the console, then reads back the
 * messages and sounds recorded on that sender and the items left in the world. Messages pile up on
 * each sender across calls, so tests clear them before the next check.
 */
package com.torvovan.itemdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.itemdrop.manager.player.PlayerToggleManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {

	/**
	 * The three-line reply to a missing or unknown subcommand, in the en_US wording; the locale
	 * test expects these same lines whenever a sender's locale falls back to en_US.
	 */
	private static final List<String> USAGE = List.of(
			TestServer.colour("&6[ItemDrop]&r &fUsage:"),
			TestServer.colour("&f/itemdrop toggle &7- turn your item drops off or on"),
			TestServer.colour("&f/itemdrop reload &7- reload the configuration"));

	/**
	 * JUnit gives each test method a new empty folder, so servers and their data folders never
	 * share files between tests.
	 */
	@TempDir
	Path folder;

	@Test
	void toggleTurnsThePlayersDropsOffAndOn() throws Exception {
		TestServer test = new TestServer(this.folder, null);
		Player alice = test.alice;
		ConsoleCommandSender console = test.server.getConsoleSender();
		alice.setPermission("itemdrop.command.toggle", true);

		assertTrue(test.server.dispatchCommand(alice, "itemdrop toggle"));
		assertEquals(List.of(TestServer.colour("&6[ItemDrop]&r &eYou no longer drop items.")), alice.getMessages());
		alice.getMessages().clear();
		// With drops turned off the drop is cancelled, so dropItem returns null and no Item entity
		// stays in the world; the player gets a notice and a sound instead.
		assertNull(alice.dropItem(new ItemStack(Material.STONE, 1)));
		assertEquals(List.of(TestServer.colour("&6[ItemDrop]&r &cYour item drops are turned off; /itemdrop toggle turns them on.")), alice.getMessages());
		assertEquals(List.of("ENTITY_BLAZE_DEATH"), alice.getSounds());
		assertTrue(test.world.getEntities().stream().noneMatch(entity -> entity instanceof Item));

		// The denied drop gets no name, and Bob's drops are not affected.
		Item denied = test.world.addEntity(new Item(alice.getLocation(), new ItemStack(Material.STONE, 1)));
		PlayerDropItemEvent event = new PlayerDropItemEvent(alice, denied);
		test.server.getPluginManager().callEvent(event);
		assertTrue(event.isCancelled());
		assertFalse(denied.isCustomNameVisible());
		assertNull(denied.getCustomName());
		assertNotNull(test.bob.dropItem(new ItemStack(Material.STONE, 1)));
		assertTrue(test.bob.getMessages().isEmpty());

		alice.getMessages().clear();
		alice.getSounds().clear();
		// A second toggle turns drops back on; the next drop is named as usual and plays no sound.
		test.server.dispatchCommand(alice, "itemdrop toggle");
		assertEquals(List.of(TestServer.colour("&6[ItemDrop]&r &aYou can drop items again.")), alice.getMessages());
		Item dropped = alice.dropItem(new ItemStack(Material.STONE, 1));
		assertNotNull(dropped);
		assertTrue(dropped.isCustomNameVisible());
		assertTrue(alice.getSounds().isEmpty());

		// The console reaches the toggle subcommand but is refused, since the toggle state is kept
		// per player.
		test.server.dispatchCommand(console, "itemdrop toggle");
		assertEquals(List.of(TestServer.colour("&6[ItemDrop]&r &cOnly players can use this command.")), console.getMessages());
	}

	@Test
	void reloadReadsTheConfigsAgainFromTheDataFolder() throws Exception {
		// Duration 2000 keeps the first drop protected far longer than the test runs, so Bob
		// cannot take it before the reload.
		TestServer test = new TestServer(this.folder, "Item_Protection: {Duration: 2000}");
		ConsoleCommandSender console = test.server.getConsoleSender();

		Item before = test.breakBlock(test.alice, 0, 1);
		assertEquals(TestServer.colour("&fCobblestone &7[&eAlice&7]"), before.getCustomName());
		assertFalse(test.bob.pickup(before));

		// The new config shortens protection and swaps the single-item name format, and
		// placeholder.yml gets a new prefix, so the reply and the next drop show that both files
		// are read again.
		test.writeConfig("Item_Protection: {Duration: 1}, Item_Holo: {Format_Display_Single: '&a{Name}!'}");
		Files.writeString(test.plugin.getDataFolder().toPath().resolve("placeholder.yml"), "Placeholder:\n  Prefix: '&9[Drops]'\n");
		// RL in capitals still selects reload, so subcommand names and aliases are matched
		// ignoring case.
		test.server.dispatchCommand(console, "itemdrop RL");
		assertEquals(List.of(TestServer.colour("&9[Drops] &aThe configuration is reloaded.")), console.getMessages());

		test.server.getScheduler().tick();
		Item after = test.breakBlock(test.alice, 4, 1);
		assertEquals(TestServer.colour("&aCobblestone!"), after.getCustomName());
		// Sleeping 150 ms outlasts the reloaded Duration of 1, so Bob may now pick up the second
		// drop.
		Thread.sleep(150);
		assertTrue(test.bob.pickup(after));
	}

	@Test
	void badArgumentsGiveUsageAndMissingPermissionChangesNothing() throws Exception {
		TestServer test = new TestServer(this.folder, null);
		ConsoleCommandSender console = test.server.getConsoleSender();
		Player alice = test.alice;
		// isToggle is true while the player may drop items and false once drops are toggled off.
		PlayerToggleManager toggles = test.plugin.getPlayerManager().getPlayerToggleManager();

		// A missing argument and an unknown argument both get the usage lines.
		test.server.dispatchCommand(console, "itemdrop");
		assertEquals(USAGE, console.getMessages());
		console.getMessages().clear();
		test.server.dispatchCommand(console, "itemdrop frobnicate");
		assertEquals(USAGE, console.getMessages());

		// Without the permission Alice gets a notice naming it, and both her toggle state and her
		// drops stay as they were.
		test.server.dispatchCommand(alice, "itemdrop TOGGLE");
		assertEquals(List.of(TestServer.colour("&6[ItemDrop]&r &cYou lack the permission itemdrop.command.toggle.")), alice.getMessages());
		assertTrue(toggles.isToggle(alice));
		assertNotNull(alice.dropItem(new ItemStack(Material.STONE, 1)));

		alice.getMessages().clear();
		// Granting the permission is enough: the same upper-case argument now turns her drops off.
		alice.setPermission("itemdrop.command.toggle", true);
		test.server.dispatchCommand(alice, "itemdrop TOGGLE");
		assertFalse(toggles.isToggle(alice));
	}

	@Test
	void tabCompletionListsTheAliasesTheSenderMayUse() throws Exception {
		TestServer test = new TestServer(this.folder, null);
		ConsoleCommandSender console = test.server.getConsoleSender();
		Player alice = test.alice;
		alice.setPermission("itemdrop.command.toggle", true);

		// The console is offered every subcommand and the rl alias; the results go into sets
		// because the order of suggestions is not checked.
		assertEquals(Set.of("toggle", "reload", "rl"), new TreeSet<>(test.server.tabComplete(console, "itemdrop ")));
		assertEquals(List.of("toggle"), test.server.tabComplete(console, "itemdrop t"));
		// Prefixes match ignoring case, so R offers both reload and rl.
		assertEquals(Set.of("reload", "rl"), new TreeSet<>(test.server.tabComplete(console, "itemdrop R")));
		// Suggestions follow permissions: Alice, granted only the toggle permission, sees toggle,
		// while Bob, granted none, sees nothing.
		assertEquals(List.of("toggle"), test.server.tabComplete(alice, "itemdrop "));
		assertTrue(test.server.tabComplete(alice, "itemdrop r").isEmpty());
		assertTrue(test.server.tabComplete(test.bob, "itemdrop ").isEmpty());
		// Nothing is suggested past the first argument, even when it already names a subcommand.
		assertTrue(test.server.tabComplete(console, "itemdrop toggle ").isEmpty());
		assertTrue(test.server.tabComplete(console, "itemdrop reload r").isEmpty());
	}

	@Test
	void messagesFollowTheClientLocaleAndFallBackToTheConfigLocale() throws Exception {
		// With an unknown configured locale, only a locale matched ignoring case finds en_US.
		TestServer unknown = new TestServer(this.folder.resolve("a"), "General: {Locale: 'fr_FR'}");
		unknown.alice.setLocale("EN_us");
		unknown.server.dispatchCommand(unknown.alice, "itemdrop");
		assertEquals(USAGE, unknown.alice.getMessages());

		// Each server gets its own subfolder so the two data folders stay apart. Here the
		// configured locale, written in lower case, still finds en_US, and both Bob's unknown
		// xx_xx locale and the console fall back to it.
		TestServer test = new TestServer(this.folder.resolve("b"), "General: {Locale: 'en_us'}");
		test.bob.setLocale("xx_xx");
		test.server.dispatchCommand(test.bob, "itemdrop");
		assertEquals(USAGE, test.bob.getMessages());
		test.server.dispatchCommand(test.server.getConsoleSender(), "itemdrop");
		assertEquals(USAGE, test.server.getConsoleSender().getMessages());
	}
}
