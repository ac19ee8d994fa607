/*
 * Runnable task that walks the drops tracked by the ItemProtectionManager and ends protection for
 * those that are dead or have expired. For each expired drop it also fires an ItemHoloEvent when a
 * name should be shown. The show-default flag and the current time are read once per run, and
 * every drop is checked against them.
 */
package api.torvovan.itemdrop.builder.task;

import api.torvovan.itemdrop.builder.event.ItemHoloEvent;
import api.torvovan.itemdrop.builder.main.ItemProtection;

import com.torvovan.itemdrop.builder.handler.HandlerTask;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.ItemProtectionManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.utility.EquipmentUtil;
import core.praya.agarthalib.utility.ServerEventUtil;

import java.util.Collection;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class TaskItemHolo extends HandlerTask implements Runnable {

	public TaskItemHolo(ItemDropPlugin plugin) {super(plugin);}
	
	public void run() {
		GameManager gameManager = plugin.getGameManager();
		ItemProtectionManager itemProtectionManager = gameManager.getItemProtectionManager();
		PluginConfig mainConfig = PluginConfig.getInstance();
		
		// The manager's own collection is iterated directly, with no copy, while
		// removeItemProtection is called inside the loop.
		Collection<Item> drops = itemProtectionManager.getItems();
		
		boolean showDefault = mainConfig.isShowDefault();
		
		long now = System.currentTimeMillis();
		
		for (Item drop : drops) {
			
			// A dead drop only has its tracking removed; its protection and name are not checked.
			if (drop.isDead()) {
				itemProtectionManager.removeItemProtection(drop);
				
				continue;
			}
			
			ItemProtection itemProtection = itemProtectionManager.getItemProtection(drop);
			
			// A drop with no protection record, or one whose protection has not yet expired, is
			// left as it is until a later run.
			if (itemProtection != null && itemProtection.isExpired(now)) {
				ItemStack item = drop.getItemStack();
				
				// The display-name check is taken from the drop's current stack before protection
				// is cleared, so the decision below uses this value.
				boolean hasCustomName = EquipmentUtil.hasDisplayName(item);
				
				// Protection is removed before the event is called, so listeners run after this
				// drop has already been removed from the manager.
				itemProtectionManager.removeItemProtection(drop);
				
				// The event fires when the config shows default names, the stack has its own
				// display name, or the drop shows a name anyway (a shared copy), so no owner is
				// left in it. Otherwise protection just ends.
				if (showDefault || hasCustomName || drop.isCustomNameVisible()) {
					
					ItemHoloEvent itemHoloEvent = new ItemHoloEvent(drop);
					
					ServerEventUtil.callEvent(itemHoloEvent);
					
					continue;
				}
				
			}
			
		}
		
	}
	
}
