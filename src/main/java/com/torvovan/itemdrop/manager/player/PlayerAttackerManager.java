/*
 * Decides which attacker object stands for a player. A player who belongs to a group is
 * represented by that group, so every member counts as the same attacker. Anyone else gets their
 * own AttackerPlayer, created on the first request and reused afterwards.
 */
package com.torvovan.itemdrop.manager.player;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.attacker.AttackerPlayer;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PlayerAttackerManager extends PluginComponent {
	
	/**
	 * Keyed by player UUID. Entries are added in getAttacker and not removed here, so a player
	 * outside any group gets the same instance on each call. Group membership is checked first, so
	 * a cached entry is ignored while the player is in a group.
	 */
	private final HashMap<UUID, Attacker> attackerCache;

	protected PlayerAttackerManager(ItemDropPlugin plugin) {
		super(plugin);
		this.attackerCache = new HashMap<UUID, Attacker>();
	}
	
	public final Attacker getAttacker(OfflinePlayer attacker) {
		PlayerManager playerManager = this.plugin.getPlayerManager();
		PlayerAttackerGroupManager playerAttackerGroupManager = playerManager.getPlayerAttackerGroupManager();
		UUID playerID = attacker.getUniqueId();
		if (playerAttackerGroupManager.isPlayerJoinAttackerGroup(attacker)) {
			
			Attacker attackerGroup = playerAttackerGroupManager.getPlayerAttackerGroup(attacker);
			return attackerGroup;
			
		} else {
			if (this.attackerCache.containsKey(playerID)) {
				return this.attackerCache.get(playerID);
				
			} else {
				Attacker attackerPlayer = new AttackerPlayer(attacker);
				this.attackerCache.put(playerID, attackerPlayer);
				return attackerPlayer;
			}
		}
	}
}
