/*
 * Holds a broken block and the player who broke it, if any.
 */
package api.torvovan.itemdrop.builder.main;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;

public class BlockBreak {

    private final Block block;
    private final OfflinePlayer breaker;

    public BlockBreak(Block block) {
        // Delegates with a null breaker, which hasBreaker then reports as false.
        this(block, null);
    }

    public BlockBreak(Block block, OfflinePlayer breaker) {
        this.block = block;
        this.breaker = breaker;
    }

    public final Block getBlock() {
        return this.block;
    }

    public final OfflinePlayer getBreaker() {
        return this.breaker;
    }

    /**
     * Taken from the block on each call rather than stored.
     */
    public final Location getLocation() {
        return this.block.getLocation();
    }
    
    public final boolean hasBreaker() {
        
        if (this.getBreaker() != null) {
            return true;
        } else {
            return false;
        }
        
    }

}
