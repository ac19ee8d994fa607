/*
 * Accumulates damage dealt to living entities, keeping one VictimDamage per victim that records
 * amounts per damaging source. addDamage and setDamage create the record on first use, store it
 * and then delegate to it. removeVictim drops the whole record.
 */
package com.torvovan.itemdrop.manager.game;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.main.VictimDamage;

import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.Collection;
import java.util.HashMap;

import org.bukkit.entity.LivingEntity;

public class VictimDamageManager extends PluginComponent {

	/**
	 * Keyed by the entity objects themselves, so each victim stays referenced here until
	 * removeVictim is called.
	 */
	private final HashMap<LivingEntity, VictimDamage> victimDamages;

	protected VictimDamageManager(ItemDropPlugin plugin) {
		super(plugin);

		this.victimDamages = new HashMap<LivingEntity, VictimDamage>();
	}

	public final Collection<LivingEntity> getVictims() {

		return this.victimDamages.keySet();
	}

	public final Collection<VictimDamage> getVictimsDamage() {

		return this.victimDamages.values();
	}

	public final VictimDamage getVictimDamage(LivingEntity victim) {

		return this.victimDamages.containsKey(victim) ? this.victimDamages.get(victim) : null;
	}

	public final boolean isVictim(LivingEntity victim) {

		return this.getVictimDamage(victim) != null ? true : false;
	}

	public final void removeVictim(LivingEntity victim) {

		this.victimDamages.remove(victim);
	}

	public final void addDamage(LivingEntity victim, Attacker attacker, double damage) {
		// The new record is stored only when none exists, so later calls update the same
		// VictimDamage instead of replacing it.
		final VictimDamage victimDamage = this.isVictim(victim) ? this.getVictimDamage(victim) : new VictimDamage(victim);

		if (!this.isVictim(victim)) {
			this.victimDamages.put(victim, victimDamage);
		}

		victimDamage.addDamage(attacker, damage);
	}

	/**
	 * Follows the same lookup-or-create path as addDamage, but delegates to the record's
	 * setDamage.
	 */
	public final void setDamage(LivingEntity victim, Attacker attacker, double damage) {
		final VictimDamage victimDamage = this.isVictim(victim) ? this.getVictimDamage(victim) : new VictimDamage(victim);

		if (!this.isVictim(victim)) {
			this.victimDamages.put(victim, victimDamage);
		}

		victimDamage.setDamage(attacker, damage);
	}

}
