// Stand-in for the Bukkit API's LivingEntity: an entity with health; at 0 it is dead but stays listed until removed.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;

public class LivingEntity extends Entity {
	private final String type;
	private double health = 20.0;

	public LivingEntity(String type, Location location) {
		this(type, UUID.randomUUID(), location);
	}

	protected LivingEntity(String type, UUID id, Location location) {
		super(id, location);
		this.type = type;
	}

	public void setHealth(double health) {
		this.health = Math.max(0.0, health);
	}

	@Override
	public boolean isDead() {
		return super.isDead() || health <= 0.0;
	}

	@Override
	public String toString() {
		return type + "@" + getLocation();
	}
}
