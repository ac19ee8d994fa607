/*
 * Time-limited claim on a dropped Item by an Attacker owner. The start time is stamped in
 * milliseconds at construction, and expiry is the start plus the protection length. isAllowed lets
 * the owner pick the item up at any time and anyone else only after expiry.
 */
package api.torvovan.itemdrop.builder.main;

import api.torvovan.itemdrop.builder.abs.Attacker;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Item;

public class ItemProtection {

    private final Item item;
    private final Attacker owner;
    private final long timeStart;
    private long timeProtection;

    public ItemProtection(Item item, Attacker owner, long timeProtection) {
        this.item = item;
        this.owner = owner;
        this.timeProtection = timeProtection;
        this.timeStart = System.currentTimeMillis();
    }

    public final Item getItem() {
        return this.item;
    }

    public final Attacker getOwner() {
        return this.owner;
    }

    public final long getTimeProtection() {
        return this.timeProtection;
    }

    public final long getTimeStart() {
        return this.timeStart;
    }

    public final long getExpired() {
        // Recomputed on each call, so setTimeProtection moves the expiry; a start of 1000 and a
        // protection of 5000 give 6000.
        return (this.timeStart + this.timeProtection);
    }

    public final boolean isExpired() {
        long now = System.currentTimeMillis();
        return this.isExpired(now);
    }

    public final boolean isExpired(long time) {

        // Strictly greater: at exactly 6000 in that example, the item is not yet expired.
        if (time > this.getExpired()) {
            return true;
        } else {
            return false;
        }

    }

    public final void setTimeProtection(long timeProtection) {
        this.timeProtection = timeProtection;
    }

    public final boolean isAllowed(OfflinePlayer player) {

        if (this.getOwner().isAttacker(player)) {
            return true;
        }

        long now = System.currentTimeMillis();

        // Same strict comparison as isExpired, done inline against the current clock.
        if (now > this.getExpired()) {
            return true;
        }

        return false;
    }

}
