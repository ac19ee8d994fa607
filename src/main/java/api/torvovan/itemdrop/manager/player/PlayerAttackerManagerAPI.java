/*
 * Facade with a single query: it maps an OfflinePlayer to an Attacker. It forwards to the
 * PlayerAttackerManager, found through the plugin's player manager on each call, and returns the
 * result unchanged.
 */
package api.torvovan.itemdrop.manager.player;

import api.torvovan.itemdrop.builder.abs.Attacker;

import com.torvovan.itemdrop.builder.handler.HandlerManager;
import com.torvovan.itemdrop.manager.player.PlayerAttackerManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import org.bukkit.OfflinePlayer;

public class PlayerAttackerManagerAPI extends HandlerManager {

	/**
	 * Protected, so instances are created by PlayerManagerAPI in this package.
	 */
	protected PlayerAttackerManagerAPI(ItemDropPlugin plugin) {
		super(plugin);
	}

	//PLAYER ATTACKER MANAGER API
	public final Attacker getAttacker(OfflinePlayer player) {
		return this.getPlayerAttackerManager().getAttacker(player);
	}
	
	/**
	 * No reference is cached, so each call reaches the manager the player manager returns at that
	 * moment.
	 */
	private final PlayerAttackerManager getPlayerAttackerManager() {
		
		PlayerManager playerManager = plugin.getPlayerManager();		
		PlayerAttackerManager playerAttackerManager = playerManager.getPlayerAttackerManager();
		
		return playerAttackerManager;
	}
	
}
