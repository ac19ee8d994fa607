/*
 * Cancellable Bukkit event pairing a dropped Item with the block it came from. The Location
 * constructor stores the block at that location, so both constructors end up holding a Block.
 */
package api.torvovan.itemdrop.builder.event;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ItemSpawnByBlockDropEvent extends Event implements Cancellable {

    /**
     * Static so that getHandlerList and getHandlers share one list for this event type, as
     * Bukkit's event registration expects.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final Block block;
    private final Item drop;

    public ItemSpawnByBlockDropEvent(Block block, Item drop) {
        this.cancel = false;
        this.block = block;
        this.drop = drop;
    }

    public ItemSpawnByBlockDropEvent(Location location, Item drop) {
        this.cancel = false;
        // The block lookup happens at construction, using whatever block occupies the location at
        // that moment.
        this.block = location.getBlock();
        this.drop = drop;
    }

    public final Block getBlock() {
        return this.block;
    }

    public final Item getDrop() {
        return this.drop;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static final HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public boolean isCancelled() {
        return this.cancel;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

}
