/*
 * Single-player Attacker keyed by UUID. isAttacker compares UUIDs, while hasAttacker is true only
 * when PlayerUtil resolves the stored UUID to a player.
 */
package api.torvovan.itemdrop.builder.attacker;

import api.torvovan.itemdrop.builder.abs.Attacker;

import core.praya.agarthalib.utility.PlayerUtil;

import java.util.UUID;

import org.bukkit.OfflinePlayer;

public class AttackerPlayer extends Attacker {

    /**
     * Only the UUID is kept, so the OfflinePlayer passed in is not retained.
     */
    private final UUID playerID;

    public AttackerPlayer(OfflinePlayer player) {
        this.playerID = player.getUniqueId();
    }

    public final OfflinePlayer getPlayer() {
        return PlayerUtil.getPlayer(this.playerID);
    }

    @Override
    public boolean isAttacker(OfflinePlayer attacker) {
        return this.playerID.equals(attacker.getUniqueId());
    }

    @Override
    public boolean hasAttacker() {

        if (this.getPlayer() != null) {
            return true;
        } else {
            return false;
        }

    }
}
