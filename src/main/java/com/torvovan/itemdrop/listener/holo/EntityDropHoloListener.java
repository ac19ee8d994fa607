/*
 * Handles drops that ItemSpawnListener has matched to a dead living entity. Drops that this
 * handler itself re-spawned for sharing carry a marker as their last lore line; for those it
 * strips the marker and stops, since their ItemHoloEvent was raised when they were dropped. For
 * other drops, if entity-drop protection is on and the victim has tracked damage, the stack is
 * either split among damagers into new marked item entities, with the original spawn cancelled, or
 * given whole to the top damager. The resulting event is then raised, or with labels off only its
 * protection is registered.
 */
package com.torvovan.itemdrop.listener.holo;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.event.ItemHoloEvent;
import api.torvovan.itemdrop.builder.event.ItemSpawnByEntityDropEvent;
import api.torvovan.itemdrop.builder.main.VictimDamage;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.VictimDamageManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.utility.EquipmentUtil;
import core.praya.agarthalib.utility.MathUtil;
import core.praya.agarthalib.utility.ServerEventUtil;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class EntityDropHoloListener extends PluginListenerBase implements Listener {

	public EntityDropHoloListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onEntityDropSpawn(ItemSpawnByEntityDropEvent event) {
		
		// Plugin Instance
		final GameManager gameManager = this.plugin.getGameManager();
		final VictimDamageManager victimDamageManager = gameManager.getVictimDamageManager();
		
		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();

		if (!event.isCancelled()) {

			final LivingEntity victim = event.getEntity();
			final Item drop = event.getDrop();
			// Marker added to every split stack below; finding it on the last lore line is how a
			// re-entering shared piece is told apart from a fresh drop.
			final String CHECKER_LORE = "[ItemDrop Shared]";
			final ItemStack itemDrop = drop.getItemStack();
			final List<String> itemLores = EquipmentUtil.getLores(itemDrop);
			// Null lore counts as size 0, so the last-line check below never indexes an empty or
			// missing list.
			final int loreSize = itemLores != null ? itemLores.size() : 0;
			
			final boolean hasCustomName = EquipmentUtil.hasDisplayName(itemDrop);
			final boolean showDefault = pluginConfig.isShowDefault();
			final boolean isShow = pluginConfig.isShowEntityDrop();
			
			// Only the last line is compared, because the marker is appended after any lore the
			// item already had.
			final boolean isSharedDrop = loreSize != 0 ? itemLores.get(loreSize - 1).equals(CHECKER_LORE) : false;
			
			if (isSharedDrop) {
				
				// A lone marker line means the item had no lore before splitting, so all lore is
				// cleared. Otherwise only the final entry is targeted, with the lore count passed
				// as its position.
				if (loreSize == 1) {
					
					EquipmentUtil.clearLore(itemDrop);
					
				} else {
					
					EquipmentUtil.removeLore(itemDrop, loreSize);
				}
				
			} else {
				
				final ItemHoloEvent itemHoloEvent;
				
				// Both the config switch and a damage record for this victim are required;
				// EntityDamageTrackListener fills those records from player hits.
				if (pluginConfig.isEntityDrop() && victimDamageManager.isVictim(victim)) {
					
					final VictimDamage victimDamage = victimDamageManager.getVictimDamage(victim);
					final long itemProtectionDuration = MathUtil.convertTickToMilis(pluginConfig.getItemProtectionDuration());
					
					if (pluginConfig.isShareDrop()) {

						final Location loc = drop.getLocation();
						final World world = drop.getWorld();
						final int amount = itemDrop.getAmount();
						// getSharedDrops maps each damager to a share of the stack amount. Each
						// share becomes its own clone of the stack, dropped at the original spot.
						final HashMap<Attacker, Integer> drops = victimDamage.getSharedDrops(amount);
						
						for (final Attacker attacker : drops.keySet()) {
							
							final int sharedAmount = drops.get(attacker);
							final ItemStack sharedItemDrop = itemDrop.clone();
							
							sharedItemDrop.setAmount(sharedAmount);
							// Each dropped clone raises a fresh item spawn. That spawn can come
							// back through ItemSpawnListener to this handler, where only the
							// marker is stripped.
							EquipmentUtil.addLore(sharedItemDrop, CHECKER_LORE);
							
							final Item sharedDrop = world.dropItem(loc, sharedItemDrop);
							final ItemHoloEvent sharedItemHoloEvent = new ItemHoloEvent(sharedDrop, attacker, itemProtectionDuration);
							
							ServerEventUtil.callEvent(sharedItemHoloEvent);
						}

						// Cancel drop
						event.setCancelled(true);
						// The original spawn is cancelled so that the shares replace the stack
						// instead of adding to it. Returning skips the single-event path below.
						return;
						
					} else {

						// Without sharing, the whole stack goes to the single damager the record
						// ranks highest.
						final Attacker attacker = victimDamage.getHighestDamager();
						
						itemHoloEvent = new ItemHoloEvent(drop, attacker, itemProtectionDuration);
					}
					
				} else {
					
					itemHoloEvent = new ItemHoloEvent(drop);
				}
				
				// An unnamed drop is still protected for its owner.
				if ((showDefault || hasCustomName) && isShow) {
					ServerEventUtil.callEvent(itemHoloEvent);
				} else if (itemHoloEvent.isProtected() && itemHoloEvent.getItemProtection().getOwner().hasAttacker()) {
					gameManager.getItemProtectionManager().addItemProtection(drop, itemHoloEvent.getItemProtection());
				}
			}
		}
	}
}
