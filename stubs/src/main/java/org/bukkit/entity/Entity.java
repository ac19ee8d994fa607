// Stand-in for the Bukkit API's Entity: anything placed in a world, with an id and a custom name.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final UUID id;
	private final Location location;
	private boolean removed;
	private String customName;
	private boolean customNameVisible;

	// Host code makes entities through World's helpers, which also list them in the world.
	public Entity(UUID id, Location location) {
		this.id = id;
		this.location = location;
	}

	public UUID getUniqueId() {
		return id;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isDead() {
		return removed;
	}

	public boolean isValid() {
		return !removed;
	}

	public void remove() {
		removed = true;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		this.customNameVisible = visible;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + location;
	}
}
