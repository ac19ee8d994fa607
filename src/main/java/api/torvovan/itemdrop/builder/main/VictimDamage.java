/*
 * Accumulates the damage each Attacker has dealt to one living entity and splits drops by it.
 * Damage is kept in a HashMap keyed by Attacker. The shown Attacker types override neither equals
 * nor hashCode, so two separate objects for the same player are separate keys. Queries read the
 * map to give totals, the highest and lowest damager, and a list sorted by descending damage.
 * getSharedDrops hands each lesser damager a truncated share and gives the rest to the highest
 * damager.
 */
package api.torvovan.itemdrop.builder.main;

import api.torvovan.itemdrop.builder.abs.Attacker;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;

public class VictimDamage {

    private final LivingEntity victim;
    private final HashMap<Attacker, Double> mapDamage;

    public VictimDamage(LivingEntity victim) {
        this.victim = victim;
        this.mapDamage = new HashMap<>();
    }

    public final LivingEntity getLivingEntity() {
        return this.victim;
    }

    /**
     * Live key view of the map, so later changes to the map show through it.
     */
    public final Collection<Attacker> getAttackers() {
        return this.mapDamage.keySet();
    }

    public final boolean isAttacker(Attacker attacker) {

        // An Attacker stored with exactly zero damage counts as not present.
        if (this.getDamage(attacker) != 0) {
            return true;
        } else {
            return false;
        }

    }

    public final double getDamage(Attacker attacker) {
        return this.mapDamage.containsKey(attacker) ? this.mapDamage.get(attacker) : 0.0;
    }

    public final double getTotalDamage() {
        double totalDamage = 0.0;

        for (double damage : this.mapDamage.values()) {
            totalDamage = totalDamage + damage;
        }

        return totalDamage;
    }

    public final void addDamage(Attacker attacker, double damage) {
        // Adds to any earlier total, starting from 0.0 when absent; setDamage instead overwrites.
        double finalDamage = this.getDamage(attacker) + damage;
        this.mapDamage.put(attacker, finalDamage);
    }
    
    public final void setDamage(Attacker attacker, double damage) {
        this.mapDamage.put(attacker, damage);
    }

    public final void removeAttacker(Attacker attacker) {
        this.mapDamage.remove(attacker);
    }

    public final Attacker getHighestDamager() {
        Attacker damager = null;

        // Ties keep the Attacker met first, and HashMap iteration order is unspecified; an empty
        // map returns null.
        for (Attacker attacker : this.getAttackers()) {

            if (damager == null || this.getDamage(attacker) > this.getDamage(damager)) {
                damager = attacker;
            } else {
                continue;
            }

        }

        return damager;
    }

    public final Attacker getLowestDamager() {
        Attacker damager = null;

        for (Attacker attacker : this.getAttackers()) {

            if (damager == null || this.getDamage(attacker) < this.getDamage(damager)) {
                damager = attacker;
            } else {
                continue;
            }

        }

        return damager;
    }
    
    public final List<Map.Entry<Attacker, Double>> getSortMapAttacker() {
        // Copies the entries so that sorting leaves the map untouched.
        List<Map.Entry<Attacker, Double>> list = new LinkedList<>(this.mapDamage.entrySet());
        
        Collections.sort(list, new Comparator<Map.Entry<Attacker, Double>>() {
            @Override
            public int compare(Map.Entry<Attacker, Double> o1, Map.Entry<Attacker, Double> o2) {
                // The arguments are reversed, giving the highest damage first.
                return o2.getValue().compareTo(o1.getValue());
            }
      });
        
        return list;
    }

    /**
     * Each share is taken of all the drops: 10 drops, B at 30% gets 3, C at 10% gets 1, and the
     * highest damager keeps the other 6.
     */
    public final HashMap<Attacker, Integer> getSharedDrops(int totalDrops) {
        double totalDamage = this.getTotalDamage();
        Attacker highestDamager = this.getHighestDamager();
        HashMap<Attacker, Integer> sharedDrops = new HashMap<>();
        int remainingDrops = totalDrops;

        for (Attacker attacker : this.getAttackers()) {

            if (attacker != highestDamager) {
                double damage = this.getDamage(attacker);
                double percent = (damage / totalDamage);
                // The cast truncates: with 10 drops and a 25% share, 2.5 becomes 2.
                int drops = (int) (percent * totalDrops);

                // Shares that truncate to 0 get no entry, and their drops stay with the highest
                // damager.
                if (drops > 0) {
                    remainingDrops = remainingDrops - drops;
                    sharedDrops.put(attacker, drops);
                }

            } else {
                continue;
            }

        }
        
        // With no damage recorded, highestDamager is null and the null key receives all
        // totalDrops.
        sharedDrops.put(highestDamager, remainingDrops);

        return sharedDrops;
    }

}
