// Stand-in for the Bukkit API's ItemStack: a type, an amount, and a display name and lore kept on the stack itself.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private int amount;
	private String displayName;
	private List<String> lore;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	// A copy, or null when the stack has no lore.
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	// Null or an empty list clears the lore.
	public void setLore(List<String> lines) {
		this.lore = lines == null || lines.isEmpty() ? null : new ArrayList<>(lines);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.displayName = displayName;
		copy.setLore(lore);
		return copy;
	}

	@Override
	public String toString() {
		return amount + "x " + type + (displayName == null ? "" : " '" + displayName + "'") + (lore == null ? "" : " " + lore);
	}
}
