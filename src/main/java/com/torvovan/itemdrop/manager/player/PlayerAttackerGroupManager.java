/*
 * Keeps named groups of players who count together as one attacker. The map stores each name
 * exactly as it was first given, while every lookup by name ignores case. The create and join
 * paths take a player out of any earlier group before adding them, so those paths keep a player in
 * at most one group. A player's group is found by scanning every group. A group stays in the map
 * after its last member leaves, and only removeAttackerAgroup drops it.
 */
package com.torvovan.itemdrop.manager.player;

import api.torvovan.itemdrop.builder.attacker.AttackerGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.OfflinePlayer;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PlayerAttackerGroupManager extends PluginComponent {
	
	private final HashMap<String, AttackerGroup> attackerGroups;
	
	protected PlayerAttackerGroupManager(ItemDropPlugin plugin) {
		super(plugin);
		this.attackerGroups = new HashMap<String, AttackerGroup>();
	}
	
	public final Collection<String> getAttackerGroupNames() {
		return this.attackerGroups.keySet();
	}
	
	public final Collection<AttackerGroup> getAttackerGroups() {
		return this.attackerGroups.values();
	}
	
	/**
	 * This is a linear scan that compares names ignoring case, so "RED" finds a group created as
	 * "red". It returns null when nothing matches, and also for a null name, because
	 * equalsIgnoreCase(null) is false.
	 */
	public final AttackerGroup getAttackerGroup(String name) {
		for (String key : this.getAttackerGroupNames()) {
			if (key.equalsIgnoreCase(name)) {
				
				return this.attackerGroups.get(key);
				
			}
		}
		return null;
	}
	
	public final boolean isAttackerGroupExists(String name) {
		return this.getAttackerGroup(name) != null;
	}
	
	public final boolean createAttackerGroup(String name) {
		if (this.isAttackerGroupExists(name)) {
			return false;
		}
		AttackerGroup attackerGroup = new AttackerGroup(name);
		this.attackerGroups.put(name, attackerGroup);
		return true;
	}
	
	public final boolean createAttackerGroup(String name, OfflinePlayer attacker) {
		if (this.isAttackerGroupExists(name)) {
			return false;
		}
		AttackerGroup attackerGroup = new AttackerGroup(name, attacker);
		// This must run before the put below. The new group already holds the attacker, so if it
		// were in the map, the scan behind leaveAttackerGroup could find it and remove the
		// attacker from the new group instead of the old one.
		this.leaveAttackerGroup(attacker);
		this.attackerGroups.put(name, attackerGroup);
		return true;
	}
	
	public final boolean createAttackerGroup(String name, Collection<OfflinePlayer> attackers) {
		if (this.isAttackerGroupExists(name)) {
			return false;
		}
		AttackerGroup attackerGroup = new AttackerGroup(name, attackers);
		for (OfflinePlayer attacker : attackers) {
			this.leaveAttackerGroup(attacker);
		}
		this.attackerGroups.put(name, attackerGroup);
		return true;
	}
	
	public final void removeAttackerAgroup(String name) {
		for (String key : new ArrayList<String>(this.getAttackerGroupNames())) {
			if (key.equalsIgnoreCase(name)) {
				
				this.attackerGroups.remove(key);
				return;
				
			}
		}
	}
	
	public final AttackerGroup getPlayerAttackerGroup(OfflinePlayer player) {
		for (AttackerGroup key : this.getAttackerGroups()) {
			if (key.isAttacker(player)) {
				
				return key;
				
			}
		}
		return null;
	}
	
	public final boolean isPlayerJoinAttackerGroup(OfflinePlayer player) {
		return this.getPlayerAttackerGroup(player) != null;
	}
	
	/**
	 * Returns false and changes nothing when the player already belongs to any group, even the one
	 * named here.
	 */
	public final boolean joinAttackerGroup(String name, OfflinePlayer player) {
		if (this.isPlayerJoinAttackerGroup(player)) {
			return false;
		}
		if (this.isAttackerGroupExists(name)) {
			getAttackerGroup(name).addAttacker(player);
			
		} else {
			this.createAttackerGroup(name, player);
		}
		return true;
	}
	
	public final void leaveAttackerGroup(OfflinePlayer player) {
		if (this.isPlayerJoinAttackerGroup(player)) {
			AttackerGroup attackerGroup = this.getPlayerAttackerGroup(player);
			attackerGroup.removeAttacker(player);
		}
	}
}
