package com.torvovan.itemdrop.command;

import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.manager.player.PlayerToggleManager;
import com.torvovan.itemdrop.manager.plugin.CommandManager;
import com.torvovan.itemdrop.manager.plugin.LangManager;
import com.torvovan.itemdrop.manager.plugin.PluginManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.HashMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /ItemDrop. The first argument is matched against the aliases of each command in
 * the command file.
 */
public class ItemDropCommand implements CommandExecutor {

	private final ItemDropPlugin plugin;

	public ItemDropCommand(ItemDropPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		final PluginManager pluginManager = this.plugin.getPluginManager();
		final CommandManager commandManager = pluginManager.getCommandManager();
		final LangManager lang = pluginManager.getLanguageManager();
		final HashMap<String, String> map = new HashMap<String, String>();
		String id = null;

		if (args.length > 0) {
			for (String commandId : commandManager.getCommandIds()) {
				if (commandManager.isCommandAlias(args[0], commandId)) {
					id = commandId;
				}
			}
		}

		final String key;

		if (id == null) {
			key = "Argument_Invalid";
		} else if (!commandManager.hasCommandPermission(sender, id)) {
			key = "Permission_Lack";
			map.put("Permission", commandManager.getCommandPermission(id));
		} else if (id.equalsIgnoreCase("Toggle")) {
			key = (sender instanceof Player) ? this.toggle((Player) sender) : "Command_Player_Only";
		} else if (id.equalsIgnoreCase("Reload")) {
			this.reload();
			key = "Command_Reload_Success";
		} else {
			key = "Argument_Invalid";
		}

		map.put("Label", label);
		lang.getSenderMessage(sender, key).sendMessage(sender, map);
		return true;
	}

	/**
	 * Flips whether the player may drop items, and gives the key of the message that tells him.
	 */
	private final String toggle(Player player) {
		final PlayerToggleManager playerToggleManager = this.plugin.getPlayerManager().getPlayerToggleManager();
		final boolean toggle = !playerToggleManager.isToggle(player);

		playerToggleManager.setToggle(player, toggle);
		return toggle ? "Command_Toggle_On" : "Command_Toggle_Off";
	}

	/**
	 * The data file first, since every other config reads its path from it, and the placeholders
	 * before the languages that use them.
	 */
	private final void reload() {
		final PluginManager pluginManager = this.plugin.getPluginManager();

		pluginManager.getDataManager().getDataConfig().setup();
		PluginConfig.getInstance().setup();
		pluginManager.getPlaceholderManager().getPlaceholderConfig().setup();
		pluginManager.getLanguageManager().getLanguageConfig().setup();
		pluginManager.getCommandManager().getCommandConfig().setup();
		pluginManager.getDependencyManager().getDependencyConfig().setup();
	}
}
