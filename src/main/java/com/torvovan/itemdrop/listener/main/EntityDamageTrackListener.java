/*
 * Adds up damage that players deal to living entities, so that later drops can be assigned to
 * those who fought the victim. The hitting player is found either directly or as the shooter of a
 * projectile; damage from any other source is ignored. Each hit is added to the victim's record in
 * the victim damage manager under the player's current owner value. EntityDropHoloListener reads
 * that record when the victim's drops spawn.
 */
package com.torvovan.itemdrop.listener.main;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.attacker.AttackerGroup;

import core.praya.agarthalib.utility.EntityUtil;
import core.praya.agarthalib.utility.ProjectileUtil;

import java.util.Collection;

import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.projectiles.ProjectileSource;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.player.PlayerAttackerGroupManager;
import com.torvovan.itemdrop.manager.player.PlayerAttackerManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.VictimDamageManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class EntityDamageTrackListener extends PluginListenerBase implements Listener {

	public EntityDamageTrackListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void onEntityDamage(EntityDamageByEntityEvent event) {
		
		// Plugin Instance
		final GameManager gameManager = this.plugin.getGameManager();
		final PlayerManager playerManager = this.plugin.getPlayerManager();
		final PlayerAttackerManager playerAttackerManager = playerManager.getPlayerAttackerManager();
		final PlayerAttackerGroupManager playerAttackerGroupManager = playerManager.getPlayerAttackerGroupManager();
		final VictimDamageManager victimDamageManager = gameManager.getVictimDamageManager();

		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {
			
			final Entity entityVictim = event.getEntity();
			final Entity entityDamager = event.getDamager();
			final World world = entityDamager.getWorld();
			final Collection<World> blockList = pluginConfig.getBlockedWorlds();
			
			// The blocked-world test uses the damager's world, not the victim's.
			if (!blockList.contains(world)) {
			
				// This is the event's base damage, before armor and other modifiers are applied.
				final double damage = event.getDamage();
				Player playerAttacker = null;
				
				if (ProjectileUtil.isProjectile(entityDamager)) {
					
					final Projectile projectile = ProjectileUtil.parseProjectile(entityDamager);
					final ProjectileSource entityShooter = projectile.getShooter();
					
					// Shooters that are not players, such as mobs or dispensers, leave no player,
					// and the hit goes untracked.
					if (entityShooter instanceof Player) {
						
						playerAttacker = (Player) entityShooter;
					}

				} else if (entityDamager instanceof Player) {
					
					playerAttacker = (Player) entityDamager;
				}
				
				if (playerAttacker != null && (entityVictim instanceof LivingEntity)) {
					
					final LivingEntity victim = EntityUtil.parseLivingEntity(entityVictim);
					Attacker attacker = playerAttackerManager.getAttacker(playerAttacker);
					
					// When entity grouping is off but the player is currently in a group, the
					// player is removed from it and the lookup is repeated, so the damage is
					// booked to the player alone. This also changes the player's group membership
					// as a side effect.
					if (!pluginConfig.isEntityGroup() && (attacker instanceof AttackerGroup)) {
						playerAttackerGroupManager.leaveAttackerGroup(playerAttacker);
						attacker = playerAttackerManager.getAttacker(playerAttacker);
					}
					
					victimDamageManager.addDamage(victim, attacker, damage);
				}
			}
		}
	}
}
