/*
 * Facade over the plugin's VictimDamageManager for victim lookup, removal and damage recording.
 * Calls are keyed by LivingEntity and Attacker. Each method resolves the manager through the game
 * manager at call time and passes its arguments through unchanged. It keeps no state, so any rule
 * on nulls or damage values comes from the manager.
 */
package api.torvovan.itemdrop.manager.game;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.main.VictimDamage;

import com.torvovan.itemdrop.builder.handler.HandlerManager;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.VictimDamageManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.Collection;

import org.bukkit.entity.LivingEntity;

public class VictimDamageManagerAPI extends HandlerManager {

	/**
	 * Protected, so GameManagerAPI in this package is the source of instances.
	 */
	protected VictimDamageManagerAPI(ItemDropPlugin plugin) {
		super(plugin);
	}

	//VICTIM DAMAGE MANAGER API
	public final Collection<LivingEntity> getVictims() {
		return this.getVictimDamageManager().getVictims();
	}

	//VICTIM DAMAGE MANAGER API
	public final Collection<VictimDamage> getVictimsDamage() {
		return this.getVictimDamageManager().getVictimsDamage();
	}
	
	//VICTIM DAMAGE MANAGER API
	public final VictimDamage getVictimDamage(LivingEntity victim) {
		return this.getVictimDamageManager().getVictimDamage(victim);
	}
	
	//VICTIM DAMAGE MANAGER API
	public final boolean isVictim(LivingEntity victim) {
		return this.getVictimDamageManager().isVictim(victim);
	}
	
	//VICTIM DAMAGE MANAGER API
	public final void removeVictim(LivingEntity victim) {
		this.getVictimDamageManager().removeVictim(victim);
	}	
	
	//VICTIM DAMAGE MANAGER API
	public final void addDamage(LivingEntity victim, Attacker attacker, double damage) {
		// The damage value goes to the manager as given; this facade applies no range check or
		// rounding.
		this.getVictimDamageManager().addDamage(victim, attacker, damage);
	}
	
	//VICTIM DAMAGE MANAGER API
	public final void setDamage(LivingEntity victim, Attacker attacker, double damage) {
		// Passes the same arguments as addDamage but calls the manager's setDamage, so any
		// difference between the two lies in the manager.
		this.getVictimDamageManager().setDamage(victim, attacker, damage);
	}
	
	/**
	 * Looked up on every call instead of being cached in a field.
	 */
	private final VictimDamageManager getVictimDamageManager() {
		GameManager gameManager = this.plugin.getGameManager();
		VictimDamageManager victimDamageManager = gameManager.getVictimDamageManager();

		return victimDamageManager;
	}
}
