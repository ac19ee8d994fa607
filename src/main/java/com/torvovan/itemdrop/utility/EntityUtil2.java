package com.torvovan.itemdrop.utility;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class EntityUtil2 {

	/**
	 * The entity with this id in any loaded world, or null.
	 */
	public static final Entity getEntity(UUID entityID) {
		for (World world : Bukkit.getWorlds()) {
			for (Entity entity : world.getEntities()) {
				if (entity.getUniqueId().equals(entityID)) {
					return entity;
				}
			}
		}
		return null;
	}
}
