/*
 * Handles items thrown by players, using two handlers on the same event. The restriction handler
 * runs at HIGHEST priority; outside blocked worlds it cancels the throw when the player's toggle
 * is off, then resyncs the inventory and sends a message and a sound. The labelling handler runs
 * later at MONITOR priority. A throw that survived gets a plain ItemHoloEvent when it shows no
 * label yet and either show-default is on or the item has a custom name; no owner or protection is
 * attached.
 */
package com.torvovan.itemdrop.listener.main;

import api.torvovan.itemdrop.builder.event.ItemHoloEvent;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.player.PlayerToggleManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.manager.plugin.LangManager;
import com.torvovan.itemdrop.manager.plugin.PluginManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.builder.message.MessageBuild;
import core.praya.agarthalib.enums.branch.SoundEnum;
import core.praya.agarthalib.utility.EquipmentUtil;
import core.praya.agarthalib.utility.SenderUtil;
import core.praya.agarthalib.utility.ServerEventUtil;

import java.util.Collection;

import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerDropListener extends PluginListenerBase implements Listener {

	public PlayerDropListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		
		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {
		
			final Item drop = event.getItemDrop();
			final World world = drop.getWorld();
			final Collection<World> blockList = pluginConfig.getBlockedWorlds();
			
			if (!blockList.contains(world)) {
				
				// An item that already shows a label is left alone, so it is not labelled a second
				// time.
				if (!drop.isCustomNameVisible()) {
					
					final ItemStack itemDrop = drop.getItemStack();
					final boolean hasCustomName = EquipmentUtil.hasDisplayName(itemDrop);
					final boolean show = pluginConfig.isShowDefault();
					
					if (show || hasCustomName) {
						
						final ItemHoloEvent itemHoloEvent = new ItemHoloEvent(drop);
						
						ServerEventUtil.callEvent(itemHoloEvent);
					}
				}
			}
		}
	}
	
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onPlayerDropRestricted(PlayerDropItemEvent event) {
		
		// Plugin Instance
		final PluginManager pluginManager = this.plugin.getPluginManager();
		final PlayerManager playerManager = this.plugin.getPlayerManager();
		final PlayerToggleManager playerToggleManager = playerManager.getPlayerToggleManager();
		final LangManager langManager = pluginManager.getLanguageManager();

		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {
			
			final Player player = event.getPlayer();
			final World world = player.getWorld();
			final Collection<World> blockList = pluginConfig.getBlockedWorlds();
			
			if (!blockList.contains(world)) {

				// A false toggle blocks the drop. Because the cancel happens at HIGHEST, the
				// MONITOR handler above sees a cancelled event and adds no label.
				if (!playerToggleManager.isToggle(player)) {

					final MessageBuild message = langManager.getSenderMessage(player, "ItemDrop_Not_Allowed");

					event.setCancelled(true);
					// The inventory is resent after cancelling so the client's view matches the
					// item kept in the inventory.
					player.updateInventory();
					message.sendMessage(player);
					SenderUtil.playSound(player, SoundEnum.ENTITY_BLAZE_DEATH);
				}
			}
		}
	}
}
