// Stand-in for the Bukkit API's EntityPickupItemEvent: a living entity picks up an item.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.CancellableEvent;

public class EntityPickupItemEvent extends CancellableEvent {
	private final LivingEntity entity;
	private final Item item;

	public EntityPickupItemEvent(LivingEntity entity, Item item) {
		this.entity = entity;
		this.item = item;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public Item getItem() {
		return item;
	}
}
