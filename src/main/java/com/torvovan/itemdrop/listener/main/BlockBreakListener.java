/*
 * Records which player broke each block, outside blocked worlds, once the break has passed every
 * other handler. It runs at MONITOR priority and skips cancelled breaks. ItemSpawnListener
 * searches these records to link a spawned item to a nearby broken block, and
 * BlockDropHoloListener reads them to find the breaker.
 */
package com.torvovan.itemdrop.listener.main;

import java.util.Collection;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.BlockBreakManager;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class BlockBreakListener extends PluginListenerBase implements Listener {

	public BlockBreakListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.MONITOR)	
	public void onBlockBreak(BlockBreakEvent event) {
		
		// Plugin Instance
		final GameManager gameManager = this.plugin.getGameManager();
		final BlockBreakManager blockBreakManager = gameManager.getBlockBreakManager();
		
		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {

			final Player player = event.getPlayer();
			final World world = player.getWorld();
			final Collection<World> blockList = pluginConfig.getBlockedWorlds();
			
			// Breaks in worlds listed as blocked are never recorded, so their drops get no block
			// owner.
			if (!blockList.contains(world)) {

				final Block block = event.getBlock();
				blockBreakManager.addBlockBreak(block, player);
			}
		}
	}
}
