/*
 * Suggests values for the first argument of the command. It offers each alias, of every command
 * the sender has permission for, whose lowercase form starts with what was typed. The match
 * ignores case, but aliases are returned as written.
 */
package com.torvovan.itemdrop.tabcompleter;

import com.torvovan.itemdrop.manager.plugin.CommandManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first argument of /ItemDrop with the aliases of the commands the sender may use.
 */
public class ItemDropTabCompleter implements TabCompleter {

	private final ItemDropPlugin plugin;

	public ItemDropTabCompleter(ItemDropPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		final CommandManager commandManager = this.plugin.getPluginManager().getCommandManager();
		final List<String> completions = new ArrayList<String>();

		// Any other argument count gets an empty list, so nothing is suggested.
		if (args.length == 1) {
			// For example, typing "Re" becomes "re" and matches both "reload" and "Reload".
			final String typed = args[0].toLowerCase();

			for (String id : commandManager.getCommandIds()) {
				if (commandManager.hasCommandPermission(sender, id)) {
					for (String aliases : commandManager.getCommandAliases(id)) {
						if (aliases.toLowerCase().startsWith(typed)) {
							// An alias shared by two permitted commands is added once for each.
							completions.add(aliases);
						}
					}
				}
			}
		}
		return completions;
	}
}
