/*
 * Turns an ItemHoloEvent into a visible label on the dropped item entity. It picks the single or
 * multi format from the config by stack amount, fills the Name, Amount and Owner placeholders,
 * applies color codes, and sets the result as the entity's always-visible custom name. When the
 * event carries a protection with a real owner, the owner text comes from the player or group
 * format, and the protection is stored in the item protection manager, which ItemMergeListener
 * later reads. Otherwise Owner is blank. Cancelled events and dead items are ignored.
 */
package com.torvovan.itemdrop.listener.holo;

import api.praya.agarthalib.builder.support.SupportLangUtils;
import api.praya.agarthalib.main.AgarthaLibAPI;
import api.praya.agarthalib.manager.plugin.SupportManagerAPI;
import api.torvovan.itemdrop.builder.abs.Attacker;
import api.torvovan.itemdrop.builder.attacker.AttackerGroup;
import api.torvovan.itemdrop.builder.attacker.AttackerPlayer;
import api.torvovan.itemdrop.builder.event.ItemHoloEvent;
import api.torvovan.itemdrop.builder.main.ItemProtection;

import com.torvovan.itemdrop.builder.handler.PluginListenerBase;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.manager.game.ItemProtectionManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.enums.main.VersionNMS;
import core.praya.agarthalib.utility.EquipmentUtil;
import core.praya.agarthalib.utility.ServerUtil;
import core.praya.agarthalib.utility.TextUtil;

import java.util.HashMap;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Item;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class HoloDisplayListener extends PluginListenerBase implements Listener {

	public HoloDisplayListener(ItemDropPlugin plugin) {
		super(plugin);
	}
	
	@EventHandler (priority = EventPriority.MONITOR)
	public void decorateHoloDrop(ItemHoloEvent event) {
		
	    // Agartha
		final AgarthaLibAPI agarthaAPI = AgarthaLibAPI.getInstance();
		final SupportManagerAPI supportManagerAPI = agarthaAPI.getPluginManagerAPI().getSupportManager();
		// The language helper can be null; in that case names fall back to the item's own display
		// name.
		final SupportLangUtils langUtils = supportManagerAPI.getSupportLangUtils();
		
		// Plugin Instance
		final GameManager gameManager = this.plugin.getGameManager();
		final ItemProtectionManager itemProtectionManager = gameManager.getItemProtectionManager();
		
		// Plugin Config
		final PluginConfig pluginConfig = PluginConfig.getInstance();
		
		if (!event.isCancelled()) {
			
			final Item drop = event.getDrop();
			
			if (!drop.isDead()) {
				
				final ItemStack itemDrop = drop.getItemStack();
				final String locale = pluginConfig.getLocale();
				// Localized names are used only when the helper exists and ServerUtil reports
				// compatibility with V1_9_R1. Otherwise EquipmentUtil supplies the display name.
				final String displayName = (langUtils != null && ServerUtil.isCompatible(VersionNMS.V1_9_R1)) ? langUtils.getItemDisplayName(itemDrop, locale) : EquipmentUtil.getDisplayName(itemDrop);
				final int amount = itemDrop.getAmount();
				final HashMap<String, String> placeholdersInfo = new HashMap<String, String>();
				// An amount of 1 uses the single format and 2 or more use the multi format; 0 or
				// less also falls to single.
				String format = (amount > 1) ? pluginConfig.getFormatDisplayMulti() : pluginConfig.getFormatDisplaySingle();

				if (event.isProtected()) {
					
					final ItemProtection itemProtection = event.getItemProtection();
					final Attacker owner = itemProtection.getOwner();
					
					if (owner.hasAttacker()) {
						
						String placeholderOwner = null;

						// Any owner that is not a player type is cast to a group, so the code
						// assumes these are the only two kinds of owner.
						if (owner instanceof AttackerPlayer) {
							
							final AttackerPlayer ownerPlayer = (AttackerPlayer) owner;
							final OfflinePlayer offlinePlayer = ownerPlayer.getPlayer();
							final String playerName = offlinePlayer.getName();
							
							placeholderOwner = pluginConfig.getFormatOwnerPlayer();
							placeholderOwner = TextUtil.placeholder(placeholderOwner, "Player", playerName);
							
						} else {

							final AttackerGroup ownerGroup = (AttackerGroup) owner;
							final String groupName = ownerGroup.getName();
							
							placeholderOwner = pluginConfig.getFormatOwnerGroup();
							placeholderOwner = TextUtil.placeholder(placeholderOwner, "Group", groupName);
						}
						
						placeholdersInfo.put("Owner", placeholderOwner);
						// Protection is registered here, at display time, and only for owned
						// drops. The spawn listeners register it themselves only on the path where
						// no label is shown.
						itemProtectionManager.addItemProtection(drop, itemProtection);
						
					} else {
						
						// An owner that holds nobody leaves the Owner placeholder blank, so the
						// format still resolves without owner text.
						placeholdersInfo.put("Owner", "");
					}
					
				} else {
					
					placeholdersInfo.put("Owner", "");
				}
				
				placeholdersInfo.put("Name", displayName);
				placeholdersInfo.put("Amount", String.valueOf(amount));
				
				format = TextUtil.placeholder(placeholdersInfo, format);
				format = TextUtil.colorful(format);
				
				// The label is the entity's custom name. Its visibility flag is what
				// ItemMergeListener and PlayerDropListener test to tell labelled drops apart.
				drop.setCustomName(format);
				drop.setCustomNameVisible(true);
			}
		}
	}
}
