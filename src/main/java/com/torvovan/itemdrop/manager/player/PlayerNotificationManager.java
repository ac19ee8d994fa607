/*
 * Tracks per-player cooldowns as absolute expiry times in milliseconds, keyed by UUID. setCooldown
 * stores the current time plus a duration, and isCooldown compares the current time against that
 * stored value.
 */
package com.torvovan.itemdrop.manager.player;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PlayerNotificationManager extends PluginComponent {
	
	/**
	 * An entry stays after it expires until removeCooldown is called, so getPlayerIds can include
	 * players who are no longer cooling down.
	 */
	private final HashMap<UUID, Long> cooldowns;
	
	protected PlayerNotificationManager(ItemDropPlugin plugin) {
		super(plugin);
		this.cooldowns = new HashMap<UUID, Long>();
	}
	
	public final Collection<UUID> getPlayerIds() {
		return this.cooldowns.keySet();
	}
	
	public final long getCooldown(OfflinePlayer player) {
		UUID playerID = player.getUniqueId();
		// When there is no entry this returns the current time, which makes isCooldown return
		// false.
		return this.cooldowns.containsKey(playerID) ? this.cooldowns.get(playerID) : System.currentTimeMillis();
	}
	
	public final void setCooldown(OfflinePlayer player, long cooldown) {
		UUID playerID = player.getUniqueId();
		// Example: at time 10000 with a cooldown of 3000 the stored expiry is 13000. isCooldown is
		// true at 12999 and false from 13000 onward, because the comparison is strict. A zero or
		// negative cooldown has already ended.
		long expired = System.currentTimeMillis() + cooldown;
		this.cooldowns.put(playerID, expired);
	}
	
	public final boolean isCooldown(OfflinePlayer player) {
		long expired = this.getCooldown(player);
		long now = System.currentTimeMillis();
		if (now < expired) {
			return true;
		} else {
			return false;
		}
	}
	
	public final void removeCooldown(OfflinePlayer player) {
		UUID playerID = player.getUniqueId();
		this.cooldowns.remove(playerID);
	}
}
