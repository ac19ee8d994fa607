/*
 * Named set of player UUIDs acting as one Attacker. The add and remove methods store and drop only
 * UUIDs. Membership checks compare those UUIDs directly, while getAttackers and hasAttacker first
 * resolve each UUID back to a player through PlayerUtil.
 */
package api.torvovan.itemdrop.builder.attacker;

import api.torvovan.itemdrop.builder.abs.Attacker;

import core.praya.agarthalib.utility.PlayerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class AttackerGroup extends Attacker {

    private String name;
    /**
     * An ArrayList, so adding the same player twice stores two entries.
     */
    private Collection<UUID> attackers;

    public AttackerGroup(String name) {
        this.attackers = new ArrayList<>();
        this.name = name;
    }

    public AttackerGroup(String name, OfflinePlayer attacker) {
        this.attackers = new ArrayList<>();
        this.name = name;
        this.addAttacker(attacker);
    }

    public AttackerGroup(String name, Collection<OfflinePlayer> attackers) {
        this.attackers = new ArrayList<>();
        this.name = name;
        this.addAttackers(attackers);
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Returns the backing list itself, so changes made through it alter the group.
     */
    public final Collection<UUID> getAttackerIDs() {
        return this.attackers;
    }

    public final Collection<OfflinePlayer> getAttackers() {
        Collection<OfflinePlayer> players = new ArrayList<>();

        for (UUID playerID : this.getAttackerIDs()) {
            OfflinePlayer player = PlayerUtil.getPlayer(playerID);

            // UUIDs that PlayerUtil cannot resolve are left out of the result.
            if (player != null) {
                players.add(player);
            }

        }

        return players;
    }

    public final void addAttacker(OfflinePlayer attacker) {
        this.attackers.add(attacker.getUniqueId());
    }

    public final void addAttackers(Collection<OfflinePlayer> attackers) {

        for (OfflinePlayer attacker : attackers) {
            this.attackers.add(attacker.getUniqueId());
        }

    }

    public final void removeAttacker(OfflinePlayer attacker) {
        // ArrayList.remove drops only the first matching entry, so a player added twice stays a
        // member after one removal.
        this.attackers.remove(attacker.getUniqueId());
    }

    public final void removeAttackers(Collection<OfflinePlayer> attackers) {
        
        for (OfflinePlayer attacker : attackers) {
            this.attackers.remove(attacker.getUniqueId());
        }
        
    }

    @Override
    public boolean isAttacker(OfflinePlayer player) {
        UUID playerID = player.getUniqueId();
        return this.attackers.contains(playerID);
    }

    @Override
    public boolean hasAttacker() {
        // Goes through getAttackers, so a group whose stored UUIDs all fail to resolve reports
        // false even though isAttacker may still match those UUIDs.
        return !this.getAttackers().isEmpty();
    }
}
