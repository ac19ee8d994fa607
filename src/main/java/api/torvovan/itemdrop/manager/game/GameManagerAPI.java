/*
 * Groups the game-side facades for item protection and victim damage. It creates each one once in
 * the constructor from the same plugin, and the getters return those same instances.
 */
package api.torvovan.itemdrop.manager.game;

import com.torvovan.itemdrop.builder.handler.HandlerManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class GameManagerAPI extends HandlerManager {

	private final ItemProtectionManagerAPI itemProtectionManagerAPI;
	private final VictimDamageManagerAPI victimDamageManagerAPI;
	
	public GameManagerAPI(ItemDropPlugin plugin) {
		super(plugin);
		// Both facade constructors are protected, so this same-package class is where outside code
		// obtains them.
		this.itemProtectionManagerAPI = new ItemProtectionManagerAPI(plugin);
		this.victimDamageManagerAPI = new VictimDamageManagerAPI(plugin);
	}

	/**
	 * @return {@link ItemProtectionManagerAPI}
	 */
	public final ItemProtectionManagerAPI getItemProtectionManagerAPI() {
		return this.itemProtectionManagerAPI;
	}

	/**
	 * @return {@link VictimDamageManagerAPI}
	 */
	public final VictimDamageManagerAPI getVictimDamageManagerAPI() {
		return this.victimDamageManagerAPI;
	}
	
}
