// Stand-in for the Bukkit API's EntityDamageByEntityEvent: one entity hurts another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.CancellableEvent;

public class EntityDamageByEntityEvent extends CancellableEvent {
	private final Entity damager;
	private final Entity entity;
	private final double damage;

	public EntityDamageByEntityEvent(Entity damager, Entity entity, double damage) {
		this.damager = damager;
		this.entity = entity;
		this.damage = damage;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return entity;
	}

	/**
	 * The damage is fixed here, whereas Bukkit lets handlers change it through setDamage.
	 */
	public double getDamage() {
		return damage;
	}
}
