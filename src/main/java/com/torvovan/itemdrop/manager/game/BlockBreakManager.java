/*
 * Records broken block positions for a short window by mapping each BlockBreak to an expiry time
 * 50 ms after it was added. Each lookup by location scans all keys and compares locations with
 * equals. Adding a record first removes any existing one at the same location, so each location
 * holds at most one. Expiry checks compare a timestamp against the stored expiry, and a missing
 * record counts as expiring at the current time.
 */
package com.torvovan.itemdrop.manager.game;

import api.torvovan.itemdrop.builder.main.BlockBreak;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.Collection;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;

public class BlockBreakManager extends PluginComponent {

	/**
	 * Values are expiry timestamps in milliseconds since the epoch, not the time the block was
	 * broken.
	 */
	private final HashMap<BlockBreak, Long> blockBreaks;

	protected BlockBreakManager(ItemDropPlugin plugin) {
		super(plugin);

		this.blockBreaks = new HashMap<BlockBreak, Long>();
	}

	/**
	 * Returns the map's live key view, so removing a key through it also drops the stored expiry.
	 */
	public final Collection<BlockBreak> getBlockBreaks() {

		return this.blockBreaks.keySet();
	}

	public final BlockBreak getBlockBreak(Location location) {

		for (BlockBreak blockBreak : this.getBlockBreaks()) {
			Location blockLocation = blockBreak.getLocation();

			if (blockLocation.equals(location)) {
				return blockBreak;
			}
		}

		return null;
	}

	public final BlockBreak getBlockBreakAt(Block block) {
		return this.getBlockBreak(block.getLocation());
	}

	public final boolean hasBlockBreak(Location location) {

		return this.getBlockBreak(location) != null ? true : false;
	}

	public final boolean hasBlockBreakAt(Block block) {
		return this.hasBlockBreak(block.getLocation());
	}

	public final long getBlockBreakTime(BlockBreak blockBreak) {
		// With no record, the current time is returned, so a caller comparing against it sees no
		// expiry.
		return this.blockBreaks.containsKey(blockBreak) ? this.blockBreaks.get(blockBreak) : System.currentTimeMillis();
	}

	public final long getBlockBreakTimeAt(final Location location) {
		final BlockBreak blockBreak = this.getBlockBreak(location);

		return blockBreak != null ? this.getBlockBreakTime(blockBreak) : System.currentTimeMillis();
	}

	public final long getBlockBreakTimeAt(Block block) {
		return this.getBlockBreakTimeAt(block.getLocation());
	}

	public final boolean isBlockBreakExpired(BlockBreak blockBreak) {
		final long time = System.currentTimeMillis();

		return isBlockBreakExpired(blockBreak, time);
	}

	public final boolean isBlockBreakExpired(BlockBreak blockBreak, long time) {
		final long expired = this.getBlockBreakTime(blockBreak);

		// The comparison is strictly greater. A record added at 1000 expires at 1050: it is still
		// live when checked at 1050 and expired at 1051.
		return time > expired ? true : false;
	}

	public final boolean isBlockBreakExpired(Location location) {
		final BlockBreak blockBreak = this.getBlockBreak(location);

		// A location with no record always reports false.
		return blockBreak != null ? this.isBlockBreakExpired(blockBreak) : false;
	}

	public final boolean isBlockBreakExpired(Location location, long time) {
		final BlockBreak blockBreak = this.getBlockBreak(location);

		return blockBreak != null ? this.isBlockBreakExpired(blockBreak, time) : false;
	}

	public final boolean isBlockBreakExpired(Block block) {
		return this.isBlockBreakExpired(block.getLocation());
	}

	public final boolean isBlockBreakExpired(Block block, long time) {
		return this.isBlockBreakExpired(block.getLocation(), time);
	}

	public final void addBlockBreak(Block block) {

		// A null breaker records the break without a player.
		this.addBlockBreak(block, null);
	}

	public final void addBlockBreak(Block block, OfflinePlayer breaker) {
		final BlockBreak blockBreak = new BlockBreak(block, breaker);
		final long expired = System.currentTimeMillis() + 50;

		// Removing by block location before inserting keeps one record per location, because the
		// map is keyed by BlockBreak objects, not by locations.
		this.removeBlockBreak(block);
		this.blockBreaks.put(blockBreak, expired);
	}

	public final void addBlockBreak(Location location) {
		final Block block = location.getBlock();

		this.addBlockBreak(block, null);
	}

	public final void addBlockBreak(Location location, OfflinePlayer player) {
		final Block block = location.getBlock();

		this.addBlockBreak(block, player);
	}

	public final void removeBlockBreak(BlockBreak blockBreak) {

		// A null argument, as returned by a location lookup that finds nothing, is ignored.
		if (blockBreak != null) {
			this.blockBreaks.remove(blockBreak);
		}
	}

	public final void removeBlockBreak(Location location) {

		this.removeBlockBreak(this.getBlockBreak(location));
	}

	public final void removeBlockBreak(Block block) {

		this.removeBlockBreak(this.getBlockBreakAt(block));
	}
}
