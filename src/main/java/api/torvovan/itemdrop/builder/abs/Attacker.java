/*
 * Abstract damage source that tests player membership and whether any member resolves.
 */
package api.torvovan.itemdrop.builder.abs;

import org.bukkit.OfflinePlayer;

public abstract class Attacker {
    
    public abstract boolean isAttacker(OfflinePlayer attacker);
    
    public abstract boolean hasAttacker();
    
}
