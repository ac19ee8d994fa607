/*
 * Classifies each new item entity by what probably produced it and raises the matching plugin
 * event. A spawn within 1.5 blocks of a recorded block break in the same world becomes an
 * ItemSpawnByBlockDropEvent. Failing that, a spawn within 1.0 block of a dead living entity
 * becomes an ItemSpawnByEntityDropEvent. In both cases the plugin event's cancel state is copied
 * back onto the spawn. Any other spawn gets a plain ItemHoloEvent when show-default is on or the
 * item has a custom name. Blocked worlds and cancelled spawns are skipped.
 */
package com.torvovan.itemdrop.listener.main;

import api.torvovan.itemdrop.builder.event.ItemHoloEvent;
import api.torvovan.itemdrop.builder.event.ItemSpawnByBlockDropEvent;
import api.torvovan.itemdrop.builder.event.ItemSpawnByEntityDropEvent;
import api.torvovan.itemdrop.builder.main.BlockBreak;

import core.praya.agarthalib.utility.EquipmentUtil;
import core.praya.agarthalib.utility.ServerEventUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.BlockBreakManager;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class ItemSpawnListener extends PluginListenerBase implements Listener {

	public ItemSpawnListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onItemSpawn(ItemSpawnEvent event) {
		
		// Plugin Instance
		final GameManager gameManager = this.plugin.getGameManager();
		final BlockBreakManager blockBreakManager = gameManager.getBlockBreakManager();

		// Event Data
		final Item drop = event.getEntity();
		final Location loc = event.getLocation();
		final World world = loc.getWorld();
		
		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {
			
			final Collection<World> blockList = pluginConfig.getBlockedWorlds();
			
			if (!blockList.contains(world)) {
				
				final ItemStack itemDrop = drop.getItemStack();
				final boolean hasCustomName = EquipmentUtil.hasDisplayName(itemDrop);
				final boolean showDefault = pluginConfig.isShowDefault();
				// The break records are copied before the loop, so changes to the manager during
				// the loop do not disturb iteration.
				final List<BlockBreak> blockBreaks = new ArrayList<BlockBreak>(blockBreakManager.getBlockBreaks());
				
				for (final BlockBreak blockBreak : blockBreaks) {
					
					final Location blockLoc = blockBreak.getLocation();
					final World blockWorld = blockLoc.getWorld();
					
					// The world check comes first because Location.distance throws when the two
					// locations are in different worlds.
					if (blockWorld.equals(world)) {
						
						// The first matching break wins and ends the handler, so an item near both
						// a broken block and a dead entity counts as a block drop.
						if (blockLoc.distance(loc) <= 1.5) {
							
							final ItemSpawnByBlockDropEvent itemSpawnByBlockDropEvent = new ItemSpawnByBlockDropEvent(blockLoc, drop);
							
							ServerEventUtil.callEvent(itemSpawnByBlockDropEvent);
							
							event.setCancelled(itemSpawnByBlockDropEvent.isCancelled());
							
							return;
						}
					}
				}
				
				for (final LivingEntity entity : world.getLivingEntities()) {
					
					// Only entities that are already dead count, so a living mob standing near a
					// drop never claims it.
					if (entity.isDead()) {
						
						final Location entityLoc = entity.getLocation();
						
						if (entityLoc.distance(loc) <= 1.0) {
							
							final ItemSpawnByEntityDropEvent itemSpawnByEntityDropEvent = new ItemSpawnByEntityDropEvent(entity, drop);
							
							ServerEventUtil.callEvent(itemSpawnByEntityDropEvent);
							
							event.setCancelled(itemSpawnByEntityDropEvent.isCancelled());
							
							return;
						}
					}
				}
				
				// Remaining spawns with no custom name stay unlabelled unless show-default is set.
				if (!showDefault && !hasCustomName) {
					return;
				}
				
				final ItemHoloEvent itemHoloEvent = new ItemHoloEvent(drop);
				
				ServerEventUtil.callEvent(itemHoloEvent);
			}
		}
	}
}
