/*
 * Holds one instance each of the block-break, item-protection and victim-damage managers, builds
 * them together in the constructor and hands them out through getters. Callers reach them through
 * the plugin's game manager, as the pickup listener does for item protection.
 */
package com.torvovan.itemdrop.manager.game;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class GameManager extends PluginComponent {

	private final BlockBreakManager blockBreakManager;
	private final ItemProtectionManager itemProtectionManager;
	private final VictimDamageManager victimDamageManager;

	public GameManager(ItemDropPlugin plugin) {
		super(plugin);

		// The sub-manager constructors are protected, so they can be built here from within the
		// same package.
		this.blockBreakManager = new BlockBreakManager(plugin);
		this.itemProtectionManager = new ItemProtectionManager(plugin);
		this.victimDamageManager = new VictimDamageManager(plugin);
	}

	public final BlockBreakManager getBlockBreakManager() {

		return this.blockBreakManager;
	}

	public final ItemProtectionManager getItemProtectionManager() {

		return this.itemProtectionManager;
	}

	public final VictimDamageManager getVictimDamageManager() {

		return this.victimDamageManager;
	}

}
