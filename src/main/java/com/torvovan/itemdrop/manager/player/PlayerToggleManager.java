/*
 * Stores an on/off flag for each player, keyed by UUID. Each method has an overload for a player
 * and one for a UUID, and both read and write the same map.
 */
package com.torvovan.itemdrop.manager.player;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PlayerToggleManager extends PluginComponent {
	
	private final HashMap<UUID, Boolean> toggles;
	
	protected PlayerToggleManager(ItemDropPlugin plugin) {
		super(plugin);
		this.toggles = new HashMap<UUID, Boolean>();
	}
	
	public final boolean isToggle(OfflinePlayer player) {
		UUID playerID = player.getUniqueId();
		return this.isToggle(playerID);
	}
	
	public final boolean isToggle(UUID playerID) {
		// A player who has never been set counts as on, so only an explicit false turns the flag
		// off. Storing true behaves the same as having no entry.
		return toggles.containsKey(playerID) ? toggles.get(playerID) : true;
	}
	
	public final void setToggle(OfflinePlayer player, boolean toggle) {
		UUID playerID = player.getUniqueId();
		this.setToggle(playerID, toggle);
	}
	
	public final void setToggle(UUID playerID, boolean toggle) {
		toggles.put(playerID, toggle);
	}
}
