// Stand-in for the plug-in's helper library: display names and lore of item stacks.
package core.praya.agarthalib.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.bukkit.inventory.ItemStack;

public final class EquipmentUtil {
	private EquipmentUtil() {
	}

	public static boolean hasDisplayName(ItemStack item) {
		return item != null && item.hasDisplayName();
	}

	// The stack's own name, else its material made readable: ROTTEN_FLESH gives "Rotten Flesh".
	public static String getDisplayName(ItemStack item) {
		if (hasDisplayName(item)) {
			return item.getDisplayName();
		}
		StringBuilder name = new StringBuilder();
		for (String word : item.getType().name().toLowerCase().split("_")) {
			if (!word.isEmpty()) {
				name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
			}
		}
		return name.toString();
	}

	// A copy of the lore, or null when there is none.
	public static List<String> getLores(ItemStack item) {
		return item.getLore();
	}

	public static void clearLore(ItemStack item) {
		item.setLore(null);
	}

	// Removes one line, counted from 1; a line out of range changes nothing.
	public static void removeLore(ItemStack item, int line) {
		List<String> lore = item.getLore();
		if (lore != null && line >= 1 && line <= lore.size()) {
			lore.remove(line - 1);
			item.setLore(lore);
		}
	}

	public static void addLore(ItemStack item, String... lines) {
		List<String> lore = item.getLore();
		List<String> result = lore == null ? new ArrayList<>() : lore;
		result.addAll(Arrays.asList(lines));
		item.setLore(result);
	}
}
