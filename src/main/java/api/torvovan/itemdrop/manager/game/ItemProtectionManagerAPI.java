/*
 * Facade that passes each public call straight to the plugin's ItemProtectionManager and returns
 * the manager's result unchanged. It keeps no state of its own. The manager is looked up again
 * through the game manager on every call.
 */
package api.torvovan.itemdrop.manager.game;

import api.torvovan.itemdrop.builder.main.ItemProtection;

import com.torvovan.itemdrop.builder.handler.HandlerManager;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.ItemProtectionManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.Collection;

import org.bukkit.entity.Item;

public class ItemProtectionManagerAPI extends HandlerManager {

	/**
	 * Protected, so instances come from GameManagerAPI in this package rather than from outside
	 * callers.
	 */
	protected ItemProtectionManagerAPI(ItemDropPlugin plugin) {
		super(plugin);
	}

	//ITEM PROTECTION MANAGER API
	public final Collection<Item> getItems() {
		return this.getItemProtectionManager().getItems();
	}

	//ITEM PROTECTION MANAGER API
	public final Collection<ItemProtection> getItemProtections() {
		return this.getItemProtectionManager().getItemProtections();
	}
	
	//ITEM PROTECTION MANAGER API
	public final ItemProtection getItemProtection(Item item) {
		return this.getItemProtectionManager().getItemProtection(item);
	}
	
	//ITEM PROTECTION MANAGER API
	public final boolean isProtected(Item item) {
		return this.getItemProtectionManager().isProtected(item);
	}
	
	//ITEM PROTECTION MANAGER API
	public final void removeItemProtection(Item item) {
		this.getItemProtectionManager().removeItemProtection(item);
	}

	/**
	 * Resolving the manager on each call means this facade holds no manager reference, and always
	 * reaches whichever manager the game manager returns at that moment.
	 */
	private final ItemProtectionManager getItemProtectionManager() {
		GameManager gameManager = this.plugin.getGameManager();
		ItemProtectionManager itemProtectionManager = gameManager.getItemProtectionManager();

		return itemProtectionManager;
	}
	
}
