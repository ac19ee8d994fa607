package api.torvovan.itemdrop.manager.player;

import api.torvovan.itemdrop.builder.attacker.AttackerGroup;

import com.torvovan.itemdrop.builder.handler.HandlerManager;
import com.torvovan.itemdrop.manager.player.PlayerAttackerGroupManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.Collection;

import org.bukkit.OfflinePlayer;

/**
 * Thin pass-through to the plugin's group manager for players. Names and players are passed on
 * without any check for null, blanks or case, and every boolean result is the manager's own.
 */
public class PlayerAttackerGroupManagerAPI extends HandlerManager {

	/**
	 * Protected, so instances come from PlayerManagerAPI.
	 */
	protected PlayerAttackerGroupManagerAPI(ItemDropPlugin plugin) {
		super(plugin);
	}

	//PLAYER ATTACKER GROUP MANAGER API
	public final Collection<String> getAttackerGroupNames() {
		return this.getPlayerAttackerGroupManager().getAttackerGroupNames();
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final Collection<AttackerGroup> getAttackerGroups() {
		return this.getPlayerAttackerGroupManager().getAttackerGroups();
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final AttackerGroup getAttackerGroup(String name) {
		return this.getPlayerAttackerGroupManager().getAttackerGroup(name);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final boolean isAttackerGroupExists(String name) {
		return this.getPlayerAttackerGroupManager().isAttackerGroupExists(name);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final boolean createAttackerGroup(String name) {
		// Three overloads for creating a group: empty, with one player, or with a collection of
		// players. All forward the name unchanged.
		return this.getPlayerAttackerGroupManager().createAttackerGroup(name);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final boolean createAttackerGroup(String name, OfflinePlayer attacker) {
		return this.getPlayerAttackerGroupManager().createAttackerGroup(name, attacker);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final boolean createAttackerGroup(String name, Collection<OfflinePlayer> attackers) {
		return this.getPlayerAttackerGroupManager().createAttackerGroup(name, attackers);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final void removeAttackerAgroup(String name) {
		this.getPlayerAttackerGroupManager().removeAttackerAgroup(name);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final AttackerGroup getPlayerAttackerGroup(OfflinePlayer player) {
		return this.getPlayerAttackerGroupManager().getPlayerAttackerGroup(player);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final boolean isPlayerJoinAttackerGroup(OfflinePlayer player) {
		return this.getPlayerAttackerGroupManager().isPlayerJoinAttackerGroup(player);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final boolean joinAttackerGroup(String name, OfflinePlayer player) {
		// Whether joining fails for an unknown name or for a player already in a group is up to
		// the manager.
		return this.getPlayerAttackerGroupManager().joinAttackerGroup(name, player);
	}
	
	//PLAYER ATTACKER GROUP MANAGER API
	public final void leaveAttackerGroup(OfflinePlayer player) {
		this.getPlayerAttackerGroupManager().leaveAttackerGroup(player);
	}
	
	/**
	 * Looked up through the player manager on each call, never cached.
	 */
	private final PlayerAttackerGroupManager getPlayerAttackerGroupManager() {
		
		PlayerManager playerManager = plugin.getPlayerManager();		
		PlayerAttackerGroupManager playerAttackerGroupManager = playerManager.getPlayerAttackerGroupManager();
		
		return playerAttackerGroupManager;
	}
	
}
