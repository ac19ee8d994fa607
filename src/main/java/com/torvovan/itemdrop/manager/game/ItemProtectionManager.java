/*
 * Tracks protection records for dropped item entities, keyed by each entity's UUID. Records are
 * added or replaced per item and read back by item for the pickup check. They leave the map when
 * removed explicitly, or when getItems finds that a stored UUID no longer resolves to an Item
 * entity.
 */
package com.torvovan.itemdrop.manager.game;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.main.ItemProtection;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.manager.player.PlayerAttackerManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.utility.EntityUtil2;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;

public class ItemProtectionManager extends PluginComponent {

	/**
	 * Holds one record per item UUID, so adding again for the same item replaces the earlier
	 * record.
	 */
	private final HashMap<UUID, ItemProtection> itemProtections;

	protected ItemProtectionManager(ItemDropPlugin plugin) {
		super(plugin);

		this.itemProtections = new HashMap<UUID, ItemProtection>();
	}

	public final Collection<UUID> getProtectedItemIds() {

		return this.itemProtections.keySet();
	}

	/**
	 * Iterates over a copy of the ids because entries are removed from the map inside the loop,
	 * which would otherwise throw a ConcurrentModificationException on the live key view.
	 */
	public final Collection<Item> getItems() {
		final Collection<Item> items = new ArrayList<>();
		final Collection<UUID> cloneIDs = new ArrayList<UUID>(this.getProtectedItemIds());

		for (UUID itemID : cloneIDs) {
			final Entity entity = EntityUtil2.getEntity(itemID);

			// Ids that resolve to nothing, or to an entity that is not an item, are removed as a
			// side effect of this read.
			if (entity != null && entity instanceof Item) {
				final Item item = (Item) entity;
				items.add(item);
			} else {
				this.itemProtections.remove(itemID);
			}
		}

		return items;
	}

	public final Collection<ItemProtection> getItemProtections() {

		return this.itemProtections.values();
	}

	public final ItemProtection getItemProtection(Item item) {
		final UUID itemID = item.getUniqueId();

		// Returns null for an item with no record, which is what isProtected tests for.
		return this.itemProtections.containsKey(itemID) ? this.itemProtections.get(itemID) : null;
	}

	public final boolean isProtected(Item item) {

		return this.getItemProtection(item) != null ? true : false;
	}

	public final void addItemProtection(Item item, OfflinePlayer owner, long timeProtection) {
		final PlayerManager playerManager = plugin.getPlayerManager();
		final PlayerAttackerManager playerAttackerManager = playerManager.getPlayerAttackerManager();
		// The owning player is converted through the player manager's lookup into the owner type
		// that ItemProtection stores.
		final Attacker attacker = playerAttackerManager.getAttacker(owner);
		final UUID itemID = item.getUniqueId();
		final ItemProtection itemProtection = new ItemProtection(item, attacker, timeProtection);

		this.itemProtections.put(itemID, itemProtection);
	}

	public final void addItemProtection(Item item, Attacker owner, long timeProtection) {
		final UUID itemID = item.getUniqueId();
		final ItemProtection itemProtection = new ItemProtection(item, owner, timeProtection);

		this.itemProtections.put(itemID, itemProtection);
	}

	/**
	 * The item argument only supplies the key, and the record is stored as given even if it was
	 * built for another item.
	 */
	public final void addItemProtection(Item item, ItemProtection itemProtection) {
		final UUID itemID = item.getUniqueId();

		this.itemProtections.put(itemID, itemProtection);
	}

	public final void removeItemProtection(Item item) {
		final UUID itemID = item.getUniqueId();

		this.itemProtections.remove(itemID);
	}
}
