/*
 * Cancellable Bukkit event for a dropped Item that may carry an ItemProtection. The one-argument
 * constructor leaves protection null, so isProtected reports false. The other constructors take a
 * ready ItemProtection, build one from a given Attacker, or build one from an owner player whose
 * Attacker is looked up through the plugin's PlayerManager and PlayerAttackerManager. Listeners
 * can read the drop and its protection and can cancel the event through setCancelled.
 */
package api.torvovan.itemdrop.builder.event;

import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.main.ItemProtection;

import com.torvovan.itemdrop.plugin.ItemDropPlugin;
import com.torvovan.itemdrop.manager.player.PlayerAttackerManager;
import com.torvovan.itemdrop.manager.player.PlayerManager;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class ItemHoloEvent extends Event implements Cancellable {

    /**
     * Shared by every instance; Bukkit registers listeners for this event type through the static
     * getHandlerList, which returns this same list.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final Item drop;
    private final ItemProtection itemProtection;

    public ItemHoloEvent(Item drop) {
        this.cancel = false;
        this.drop = drop;
        this.itemProtection = null;
    }

    public ItemHoloEvent(Item drop, ItemProtection itemProtection) {
        this.cancel = false;
        this.drop = drop;
        this.itemProtection = itemProtection;
    }

    public ItemHoloEvent(Item drop, OfflinePlayer owner, long timeProtection) {
        this.cancel = false;
        
        // Finds the running plugin from the class loader of ItemDropPlugin, so this constructor
        // needs that plugin loaded.
        ItemDropPlugin plugin = (ItemDropPlugin) JavaPlugin.getProvidingPlugin(ItemDropPlugin.class);
        PlayerManager playerManager = plugin.getPlayerManager();
        PlayerAttackerManager playerAttackerManager = playerManager.getPlayerAttackerManager();
        Attacker attacker = playerAttackerManager.getAttacker(owner);
        
        // ItemProtection stamps its start time when it is built, so protection counts from event
        // construction rather than from when the event is called.
        ItemProtection itemProtection = new ItemProtection(drop, attacker, timeProtection);
        this.drop = drop;
        this.itemProtection = itemProtection;
    }
    
    public ItemHoloEvent(Item drop, Attacker owner, long timeProtection) {
        this.cancel = false;

        ItemProtection itemProtection = new ItemProtection(drop, owner, timeProtection);
        this.drop = drop;
        this.itemProtection = itemProtection;
    }

    public final Item getDrop() {
        return this.drop;
    }

    public final ItemProtection getItemProtection() {
        return this.itemProtection;
    }

    public final boolean isProtected() {

        if (this.getItemProtection() != null) {
            return true;
        } else {
            return false;
        }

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
