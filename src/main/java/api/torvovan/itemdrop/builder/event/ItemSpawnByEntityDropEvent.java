/*
 * Defines a cancellable event that carries a living entity and the item it dropped to any
 * registered listener. Listeners may flip the cancel flag, which starts false, and the flag stays
 * on the event for the code that fired it to read.
 */
package api.torvovan.itemdrop.builder.event;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Cancellable event tying a spawned drop to the dead entity it came from.
 */
public class ItemSpawnByEntityDropEvent extends Event implements Cancellable {

    /**
     * One handler list shared by every instance. Bukkit asks for it both through getHandlers and
     * through the static getHandlerList when listeners register.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final LivingEntity entity;
    private final Item drop;

    public ItemSpawnByEntityDropEvent(LivingEntity entity, Item drop) {
        this.cancel = false;
        this.entity = entity;
        this.drop = drop;
    }

    public final LivingEntity getEntity() {
        return this.entity;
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
