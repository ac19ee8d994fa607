// Stand-in for the Bukkit API's ItemMergeEvent: a dropped item is about to merge into another.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.CancellableEvent;

public class ItemMergeEvent extends CancellableEvent {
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
}
