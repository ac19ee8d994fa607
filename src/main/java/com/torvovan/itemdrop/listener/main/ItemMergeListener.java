/*
 * Decides whether two item entities may merge, based on their labels and owners. In blocked worlds
 * the merge is left untouched. Elsewhere it is allowed only when both items show a label, both
 * have the same stored protection owner or both have none, and both either have or lack a custom
 * item name; any other pair is cancelled. On an allowed merge the base item's protection is
 * removed, and when a label is due the target is relabelled one tick later.
 */
package com.torvovan.itemdrop.listener.main;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.event.ItemHoloEvent;
import api.torvovan.itemdrop.builder.main.ItemProtection;

import core.praya.agarthalib.utility.EquipmentUtil;
import core.praya.agarthalib.utility.ServerEventUtil;

import java.util.Collection;

import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.ItemProtectionManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class ItemMergeListener extends PluginListenerBase implements Listener {

	public ItemMergeListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onItemMerge(ItemMergeEvent event) {
		
		// Plugin Instance
		final GameManager gameManager = this.plugin.getGameManager();
		final ItemProtectionManager itemProtectionManager = gameManager.getItemProtectionManager();

		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {

			final Item dropBase = event.getEntity();
			final Item dropTarget = event.getTarget();
			final World world = dropBase.getWorld();
			final Collection<World> blockList = pluginConfig.getBlockedWorlds();
			
			if (!blockList.contains(world)) {
				
				final boolean isNameVisibleBase = dropBase.isCustomNameVisible();
				final boolean isNameVisibleTarget = dropTarget.isCustomNameVisible();
				
				// Unlabelled items never merge here, not even with each other, so labelled and
				// unlabelled drops stay apart.
				if (isNameVisibleBase && isNameVisibleTarget) {
					
					final ItemProtection itemProtectionBase = itemProtectionManager.getItemProtection(dropBase);
					final ItemProtection itemProtectionTarget = itemProtectionManager.getItemProtection(dropTarget);
					final Attacker ownerBase = (itemProtectionBase != null) ? itemProtectionBase.getOwner() : null;
					final Attacker ownerTarget = (itemProtectionTarget != null) ? itemProtectionTarget.getOwner() : null;
					
					// Owners are compared by reference. They match only when both protections hold
					// the same owner object, or when neither item has a protection.
					if (ownerBase == ownerTarget) {
					
						final ItemStack itemBase = dropBase.getItemStack();
						final ItemStack itemTarget = dropTarget.getItemStack();

						final boolean hasCustomNameBase = EquipmentUtil.hasDisplayName(itemBase);
						final boolean hasCustomNameTarget = EquipmentUtil.hasDisplayName(itemTarget);
						
						if (hasCustomNameBase == hasCustomNameTarget) {

							final boolean showDefault = pluginConfig.isShowDefault();
							
							// Remove Item Protection Base
							itemProtectionManager.removeItemProtection(dropBase);
							
							// The base entity is absorbed into the target, so only the target's
							// protection is kept and passed on. With show-default off, only a pair
							// of custom-named items is relabelled; two plain items merge with no
							// new event.
							if (showDefault || (hasCustomNameBase && hasCustomNameTarget)) {
								
								new BukkitRunnable() {
									
									@Override
									public void run() {

										// The event runs a tick later, once the merged amount is
										// on the target. HoloDisplayListener then shows that
										// amount and registers the target's protection again.
										final ItemHoloEvent itemHoloEvent = new ItemHoloEvent(dropTarget, itemProtectionTarget);
										
										ServerEventUtil.callEvent(itemHoloEvent);
									}
									
								}.runTaskLater(plugin, 1L);
							}
							
						} else {

							// Cancel Merge
							event.setCancelled(true);
						}
						
					} else {
						
						// Cancel Merge
						event.setCancelled(true);
					}
					
				} else {
					
					// Cancel Merge
					event.setCancelled(true);
				}
			}
		}
	}
}
