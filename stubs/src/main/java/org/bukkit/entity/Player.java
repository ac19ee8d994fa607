// Stand-in for the Bukkit API's Player: keeps and prints what it is sent; helpers act as the player.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends LivingEntity implements OfflinePlayer, CommandSender, ProjectileSource {
	private final String name;
	private final Map<String, Boolean> permissions = new HashMap<>();
	private final List<String> messages = new ArrayList<>();
	private final List<String> sounds = new ArrayList<>();
	private boolean sneaking;
	private String locale = "en_us";

	public Player(String name, Location location) {
		super("Player", UUID.nameUUIDFromBytes(("Player:" + name).getBytes(StandardCharsets.UTF_8)), location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	@Override
	public boolean hasPermission(String permission) {
		// A permission that was never set is false here, whereas Bukkit falls back on the
		// permission's default.
		return permissions.getOrDefault(permission.toLowerCase(), false);
	}

	public void setPermission(String permission, boolean granted) {
		permissions.put(permission.toLowerCase(), granted);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	/**
	 * The body is empty in this stub, whereas Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	/**
	 * The sound name is recorded and printed here, not played to a client as Bukkit does.
	 */
	public void playSound(Location location, String sound, float volume, float pitch) {
		sounds.add(sound);
		System.out.println("[sound to " + name + "] " + sound);
	}

	public List<String> getSounds() {
		return sounds;
	}

	// Host helper: the player throws a stack; returns the item, or null when the drop was cancelled.
	public Item dropItem(ItemStack stack) {
		Item item = getWorld().addEntity(new Item(getLocation(), stack));
		PlayerDropItemEvent event = new PlayerDropItemEvent(this, item);
		getWorld().getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			item.remove();
			return null;
		}
		return item;
	}

	// Host helper: the player walks over an item; true when it was picked up (and left the world).
	public boolean pickup(Item item) {
		if (!item.isValid()) {
			return false;
		}
		EntityPickupItemEvent event = new EntityPickupItemEvent(this, item);
		getWorld().getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			return false;
		}
		item.remove();
		return true;
	}

	@Override
	public String toString() {
		return "Player(" + name + ")";
	}
}
