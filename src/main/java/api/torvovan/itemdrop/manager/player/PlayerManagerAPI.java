/*
 * Groups the player-side facades for attacker groups and attackers. It builds each one once in the
 * constructor from the same plugin, and the getters return those same instances every time.
 */
package api.torvovan.itemdrop.manager.player;

import com.torvovan.itemdrop.builder.handler.HandlerManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PlayerManagerAPI extends HandlerManager {

	private final PlayerAttackerGroupManagerAPI playerAttackerGroupManagerAPI;
	private final PlayerAttackerManagerAPI playerAttackerManagerAPI;
	
	public PlayerManagerAPI(ItemDropPlugin plugin) {
		super(plugin);
		// These facade constructors are protected, so outside code reaches them only through this
		// class's getters.
		this.playerAttackerGroupManagerAPI = new PlayerAttackerGroupManagerAPI(plugin);
		this.playerAttackerManagerAPI = new PlayerAttackerManagerAPI(plugin);
	}

	/**
	 * @return {@link PlayerAttackerGroupManagerAPI}
	 */
	public final PlayerAttackerGroupManagerAPI getPlayerAttackerGroupManagerAPI() {
		return this.playerAttackerGroupManagerAPI;
	}

	/**
	 * @return {@link PlayerAttackerManagerAPI}
	 */
	public final PlayerAttackerManagerAPI getPlayerAttackerManagerAPI() {
		return this.playerAttackerManagerAPI;
	}
	
}
