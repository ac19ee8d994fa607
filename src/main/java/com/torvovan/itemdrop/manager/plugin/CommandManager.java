/*
 * Answers questions about the plugin's configured commands by reading the CommandConfig it creates
 * and owns. Each query looks the command up by id again. An unknown id gets a fallback answer
 * instead of an error.
 */
package com.torvovan.itemdrop.manager.plugin;

import core.praya.agarthalib.builder.command.CommandBuild;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;

import com.torvovan.itemdrop.config.CommandConfig;
import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class CommandManager extends PluginComponent {
	
	private final CommandConfig commandConfig;
	
	protected CommandManager(ItemDropPlugin plugin) {
		super(plugin);
		this.commandConfig = new CommandConfig(plugin);
	}
	
	public final CommandConfig getCommandConfig() {
		return this.commandConfig;
	}
	
	public final Collection<String> getCommandIds() {
		return this.getCommandConfig().getCommandIds();
	}
	
	public final Collection<CommandBuild> getCommands() {
		return this.getCommandConfig().getCommandBuilds();
	}
	
	public final CommandBuild getCommand(String id) {
		return this.getCommandConfig().getCommandBuild(id);
	}
	
	public final boolean isCommandExists(String id) {
		return this.getCommand(id) != null;
	}
	
	/**
	 * Returns true when arg equals any alias of the command, ignoring case, so "Drop" matches the
	 * alias "drop". An unknown id gives false.
	 */
	public final boolean isCommandAlias(String arg, String id) {
		CommandBuild commandBuild = this.getCommand(id);
		if (commandBuild != null) {
			for (String aliases : commandBuild.getAliases()) {
				if (aliases.equalsIgnoreCase(arg)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Permission is granted when the id is unknown or when the command has no permission set. The
	 * sender is checked only against a permission that is actually configured.
	 */
	public final boolean hasCommandPermission(CommandSender sender, String id) {
		CommandBuild commandBuild = this.getCommand(id);
		if (commandBuild != null) {
			String permission = commandBuild.getPermission();
			return permission != null ? sender.hasPermission(permission) : true;
		}
		return true;
	}
	
	public final List<String> getCommandAliases(String id) {
		CommandBuild commandBuild = this.getCommand(id);
		// An unknown id yields a new empty list, so callers can iterate without checking for null.
		return commandBuild != null ? commandBuild.getAliases() : new ArrayList<String>();
	}
	
	public final String getCommandPermission(String id) {
		CommandBuild commandBuild = this.getCommand(id);
		// Null means either that the id is unknown or that the command has no permission set. Use
		// isCommandExists to tell these two cases apart.
		return commandBuild != null ? commandBuild.getPermission() : null;
	}
}
