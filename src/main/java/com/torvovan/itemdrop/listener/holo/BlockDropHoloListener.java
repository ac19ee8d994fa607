/*
 * Handles a drop that ItemSpawnListener has linked to a recently broken block. It looks up who
 * broke that block and builds an ItemHoloEvent, which carries an owner and a protection time when
 * block-drop protection is on. That event is then either raised so HoloDisplayListener labels the
 * item, or, when no label is shown, its protection is registered directly with the item protection
 * manager. It runs at MONITOR priority and ignores cancelled events.
 */
package com.torvovan.itemdrop.listener.holo;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.attacker.AttackerPlayer;
import api.torvovan.itemdrop.builder.event.ItemHoloEvent;
import api.torvovan.itemdrop.builder.event.ItemSpawnByBlockDropEvent;
import api.torvovan.itemdrop.builder.main.BlockBreak;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.player.PlayerAttackerManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.manager.game.BlockBreakManager;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.utility.EquipmentUtil;
import core.praya.agarthalib.utility.MathUtil;
import core.praya.agarthalib.utility.ServerEventUtil;

import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class BlockDropHoloListener extends PluginListenerBase implements Listener {

	public BlockDropHoloListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onBlockDropSpawn(ItemSpawnByBlockDropEvent event) {
		
		// Plugin Instance
		final GameManager gameManager = this.plugin.getGameManager();
		final PlayerManager playerManager = this.plugin.getPlayerManager();
		final PlayerAttackerManager playerAttackerManager = playerManager.getPlayerAttackerManager();
		final BlockBreakManager blockBreakManager = gameManager.getBlockBreakManager();
		
		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {
			
			final Block block = event.getBlock();
			// The break record comes from BlockBreakManager, which BlockBreakListener fills with
			// the player behind each uncancelled break outside blocked worlds.
			final BlockBreak blockBreak = blockBreakManager.getBlockBreakAt(block);
			final Item drop = event.getDrop();
			final ItemStack itemDrop = drop.getItemStack();
			
			final boolean hasCustomName = EquipmentUtil.hasDisplayName(itemDrop);
			final boolean showDefault = pluginConfig.isShowDefault();
			final boolean isShow = pluginConfig.isShowBlockDrop();
			
			final ItemHoloEvent itemHoloEvent;
			
			if (pluginConfig.isBlockDrop() && blockBreak.hasBreaker()) {
				
				final OfflinePlayer offlinePlayer = blockBreak.getBreaker();
				// With block grouping on, the owner is whatever the player manager currently holds
				// for the breaker, which may be a group. Otherwise a single-player owner is built
				// for the breaker alone.
				final Attacker attacker = 
						pluginConfig.isBlockGroup() ? playerAttackerManager.getAttacker(offlinePlayer) : new AttackerPlayer(offlinePlayer);
				// The configured protection duration is held in ticks and is converted to
				// milliseconds here before it goes into the event.
				final long itemProtectionDuration = MathUtil.convertTickToMilis(pluginConfig.getItemProtectionDuration());

				itemHoloEvent = new ItemHoloEvent(drop, attacker, itemProtectionDuration);
				
			} else {
				
				// With protection off, or with no recorded breaker, the event carries only the
				// item, so the label gets an empty owner and no protection is set.
				itemHoloEvent = new ItemHoloEvent(drop);
			}
			
			// The event is built in every case but raised only when block-drop display is on and
			// the item either has a name or show-default is set. An unnamed drop is still
			// protected for its owner.
			if ((showDefault || hasCustomName) && isShow) {
				ServerEventUtil.callEvent(itemHoloEvent);
			} else if (itemHoloEvent.isProtected() && itemHoloEvent.getItemProtection().getOwner().hasAttacker()) {
				gameManager.getItemProtectionManager().addItemProtection(drop, itemHoloEvent.getItemProtection());
			}
		}
	}
}
