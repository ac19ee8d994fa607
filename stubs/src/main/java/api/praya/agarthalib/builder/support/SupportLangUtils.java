// Stand-in for the plug-in's helper library's API: item names for a client locale (here the same for every locale).
package api.praya.agarthalib.builder.support;

import core.praya.agarthalib.utility.EquipmentUtil;
import org.bukkit.inventory.ItemStack;

public class SupportLangUtils {
	public String getItemDisplayName(ItemStack item, String locale) {
		return EquipmentUtil.getDisplayName(item);
	}
}
