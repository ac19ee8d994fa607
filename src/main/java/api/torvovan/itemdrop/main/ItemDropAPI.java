/*
 * Singleton that gives outside code one player facade and one game facade. Both are built on first
 * use against the plugin that provides ItemDropPlugin.
 */
package api.torvovan.itemdrop.main;

import api.torvovan.itemdrop.manager.game.GameManagerAPI;
import api.torvovan.itemdrop.manager.player.PlayerManagerAPI;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import org.bukkit.plugin.java.JavaPlugin;

public class ItemDropAPI {

	private final PlayerManagerAPI playerManagerAPI;
	private final GameManagerAPI gameManagerAPI;

	private ItemDropAPI(ItemDropPlugin plugin) {
		this.playerManagerAPI = new PlayerManagerAPI(plugin);
		this.gameManagerAPI = new GameManagerAPI(plugin);
	}

	/**
	 * Holder class: the JVM runs its static block only when getInstance first reads it, so the
	 * plugin lookup and construction happen once.
	 */
	private static class ItemDropAPIHelper {
		private static final ItemDropAPI instance;

		static {
			// If this lookup or the construction throws, the holder fails to initialize, and every
			// later getInstance call gets NoClassDefFoundError.
			ItemDropPlugin plugin = (ItemDropPlugin) JavaPlugin.getProvidingPlugin(ItemDropPlugin.class);
			instance = new ItemDropAPI(plugin);
		}
	}

	public static final ItemDropAPI getInstance() {
		return ItemDropAPIHelper.instance;
	}

	/**
	 * @return {@link PlayerManagerAPI}
	 */
	public final PlayerManagerAPI getPlayerManagerAPI() {
		return this.playerManagerAPI;
	}

	/**
	 * @return {@link GameManagerAPI}
	 */
	public final GameManagerAPI getGameManagerAPI() {
		return this.gameManagerAPI;
	}
	
}
