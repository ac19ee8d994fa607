// Stand-in for the Bukkit API's World: holds entities and fires the spawn and merge events.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ItemMergeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class World {
	private final Server server;
	private final String name;
	private final List<Entity> entities = new ArrayList<>();

	World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public List<Entity> getEntities() {
		entities.removeIf(e -> !e.isValid());
		return new ArrayList<>(entities);
	}

	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> living = new ArrayList<>();
		for (Entity entity : getEntities()) {
			if (entity instanceof LivingEntity) {
				living.add((LivingEntity) entity);
			}
		}
		return living;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	// Host helper: puts an entity into this world without any event.
	public <T extends Entity> T addEntity(T entity) {
		if (entity.getWorld() != this) {
			throw new IllegalArgumentException("entity belongs to another world");
		}
		entities.add(entity);
		return entity;
	}

	public Item dropItem(Location location, ItemStack stack) {
		Item item = addEntity(new Item(location, stack));
		ItemSpawnEvent event = new ItemSpawnEvent(item);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			item.remove();
		}
		return item;
	}

	/**
	 * Unlike Bukkit's spawnEntity, this fires no spawn event, so listeners cannot cancel the
	 * spawn.
	 */
	public LivingEntity spawnLivingEntity(String type, Location location) {
		return addEntity(new LivingEntity(type, location));
	}

	/**
	 * Unlike Bukkit's spawnArrow, which takes a direction, speed and spread and sets no shooter,
	 * this one sets the given shooter.
	 */
	public Projectile spawnArrow(Location location, ProjectileSource shooter) {
		Projectile arrow = addEntity(new Projectile(location));
		arrow.setShooter(shooter);
		return arrow;
	}

	public boolean mergeItems(Item source, Item target) {
		ItemMergeEvent event = new ItemMergeEvent(source, target);
		server.getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		ItemStack stack = target.getItemStack();
		stack.setAmount(stack.getAmount() + source.getItemStack().getAmount());
		source.remove();
		return true;
	}

	@Override
	public String toString() {
		return "World(" + name + ")";
	}
}
