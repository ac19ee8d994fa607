/*
 * Builds the four player-related managers once, in its constructor, and hands them out through
 * getters. Every caller therefore shares the same instances and their maps. Their constructors are
 * protected, so this class is how other packages obtain them.
 */
package com.torvovan.itemdrop.manager.player;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PlayerManager extends PluginComponent {
	
	private final PlayerAttackerGroupManager playerAttackerGroupManager;
	private final PlayerAttackerManager playerAttackerManager;
	private final PlayerToggleManager playerToggleManager;
	/**
	 * Holds the PlayerNotificationManager, which keeps per-player expiry times;
	 * getPlayerCooldownManager returns it.
	 */
	private final PlayerNotificationManager playerCooldownManager;
	
	public PlayerManager(ItemDropPlugin plugin) {
		super(plugin);
		this.playerAttackerGroupManager = new PlayerAttackerGroupManager(plugin);
		this.playerAttackerManager = new PlayerAttackerManager(plugin);
		this.playerToggleManager = new PlayerToggleManager(plugin);
		this.playerCooldownManager = new PlayerNotificationManager(plugin);
	}
	
	public final PlayerAttackerGroupManager getPlayerAttackerGroupManager() {
		return this.playerAttackerGroupManager;
	}
	
	public final PlayerAttackerManager getPlayerAttackerManager() {
		return this.playerAttackerManager;
	}
	
	public final PlayerToggleManager getPlayerToggleManager() {
		return this.playerToggleManager;
	}
	
	public final PlayerNotificationManager getPlayerCooldownManager() {
		return this.playerCooldownManager;
	}
}
