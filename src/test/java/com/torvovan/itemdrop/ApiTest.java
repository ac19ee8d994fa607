/*
 * Runs the plugin on a test server and checks four things. The public API must read and write the
 * same state the listeners use. Plugin info must come from the plugin's description and properties
 * resource. Placeholders must resolve through PlaceholderAPI or MVdWPlaceholderAPI. Each hook must
 * be made only for placeholder plugins present when the plugin is enabled.
 */
package com.torvovan.itemdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.attacker.AttackerGroup;
import api.torvovan.itemdrop.builder.attacker.AttackerPlayer;
import api.torvovan.itemdrop.builder.main.VictimDamage;
import api.torvovan.itemdrop.main.ItemDropAPI;
import api.torvovan.itemdrop.manager.game.ItemProtectionManagerAPI;
import api.torvovan.itemdrop.manager.game.VictimDamageManagerAPI;
import api.torvovan.itemdrop.manager.player.PlayerAttackerGroupManagerAPI;
import api.torvovan.itemdrop.manager.player.PlayerAttackerManagerAPI;

import be.maximvdw.placeholderapi.MVdWPlaceholderAPIPlugin;

import core.praya.agarthalib.builder.face.Agartha;

import java.nio.file.Path;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApiTest {

	/**
	 * TEXT holds the plugin's prefix placeholder. RESOLVED is what either placeholder plugin
	 * should turn it into, with the colour codes still written with ampersands.
	 */
	private static final String TEXT = "%itemdrop_prefix% hi";
	private static final String RESOLVED = "&6[ItemDrop]&r hi";

	/**
	 * JUnit gives each test its own empty folder for the server's files.
	 */
	@TempDir
	Path folder;

	// The only test that may use ItemDropAPI: it binds to the first plug-in it sees.
	@Test
	void apiActsOnTheStateTheListenersUse() throws Exception {
		TestServer test = new TestServer(this.folder, null);
		ItemDropAPI api = ItemDropAPI.getInstance();
		PlayerAttackerGroupManagerAPI groups = api.getPlayerManagerAPI().getPlayerAttackerGroupManagerAPI();
		PlayerAttackerManagerAPI attackers = api.getPlayerManagerAPI().getPlayerAttackerManagerAPI();
		ItemProtectionManagerAPI items = api.getGameManagerAPI().getItemProtectionManagerAPI();
		VictimDamageManagerAPI damage = api.getGameManagerAPI().getVictimDamageManagerAPI();

		assertTrue(groups.createAttackerGroup("Empty"));
		// Group names match ignoring case, so a name differing only in case is refused.
		assertFalse(groups.createAttackerGroup("EMPTY"));
		assertTrue(groups.createAttackerGroup("Solo", test.alice));
		assertSame(groups.getAttackerGroup("solo"), groups.getPlayerAttackerGroup(test.alice));
		// Creating Red with Alice moves her out of Solo. The asserts below show she now belongs to
		// Red and that Solo no longer counts her.
		assertTrue(groups.createAttackerGroup("Red", List.<OfflinePlayer>of(test.alice, test.bob)));
		AttackerGroup red = groups.getAttackerGroup("Red");
		assertSame(red, groups.getPlayerAttackerGroup(test.alice));
		assertFalse(groups.getAttackerGroup("Solo").isAttacker(test.alice));
		assertSame(red, attackers.getAttacker(test.bob));
		// Joining fails while Bob still belongs to Red. After he leaves, the lower-case name finds
		// Empty.
		assertFalse(groups.joinAttackerGroup("Empty", test.bob));
		groups.leaveAttackerGroup(test.bob);
		assertNull(groups.getPlayerAttackerGroup(test.bob));
		assertTrue(groups.joinAttackerGroup("empty", test.bob));
		assertSame(groups.getAttackerGroup("Empty"), groups.getPlayerAttackerGroup(test.bob));
		// Removing a group drops its members, so Bob falls back to a single-player attacker.
		groups.removeAttackerAgroup("EMPTY");
		assertFalse(groups.isAttackerGroupExists("Empty"));
		assertNull(groups.getPlayerAttackerGroup(test.bob));
		Attacker bob = attackers.getAttacker(test.bob);
		assertTrue(bob instanceof AttackerPlayer && bob.isAttacker(test.bob));

		// A group made through the API owns the drop of a member's broken block.
		Item drop = test.breakBlock(test.alice, 0, 1);
		// The drop's name shows the item and, in brackets, the owning group. Bob is outside Red,
		// so he cannot pick it up until the protection is removed.
		assertSame(red, items.getItemProtection(drop).getOwner());
		assertTrue(items.isProtected(drop));
		assertEquals(List.of(drop), List.copyOf(items.getItems()));
		assertEquals(TestServer.colour("&fCobblestone &7[&bRed&7]"), drop.getCustomName());
		assertFalse(test.bob.pickup(drop));
		items.removeItemProtection(drop);
		assertFalse(items.isProtected(drop));
		assertNull(items.getItemProtection(drop));
		assertTrue(test.bob.pickup(drop));

		// API damage and a tracked hit add into one record; Alice hits for her group.
		LivingEntity zombie = test.world.spawnLivingEntity("ZOMBIE", new Location(test.world, 5, 64, 0));
		// 2 from the API plus Alice's hit of 3, credited to Red, gives the 5 checked below.
		damage.addDamage(zombie, red, 2);
		test.server.getPluginManager().callEvent(new EntityDamageByEntityEvent(test.alice, zombie, 3));
		damage.setDamage(zombie, bob, 4);
		assertTrue(damage.isVictim(zombie));
		VictimDamage record = damage.getVictimDamage(zombie);
		assertSame(record, test.plugin.getGameManager().getVictimDamageManager().getVictimDamage(zombie));
		assertEquals(5, record.getDamage(red));
		// setDamage replaces Red's total rather than adding to it, and Bob's 4 is untouched.
		damage.setDamage(zombie, red, 1);
		assertEquals(1, record.getDamage(red));
		assertEquals(4, record.getDamage(bob));
		damage.removeVictim(zombie);
		assertFalse(damage.isVictim(zombie));
		assertNull(damage.getVictimDamage(zombie));
	}

	@Test
	void pluginInfoComesFromPluginYmlAndProperties() throws Exception {
		Agartha info = new TestServer(this.folder, null).plugin;

		assertEquals("ItemDrop", info.getPluginName());
		assertEquals("1.0.0", info.getPluginVersion());
		assertEquals("Free", info.getPluginType());
		assertEquals("itemdrop", info.getPluginPlaceholder());
		assertEquals("https://example.com/itemdrop", info.getPluginWebsite());
		assertEquals("1.0.0", info.getPluginLatest());
		assertEquals(List.of("Torvovan"), info.getPluginDevelopers());
	}

	// Each hook hangs on its own plug-in only, so either or both may be active.
	@Test
	void placeholdersResolveThroughEitherPlaceholderPlugin() throws Exception {
		// i works as a two-bit mask: 1 is PlaceholderAPI only, 2 is MVdW only and 3 is both. The
		// case with neither is not tried.
		for (int i = 1; i <= 3; i++) {
			boolean papi = (i & 1) != 0;
			boolean mvdw = (i & 2) != 0;
			TestServer test = new TestServer(this.folder.resolve("s" + i), null, false);
			if (papi) {
				test.server.addPlugin(new PlaceholderAPIPlugin(), "PlaceholderAPI", "1.0");
			}
			if (mvdw) {
				test.server.addPlugin(new MVdWPlaceholderAPIPlugin(), "MVdWPlaceholderAPI", "1.0");
			}
			// Enabled only after the placeholder plugins are added, since the hooks are made when
			// the plugin is enabled.
			test.server.enablePlugin(test.plugin);

			// Each placeholder plugin resolves the text only in the cases where it was added.
			// Otherwise the text comes back unchanged.
			assertEquals(papi ? RESOLVED : TEXT, PlaceholderAPI.setPlaceholders(test.alice, TEXT), "case " + i);
			assertEquals(mvdw ? RESOLVED : TEXT, be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(test.bob, TEXT), "case " + i);
		}
	}

	@Test
	void placeholderPluginsAddedAfterEnableAreNotHooked() throws Exception {
		// This server enables the plugin before the placeholder plugins exist, so neither one ever
		// gets a hook.
		TestServer test = new TestServer(this.folder, null);
		test.server.addPlugin(new PlaceholderAPIPlugin(), "PlaceholderAPI", "1.0");
		test.server.addPlugin(new MVdWPlaceholderAPIPlugin(), "MVdWPlaceholderAPI", "1.0");

		assertEquals(TEXT, PlaceholderAPI.setPlaceholders(test.alice, TEXT));
		assertEquals(TEXT, be.maximvdw.placeholderapi.PlaceholderAPI.replacePlaceholders(test.alice, TEXT));
	}
}
