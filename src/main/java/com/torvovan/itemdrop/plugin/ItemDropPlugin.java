/*
 * Entry point that builds the plugin's managers, loads configuration and wires the command, tab
 * completer and event listeners into the server. onEnable fixes the order: the plugin manager is
 * created and initialized first, then the player, game and utility managers, then data and main
 * configuration setup, then registration, and finally background tasks and placeholder hooks.
 * Listeners such as the pickup listener fetch managers and config from this class when events
 * fire, so registration comes after every manager exists. The Agartha methods report the name,
 * type, version and developers, and several of them delegate to the plugin manager's properties.
 */
package com.torvovan.itemdrop.plugin;

import com.torvovan.itemdrop.command.ItemDropCommand;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.manager.plugin.PluginManager;
import com.torvovan.itemdrop.manager.utility.UtilityManager;
import com.torvovan.itemdrop.tabcompleter.ItemDropTabCompleter;
import com.torvovan.itemdrop.listener.holo.BlockDropHoloListener;
import com.torvovan.itemdrop.listener.holo.EntityDropHoloListener;
import com.torvovan.itemdrop.listener.holo.HoloDisplayListener;
import com.torvovan.itemdrop.listener.main.BlockBreakListener;
import com.torvovan.itemdrop.listener.main.EntityDamageTrackListener;
import com.torvovan.itemdrop.listener.main.ItemMergeListener;
import com.torvovan.itemdrop.listener.main.ItemSpawnListener;
import com.torvovan.itemdrop.listener.main.PickupItemListener;
import com.torvovan.itemdrop.listener.main.PlayerDropListener;

import core.praya.agarthalib.builder.face.Agartha;
import core.praya.agarthalib.utility.ServerEventUtil;

import java.util.List;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.TabCompleter;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemDropPlugin extends JavaPlugin implements Agartha {

	/**
	 * Passed to the properties manager as the key when looking up the latest release.
	 */
	private final String type = "Free";
	private final String placeholder = "itemdrop";

	/**
	 * Null until onEnable runs, and each getter below returns whatever has been assigned so far.
	 */
	private PluginManager pluginManager;
	private PlayerManager playerManager;
	private GameManager gameManager;
	private UtilityManager utilityManager;

	/*
	 * Plugin Define
	 */

	@Override
	public String getPluginName() {

		return this.getName();
	}

	@Override
	public String getPluginType() {

		return this.type;
	}

	@Override
	public String getPluginVersion() {

		// Read from the plugin description file that the server loads.
		return this.getDescription().getVersion();
	}

	@Override
	public String getPluginPlaceholder() {

		return this.placeholder;
	}

	@Override
	public String getPluginWebsite() {

		// Depends on pluginManager, so calling this before onEnable throws a NullPointerException.
		return this.getPluginManager().getPluginPropertiesManager().getWebsite();
	}

	@Override
	public String getPluginLatest() {

		return this.getPluginManager().getPluginPropertiesManager().getPluginTypeLatest(this.getPluginType());
	}

	@Override
	public List<String> getPluginDevelopers() {

		return this.getPluginManager().getPluginPropertiesManager().getDevelopers();
	}

	/*
	 * Manager
	 */

	public final PluginManager getPluginManager() {

		return this.pluginManager;
	}

	public final PlayerManager getPlayerManager() {

		return this.playerManager;
	}

	public final GameManager getGameManager() {

		return this.gameManager;
	}

	public final UtilityManager getUtilityManager() {

		return this.utilityManager;
	}

	/*
	 * Plugin Main Method
	 */

	@Override
	public void onEnable() {

		this.initPluginManager();
		this.initPlayerManager();
		this.initGameManager();
		this.initUtilityManager();

		// Configuration is set up only after all managers are built, and before any listener or
		// command can read it.
		this.getPluginManager().getDataManager().getDataConfig().setup();
		PluginConfig.getInstance().setup();

		this.registerCommand();
		this.registerTabCompleter();
		this.registerListeners();

		// Tasks start and placeholders hook in last, once configuration and listeners are in
		// place.
		this.runPostEnable();
	}

	private final void initPluginManager() {

		this.pluginManager = new PluginManager(this);

		// Initialized immediately, since the configuration setup and later steps reach other
		// components through this manager.
		this.pluginManager.initialize();
	}

	private final void initPlayerManager() {

		this.playerManager = new PlayerManager(this);
	}

	private final void initGameManager() {

		this.gameManager = new GameManager(this);
	}

	private final void initUtilityManager() {

		this.utilityManager = new UtilityManager(this);
	}

	private final void runPostEnable() {

		this.getPluginManager().getTaskManager().startTasks();
		this.getPluginManager().getPlaceholderManager().hookPlaceholders();
	}

	/*
	 * Plugin Command and Listener
	 */

	private final void registerCommand() {

		CommandExecutor commandItemDrop = new ItemDropCommand(this);

		// Requires a command named ItemDrop in the plugin description, because getCommand returns
		// null otherwise.
		this.getCommand("ItemDrop").setExecutor(commandItemDrop);

	}

	private final void registerTabCompleter() {

		TabCompleter tabCompleterItemDrop = new ItemDropTabCompleter(this);

		this.getCommand("ItemDrop").setTabCompleter(tabCompleterItemDrop);
	}

	private final void registerListeners() {

		Listener eventBlockBreak = new BlockBreakListener(this);
		Listener eventEntityDamageByEntity = new EntityDamageTrackListener(this);
		Listener eventItemMerge = new ItemMergeListener(this);
		Listener eventItemSpawn = new ItemSpawnListener(this);
		Listener eventPlayerDropItem = new PlayerDropListener(this);
		Listener eventPlayerPickupItem = new PickupItemListener(this);

		Listener eventItemHolo = new HoloDisplayListener(this);
		Listener eventItemSpawnByBlockDrop = new BlockDropHoloListener(this);
		Listener eventItemSpawnByEntityDrop = new EntityDropHoloListener(this);

		// Each listener is handed to the shared registration utility with this plugin as owner.
		// Registration order does not set handler order, which comes from each handler's priority.
		ServerEventUtil.registerEvent(this, eventBlockBreak);
		ServerEventUtil.registerEvent(this, eventEntityDamageByEntity);
		ServerEventUtil.registerEvent(this, eventItemMerge);
		ServerEventUtil.registerEvent(this, eventItemSpawn);
		ServerEventUtil.registerEvent(this, eventPlayerDropItem);
		ServerEventUtil.registerEvent(this, eventPlayerPickupItem);
		ServerEventUtil.registerEvent(this, eventItemHolo);
		ServerEventUtil.registerEvent(this, eventItemSpawnByBlockDrop);
		ServerEventUtil.registerEvent(this, eventItemSpawnByEntityDrop);
	}
}
