/*
 * Checks who a dropped item is credited to and how it is named, for block breaks, mob kills by
 * hand or arrow, owner groups, split mob drops, unowned drops, Show_Default off and a blocked
 * world. Helpers fire damage events, spawn zombies and drops, and read the plugin's protection
 * registry, following the server's order: the break or damage event first, then the item spawn the
 * plugin reacts to. Protection times in the asserted strings are 50 per unit of Duration, so
 * Duration 40 becomes 2000, and they are 10000 when no Duration is configured.
 */
package com.torvovan.itemdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.attacker.AttackerGroup;
import api.torvovan.itemdrop.builder.attacker.AttackerPlayer;
import api.torvovan.itemdrop.builder.main.ItemProtection;

import com.torvovan.itemdrop.manager.player.PlayerAttackerGroupManager;

import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DropOwnerTest {

	@TempDir
	Path folder;

	/**
	 * The owner's name ("group NAME" for a group) and protection length of a registered
	 * protection, or null when the item is not protected.
	 */
	private static String owner(TestServer test, Item item) {
		// Returns null for an item with no registered protection, which the tests use to assert
		// that a drop is unowned.
		ItemProtection protection = test.plugin.getGameManager().getItemProtectionManager().getItemProtection(item);
		if (protection == null) {
			return null;
		}
		Attacker owner = protection.getOwner();
		// An owner is treated as either a single player or a group; the group case gets a prefix
		// so the two kinds cannot be confused in asserts.
		String name = owner instanceof AttackerPlayer ? ((AttackerPlayer) owner).getPlayer().getName() : "group " + ((AttackerGroup) owner).getName();
		// For example, Alice's drop under Duration 40 yields "Alice 2000".
		return name + " " + protection.getTimeProtection();
	}

	private static void hit(TestServer test, Entity damager, LivingEntity victim, double damage) {
		// The plugin learns of damage only through this event, so each call stands for one hit as
		// the server would report it.
		test.server.getPluginManager().callEvent(new EntityDamageByEntityEvent(damager, victim, damage));
	}

	private static Entity arrow(TestServer test, Player shooter) {
		// The player is set as the arrow's shooter, which lets arrow damage be credited to that
		// player.
		return test.world.spawnArrow(shooter.getLocation(), shooter);
	}

	/** A zombie at x, 64, 0, far from every block break (which are at y 63, x <= 10). */
	private static LivingEntity zombie(TestServer test, int x) {
		return test.world.spawnLivingEntity("ZOMBIE", new Location(test.world, x, 64, 0));
	}

	/** The mob dies and its drop spawns half a block above it, as the host does. */
	private static Item die(TestServer test, LivingEntity mob, ItemStack stack) {
		// Health is set to zero before the item spawns, as on a real death, so the spawn follows
		// the kill.
		mob.setHealth(0);
		Location at = mob.getLocation();
		return test.world.dropItem(new Location(test.world, at.getX(), at.getY() + 0.5, at.getZ()), stack);
	}

	/** The live items in the world by their owner, each with its amount and lore. */
	private static Map<String, String> stacks(TestServer test) {
		// Entries are keyed by owner string, so a second item with the same owner, or a second
		// unowned item, replaces the first; each test keeps to one item per owner.
		Map<String, String> stacks = new HashMap<>();
		for (Entity entity : test.world.getEntities()) {
			if (entity instanceof Item item) {
				ItemStack stack = item.getItemStack();
				// Lore prints as null when the stack has none, which the split tests assert.
				stacks.put(owner(test, item), stack.getAmount() + " " + stack.getLore() + " " + item.getCustomName());
			}
		}
		return stacks;
	}

	@Test
	void blockDropIsNamedWithItsBreakerAndProtected() throws Exception {
		TestServer test = new TestServer(this.folder, "Item_Protection: {Duration: 40}");
		// Bob joins group Blue before breaking, so his drop is credited to the group rather than
		// to him.
		test.plugin.getPlayerManager().getPlayerAttackerGroupManager().joinAttackerGroup("Blue", test.bob);

		Item single = test.breakBlock(test.alice, 0, 1);
		// An amount above one puts x3 between the item name and the owner tag.
		Item multi = test.breakBlock(test.alice, 5, 3);
		Item group = test.breakBlock(test.bob, 10, 1);

		assertEquals(TestServer.colour("&fCobblestone &7[&eAlice&7]"), single.getCustomName());
		assertTrue(single.isCustomNameVisible());
		assertEquals("Alice 2000", owner(test, single));
		assertEquals(TestServer.colour("&fCobblestone &7x3 &7[&eAlice&7]"), multi.getCustomName());
		assertEquals("Alice 2000", owner(test, multi));
		assertEquals(TestServer.colour("&fCobblestone &7[&bBlue&7]"), group.getCustomName());
		assertEquals("group Blue 2000", owner(test, group));
	}

	@Test
	void mobDropGoesToTheHighestDamagerByHandAndArrow() throws Exception {
		TestServer test = new TestServer(this.folder, null);
		LivingEntity zombie = zombie(test, 20);

		hit(test, test.alice, zombie, 4);
		// Arrow hits count for their shooter: Bob's two arrows of 3 total 6 and beat Alice's 4 by
		// hand, so the drop is Bob's.
		hit(test, arrow(test, test.bob), zombie, 3);
		hit(test, arrow(test, test.bob), zombie, 3);
		Item drop = die(test, zombie, new ItemStack(Material.ROTTEN_FLESH, 2));

		assertEquals(TestServer.colour("&fRotten Flesh &7x2 &7[&eBob&7]"), drop.getCustomName());
		assertEquals("Bob 10000", owner(test, drop));
		// Without Share_Drop the original item is kept and simply named.
		assertTrue(drop.isValid());
	}

	@Test
	void groupsOffCreditThePlayerAloneAndEntityDamageLeavesTheGroup() throws Exception {
		// With both group options off, drops go to the single player even while that player is in
		// a group.
		TestServer test = new TestServer(this.folder, "Item_Protection: {Block_Group: false, Entity_Group: false}");
		PlayerAttackerGroupManager groups = test.plugin.getPlayerManager().getPlayerAttackerGroupManager();
		groups.joinAttackerGroup("Red", test.alice);
		groups.joinAttackerGroup("Red", test.bob);

		Item block = test.breakBlock(test.alice, 0, 1);
		assertEquals(TestServer.colour("&fCobblestone &7[&eAlice&7]"), block.getCustomName());
		assertEquals("Alice 10000", owner(test, block));
		// Breaking a block leaves the group membership as it was.
		assertTrue(groups.isPlayerJoinAttackerGroup(test.alice));

		LivingEntity zombie = zombie(test, 20);
		hit(test, test.alice, zombie, 3);
		// Damaging an entity takes the player out of the group, while the other member stays in
		// until dealing damage too.
		assertFalse(groups.isPlayerJoinAttackerGroup(test.alice));
		assertTrue(groups.isPlayerJoinAttackerGroup(test.bob));
		hit(test, test.bob, zombie, 5);
		hit(test, test.alice, zombie, 3);
		Item drop = die(test, zombie, new ItemStack(Material.BONE, 1));

		// Bob left the group on his own hit as well.
		assertFalse(groups.isPlayerJoinAttackerGroup(test.bob));
		// Alice dealt 6 in all, Bob 5.
		assertEquals(TestServer.colour("&fBone &7[&eAlice&7]"), drop.getCustomName());
		assertEquals("Alice 10000", owner(test, drop));
	}

	@Test
	void shareDropSplitsTheMobDropAmongItsDamagers() throws Exception {
		TestServer test = new TestServer(this.folder, "Item_Protection: {Share_Drop: true}");
		LivingEntity zombie = zombie(test, 20);

		// With Share_Drop on, the 4 bones are split by damage dealt: Alice's 3 of 4 points earn 3
		// bones and Bob's 1 earns 1.
		hit(test, test.alice, zombie, 3);
		hit(test, arrow(test, test.bob), zombie, 1);
		Item original = die(test, zombie, new ItemStack(Material.BONE, 4));

		// The original item is removed and replaced by one new item per damager, each protected
		// and named for its owner.
		assertFalse(original.isValid());
		assertEquals(Map.of(
				"Alice 10000", "3 null " + TestServer.colour("&fBone &7x3 &7[&eAlice&7]"),
				"Bob 10000", "1 null " + TestServer.colour("&fBone &7[&eBob&7]")), stacks(test));
		for (Entity entity : test.world.getEntities()) {
			if (entity instanceof Item) {
				// Each share spawns exactly where the original lay.
				assertEquals(original.getLocation(), entity.getLocation());
			}
		}
	}

	@Test
	void shareDropTakesEachShareOfAllTheDrops() throws Exception {
		TestServer test = new TestServer(this.folder, "Item_Protection: {Share_Drop: true}");
		Player carol = test.server.addPlayer("Carol", new Location(test.world, 4, 64, 0));
		LivingEntity zombie = zombie(test, 20);
		// The lore checks that every share copies the original stack's lore.
		ItemStack bones = new ItemStack(Material.BONE, 10);
		bones.setLore(List.of("Old"));

		// Damage of 6, 3 and 1 out of 10 gives shares of 6, 3 and 1 bones.
		hit(test, test.alice, zombie, 6);
		hit(test, test.bob, zombie, 3);
		hit(test, carol, zombie, 1);
		die(test, zombie, bones);

		assertEquals(Map.of(
				"Alice 10000", "6 [Old] " + TestServer.colour("&fBone &7x6 &7[&eAlice&7]"),
				"Bob 10000", "3 [Old] " + TestServer.colour("&fBone &7x3 &7[&eBob&7]"),
				"Carol 10000", "1 [Old] " + TestServer.colour("&fBone &7[&eCarol&7]")), stacks(test));
	}

	@Test
	void sharedDropWithoutShowDefaultLosesItsOwnerWhenProtectionEnds() throws Exception {
		// Duration 4 gives 200 of protection, and Period_Update 2 runs the name update every 2
		// ticks.
		TestServer test = new TestServer(this.folder, "Item_Protection: {Share_Drop: true, Duration: 4}, Item_Holo: {Show_Default: false, Period_Update: 2}");
		LivingEntity zombie = zombie(test, 20);

		hit(test, test.alice, zombie, 3);
		// Even with Show_Default off, shared drops are named with their owner.
		die(test, zombie, new ItemStack(Material.BONE, 2));
		assertEquals(Map.of("Alice 200", "2 null " + TestServer.colour("&fBone &7x2 &7[&eAlice&7]")), stacks(test));

		// Sleeping past the 200 of protection and then running two ticks lets the periodic update
		// end it; the item keeps its name but loses the owner tag and its registry entry.
		Thread.sleep(300);
		test.server.getScheduler().tick(2);
		assertEquals(Collections.singletonMap(null, "2 null " + TestServer.colour("&fBone &7x2 ")), stacks(test));
	}

	@Test
	void plainAndPlayerDropsAreNamedWithoutOwner() throws Exception {
		TestServer test = new TestServer(this.folder, null);

		// A drop with no break or damage before it, and one thrown by a player, are named but not
		// protected; the name ends with a space where the owner tag would go.
		Item plain = test.world.dropItem(new Location(test.world, 50, 64, 50), new ItemStack(Material.DIAMOND, 1));
		Item thrown = test.alice.dropItem(new ItemStack(Material.DIRT, 2));

		assertEquals(TestServer.colour("&fDiamond "), plain.getCustomName());
		assertTrue(plain.isCustomNameVisible());
		assertNull(owner(test, plain));
		assertEquals(TestServer.colour("&fDirt &7x2 "), thrown.getCustomName());
		assertNull(owner(test, thrown));
	}

	@Test
	void withoutShowDefaultOnlyItemsWithADisplayNameAreNamed() throws Exception {
		TestServer test = new TestServer(this.folder, "Item_Holo: {Show_Default: false}");
		ItemStack gem = new ItemStack(Material.GOLD_INGOT, 1);
		// With Show_Default off, a stack's own display name is still shown, prefixed by the &f
		// colour code.
		gem.setDisplayName(TestServer.colour("&6Gem"));

		Item plain = test.world.dropItem(new Location(test.world, 50, 64, 50), new ItemStack(Material.DIAMOND, 1));
		Item named = test.world.dropItem(new Location(test.world, 60, 64, 50), gem);
		Item thrown = test.alice.dropItem(new ItemStack(Material.DIRT, 1));

		assertNull(plain.getCustomName());
		assertFalse(plain.isCustomNameVisible());
		assertEquals(TestServer.colour("&f&6Gem "), named.getCustomName());
		assertNotNull(thrown);
		// The thrown drop still takes place; it only gets no name.
		assertNull(thrown.getCustomName());

		// Block and mob drops are still protected, though Show_Default off hides their names.
		Item block = test.breakBlock(test.alice, 0, 1);
		LivingEntity zombie = zombie(test, 20);
		hit(test, test.alice, zombie, 3);
		Item mob = die(test, zombie, new ItemStack(Material.BONE, 1));

		for (Item item : new Item[] {block, mob}) {
			assertNull(item.getCustomName(), item.toString());
			assertEquals("Alice 10000", owner(test, item), "protected though not named");
		}
	}

	@Test
	void blockedWorldIsLeftAlone() throws Exception {
		// Listing the world in Blocked_Worlds turns the plugin off there, even with Share_Drop on.
		TestServer test = new TestServer(this.folder, "General: {Blocked_Worlds: [world]}, Item_Protection: {Share_Drop: true}");
		LivingEntity zombie = zombie(test, 20);

		Item block = test.breakBlock(test.alice, 0, 1);
		hit(test, test.alice, zombie, 3);
		hit(test, arrow(test, test.bob), zombie, 1);
		Item mob = die(test, zombie, new ItemStack(Material.BONE, 4));
		Item plain = test.world.dropItem(new Location(test.world, 50, 64, 50), new ItemStack(Material.DIAMOND, 1));
		Item thrown = test.alice.dropItem(new ItemStack(Material.DIRT, 1));

		// Damage in a blocked world is not tracked, so the zombie is never registered.
		assertFalse(test.plugin.getGameManager().getVictimDamageManager().isVictim(zombie));
		for (Item item : new Item[] {block, mob, plain, thrown}) {
			assertTrue(item.isValid(), item.toString());
			assertNull(item.getCustomName(), item.toString());
			assertNull(owner(test, item), item.toString());
		}
		// The mob drop is not split even though Share_Drop is on.
		assertEquals(4, mob.getItemStack().getAmount());
	}
}
