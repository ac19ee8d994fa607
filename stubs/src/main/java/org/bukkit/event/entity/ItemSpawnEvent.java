// Stand-in for the Bukkit API's ItemSpawnEvent: an item entity appears in a world.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.event.CancellableEvent;

public class ItemSpawnEvent extends CancellableEvent {
	private final Item entity;

	public ItemSpawnEvent(Item entity) {
		this.entity = entity;
	}

	public Item getEntity() {
		return entity;
	}

	public Location getLocation() {
		return entity.getLocation();
	}
}
