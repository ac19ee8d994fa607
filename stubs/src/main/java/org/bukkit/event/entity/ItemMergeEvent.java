// Stand-in for the Bukkit API's ItemMergeEvent: a dropped item is about to merge into another.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ItemMergeEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private boolean cancel;
	private final Item entity;
	private final Item target;

	public ItemMergeEvent(Item entity, Item target) {
		this.entity = entity;
		this.target = target;
	}

	public Item getEntity() {
		return entity;
	}

	public Item getTarget() {
		return target;
	}

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
