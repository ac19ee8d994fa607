/*
 * Decides when an event fires whether a player may pick up a dropped item entity, and cancels the
 * pickup when the player may not. The handler skips events that are already cancelled, pickups by
 * non-players and worlds listed as blocked. If sneak-only pickup is configured, a player who is
 * not sneaking is refused outright. For an item with a protection record, a player who matches the
 * owner (one player or a group) gets it, anyone else must pass the record's own permission check,
 * and refused players get a message that is held back by a cooldown.
 */
package com.torvovan.itemdrop.listener.main;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.attacker.AttackerGroup;
import api.torvovan.itemdrop.builder.attacker.AttackerPlayer;
import api.torvovan.itemdrop.builder.main.ItemProtection;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.ItemProtectionManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.manager.player.PlayerNotificationManager;
import com.torvovan.itemdrop.manager.plugin.LangManager;
import com.torvovan.itemdrop.manager.plugin.PluginManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.builder.message.MessageBuild;
import core.praya.agarthalib.utility.MathUtil;

import java.util.Collection;
import java.util.HashMap;

import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;

public class PickupItemListener extends PluginListenerBase implements Listener {

	public PickupItemListener(ItemDropPlugin plugin) {
		super(plugin);
	}

	/**
	 * HIGHEST priority runs this after lower-priority listeners, so the isCancelled check sees the
	 * cancellations they made.
	 */
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onEntityPickupItem(EntityPickupItemEvent event) {

		PluginManager pluginManager = plugin.getPluginManager();
		GameManager gameManager = plugin.getGameManager();
		PlayerManager playerManager = plugin.getPlayerManager();
		// The player manager's getPlayerCooldownManager supplies the notification manager whose
		// isCooldown and setCooldown throttle the refusal message below.
		PlayerNotificationManager playerNotificationManager = playerManager.getPlayerCooldownManager();
		ItemProtectionManager itemProtectionManager = gameManager.getItemProtectionManager();
		LangManager lang = pluginManager.getLanguageManager();
		PluginConfig mainConfig = PluginConfig.getInstance();

		if (!event.isCancelled()) {
			LivingEntity entity = event.getEntity();

			if (entity instanceof Player) {
				Player player = (Player) entity;
				World world = player.getWorld();
				Collection<World> blockedWorlds = mainConfig.getBlockedWorlds();

				if (!blockedWorlds.contains(world)) {
					boolean isSneaking = player.isSneaking();

					// When sneak pickup is off, every player passes. When it is on, only sneaking
					// players pass, and the else branch cancels the rest, even for unprotected
					// items.
					if (!mainConfig.isSneakPickup() || isSneaking) {
						Item drop = event.getItem();

						if (itemProtectionManager.isProtected(drop)) {
							ItemProtection itemProtection = itemProtectionManager.getItemProtection(drop);
							Attacker owner = itemProtection.getOwner();
							MessageBuild message;
							String replacementPlayer;
							String replacementGroup;

							// Any owner that is not a single player is treated as a group.
							if (owner instanceof AttackerPlayer) {
								AttackerPlayer attackerPlayer = (AttackerPlayer) owner;
								// Null while the owner is offline, whose name is then left empty.
								OfflinePlayer ownerPlayer = attackerPlayer.getPlayer();

								// The message and placeholder values are prepared before the owner
								// test, so both branches leave them set for the refusal path
								// below.
								message = lang.getSenderMessage(player, "ItemDrop_Prohibited_Player");
								replacementPlayer = ownerPlayer != null ? ownerPlayer.getName() : "";
								replacementGroup = "";

								// An owner picking up their own item returns early, which leaves
								// the event uncancelled and skips the permission check.
								if (attackerPlayer.isAttacker(player)) {
									return;
								}
							} else {
								AttackerGroup attackerGroup = (AttackerGroup) owner;

								message = lang.getSenderMessage(player, "ItemDrop_Prohibited_Group");
								replacementPlayer = "";
								replacementGroup = attackerGroup.getName();

								if (attackerGroup.isAttacker(player)) {
									return;
								}
							}

							if (!itemProtection.isAllowed(player)) {
								// The message is sent only if notifications are enabled and the
								// player has no running cooldown. The configured cooldown is
								// converted from ticks to milliseconds and then restarted, so
								// pickup attempts inside that window are still cancelled but
								// without a message.
								if (mainConfig.isNotificationMessage() && !playerNotificationManager.isCooldown(player)) {
									long cooldown = MathUtil.convertTickToMilis(mainConfig.getNotificationCooldown());
									HashMap<String, String> map = new HashMap<String, String>();

									// The keys match the placeholders of both prohibited messages,
									// and the one that does not apply is set to an empty string.
									map.put("Player", replacementPlayer);
									map.put("Group", replacementGroup);

									message.sendMessage(player, map);
									playerNotificationManager.setCooldown(player, cooldown);
								}

								event.setCancelled(true);
								return;
							}
						}
					} else {
						event.setCancelled(true);
					}
				}
			}
		}
	}

}
