/*
 * Checks when a protected drop may be picked up, how refusals are reported, sneak-only pickup,
 * which drops may merge, and how the repeating tasks end protections and forget block breaks.
 * Owned drops come from TestServer.breakBlock and unowned ones from the drop helper, and pickups
 * go through the test players, which report whether the pickup happened. Several tests rely on
 * wall-clock sleeps set against Duration and Notification_Cooldown read as 50 ms each, so Duration
 * 12 lasts 600 and a cooldown of 4 lasts 200.
 */
package com.torvovan.itemdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvovan.itemdrop.manager.game.BlockBreakManager;
import com.torvovan.itemdrop.manager.game.ItemProtectionManager;
import com.torvovan.itemdrop.manager.player.PlayerAttackerGroupManager;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProtectionTest {

	/**
	 * Refusal notices name the owner, and for a group the wording also names the group.
	 */
	private static final String PLAYER_NOTICE = TestServer.colour("&6[ItemDrop]&r &cThis item belongs to Alice.");
	private static final String GROUP_NOTICE = TestServer.colour("&6[ItemDrop]&r &cThis item belongs to the group Red.");

	@TempDir
	Path folder;

	/**
	 * These drops lie at z 10.5, away from the block breaks at z 0, so they spawn without an
	 * owner.
	 */
	private Item drop(TestServer test, int x, Material material, int amount) {
		return test.world.dropItem(new Location(test.world, x + 0.5, 64.5, 10.5), new ItemStack(material, amount));
	}

	@Test
	void othersCannotPickUpAProtectedDropUntilItsTimeIsOver() throws Exception {
		// Duration 12 gives 600 of protection, and Notification_Cooldown 4 allows one notice per
		// 200.
		TestServer test = new TestServer(this.folder, "Item_Protection: {Duration: 12, Notification_Cooldown: 4}");
		Player carol = test.server.addPlayer("Carol", new Location(test.world, 4, 64, 0));
		Item first = test.breakBlock(test.alice, 0, 1);
		Item second = test.breakBlock(test.alice, 3, 1);

		// Bob's two refused pickups fall within the cooldown, so only the first sends a notice.
		assertFalse(test.bob.pickup(first));
		assertFalse(test.bob.pickup(second));
		assertEquals(List.of(PLAYER_NOTICE), test.bob.getMessages(), "one notice within the cooldown");
		// The owner herself may pick up her drop.
		assertTrue(test.alice.pickup(first));

		PlayerAttackerGroupManager groups = test.plugin.getPlayerManager().getPlayerAttackerGroupManager();
		groups.joinAttackerGroup("Red", test.alice);
		groups.joinAttackerGroup("Red", carol);
		// Broken after Alice and Carol join Red, this drop belongs to the group.
		Item grouped = test.breakBlock(test.alice, 6, 1);
		// 250 outlasts the 200 cooldown, so Bob's next refusal sends a notice again.
		Thread.sleep(250);

		assertFalse(test.bob.pickup(grouped));
		assertEquals(List.of(PLAYER_NOTICE, GROUP_NOTICE), test.bob.getMessages(), "a notice again after the cooldown");
		assertTrue(carol.pickup(grouped), "a member of the owning group");

		// About 650 has now passed since the second drop spawned, so its 600 of protection is
		// over.
		Thread.sleep(400);
		assertTrue(test.bob.pickup(second), "anyone after the protection time");

		Item offline = test.breakBlock(test.bob, 9, 1);
		// Once the owner leaves the server the drop is still refused, and the notice shows an
		// empty owner name.
		test.server.removePlayer(test.bob);
		assertFalse(carol.pickup(offline), "the owner is offline");
		assertEquals(List.of(TestServer.colour("&6[ItemDrop]&r &cThis item belongs to .")), carol.getMessages());
	}

	@Test
	void withoutNotificationMessageThePickupIsCancelledSilently() throws Exception {
		TestServer test = new TestServer(this.folder, "Item_Protection: {Notification_Message: false}");
		Item drop = test.breakBlock(test.alice, 0, 1);

		assertFalse(test.bob.pickup(drop));
		assertTrue(test.bob.getMessages().isEmpty());
		assertTrue(drop.isValid());
	}

	@Test
	void withSneakPickupOnlySneakingPlayersPickUp() throws Exception {
		// Sneak_Pickup applies to every drop, owned or not, so nobody picks up without sneaking.
		TestServer test = new TestServer(this.folder, "Item_Drop: {Sneak_Pickup: true}");
		Item free = drop(test, 0, Material.STONE, 1);
		Item own = test.breakBlock(test.alice, 0, 1);

		assertFalse(test.bob.pickup(free));
		assertFalse(test.alice.pickup(own), "not even his own drop");
		test.bob.setSneaking(true);
		test.alice.setSneaking(true);
		assertTrue(test.bob.pickup(free));
		assertTrue(test.alice.pickup(own));
	}

	@Test
	void dropsMergeOnlyWithTheSameOwnerAndAlikeNames() throws Exception {
		TestServer test = new TestServer(this.folder, null);
		ItemProtectionManager protections = test.plugin.getGameManager().getItemProtectionManager();
		// Alice's two drops share one owner and Bob's drop has another.
		Item alice = test.breakBlock(test.alice, 0, 2);
		Item alice2 = test.breakBlock(test.alice, 3, 3);
		Item bob = test.breakBlock(test.bob, 6, 1);
		Item stone = drop(test, 0, Material.STONE, 1);
		Item stone2 = drop(test, 3, Material.STONE, 2);
		ItemStack gem = new ItemStack(Material.STONE, 1);
		gem.setDisplayName("Gem");
		Item named = test.world.dropItem(new Location(test.world, 6.5, 64.5, 10.5), gem);
		// Added with addEntity, these items have no visible name, and items without one never
		// merge.
		Item hidden = test.world.addEntity(new Item(new Location(test.world, 9.5, 64.5, 10.5), new ItemStack(Material.STONE, 1)));
		Item hidden2 = test.world.addEntity(new Item(new Location(test.world, 9.5, 64.5, 10.5), new ItemStack(Material.STONE, 1)));

		assertFalse(test.world.mergeItems(alice, bob), "different owners");
		assertFalse(test.world.mergeItems(stone, bob), "unowned with owned");
		assertFalse(test.world.mergeItems(named, stone), "named with unnamed");
		assertFalse(test.world.mergeItems(hidden, hidden2), "no visible name");
		assertFalse(test.world.mergeItems(stone, hidden));
		assertEquals(2, alice.getItemStack().getAmount());
		assertEquals(1, bob.getItemStack().getAmount());

		assertTrue(test.world.mergeItems(alice, alice2), "same owner object");
		assertTrue(test.world.mergeItems(stone, stone2), "both unowned");
		assertEquals(TestServer.colour("&fCobblestone &7x3 &7[&eAlice&7]"), alice2.getCustomName());
		// The merged-away drop loses its protection as soon as the merge is allowed.
		assertFalse(protections.isProtected(alice));
		// The merge completes on this tick: 2 + 3 makes 5 and the name is rebuilt as x5 while
		// alice2 keeps its protection; the unowned stones become 1 + 2 = 3.
		test.server.getScheduler().tick();
		assertEquals(5, alice2.getItemStack().getAmount());
		assertEquals(TestServer.colour("&fCobblestone &7x5 &7[&eAlice&7]"), alice2.getCustomName());
		assertTrue(protections.isProtected(alice2));
		assertEquals(TestServer.colour("&fStone &7x3 "), stone2.getCustomName());
	}

	@Test
	void tasksEndExpiredProtectionsAndForgetOldBlockBreaks() throws Exception {
		// Duration 6 gives 300 of protection, and Period_Update 5 spaces the name updates five
		// ticks apart.
		TestServer test = new TestServer(this.folder, "Item_Protection: {Duration: 6}, Item_Holo: {Period_Update: 5}");
		ItemProtectionManager protections = test.plugin.getGameManager().getItemProtectionManager();
		BlockBreakManager breaks = test.plugin.getGameManager().getBlockBreakManager();
		Item kept = test.breakBlock(test.alice, 0, 1);
		Item gone = test.breakBlock(test.alice, 3, 1);
		assertEquals(TestServer.colour("&fCobblestone &7[&eAlice&7]"), kept.getCustomName());
		// After removing a drop from the world, the first tick forgets its protection.
		gone.remove();

		test.server.getScheduler().tick();
		assertFalse(protections.isProtected(gone), "a drop removed from the world");
		assertTrue(protections.isProtected(kept));

		Thread.sleep(400);
		// Sleeping 400 ends the 300 of protection, yet four more ticks do not reach the next
		// update; the sixth tick in all, five after the first, ends it and strips the owner tag
		// from the name.
		test.server.getScheduler().tick(4);
		assertTrue(protections.isProtected(kept), "TaskItemHolo waits for Period_Update");
		test.server.getScheduler().tick();
		assertFalse(protections.isProtected(kept));
		assertEquals(TestServer.colour("&fCobblestone "), kept.getCustomName());

		Block block = test.world.getBlockAt(6, 63, 0);
		// A break event with no drop following it is remembered only briefly.
		test.server.getPluginManager().callEvent(new BlockBreakEvent(block, test.alice));
		assertTrue(breaks.hasBlockBreakAt(block));
		Thread.sleep(60);
		// After 60 ms the next tick forgets the break, so a drop spawning at that block afterwards
		// gets no owner.
		test.server.getScheduler().tick();
		assertFalse(breaks.hasBlockBreakAt(block));
		Item late = test.world.dropItem(new Location(test.world, 6.5, 63.5, 0.5), new ItemStack(Material.COBBLESTONE, 1));
		assertFalse(protections.isProtected(late));
		assertEquals(TestServer.colour("&fCobblestone "), late.getCustomName());
	}
}
