/*
 * Substitutes placeholder tokens in text with values from the PlaceholderConfig it creates. It
 * also registers the plugin with each external placeholder system that AgarthaLib reports as
 * available. Text replacement uses only the configured map, and the player-specific lookup adds
 * nothing.
 */
package com.torvovan.itemdrop.manager.plugin;

import api.praya.agarthalib.main.AgarthaLibAPI;
import api.praya.agarthalib.manager.plugin.SupportManagerAPI;

import core.praya.agarthalib.utility.ListUtil;
import core.praya.agarthalib.utility.TextUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

import com.torvovan.itemdrop.config.PlaceholderConfig;
import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.core.placeholder.MVdWPlaceholderHook;
import com.torvovan.itemdrop.core.placeholder.PlaceholderApiHook;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class PlaceholderManager extends PluginComponent {
	
	private final PlaceholderConfig placeholderConfig;
	
	protected PlaceholderManager(ItemDropPlugin plugin) {
		super(plugin);
		this.placeholderConfig = new PlaceholderConfig(plugin);
	}
	
	public final PlaceholderConfig getPlaceholderConfig() {
		return this.placeholderConfig;
	}
	
	public final Collection<String> getPlaceholderIds() {
		return this.getPlaceholderConfig().getPlaceholderNames();
	}
	
	public final Collection<String> getPlaceholderValues() {
		return this.getPlaceholderConfig().getPlaceholderValues();
	}
	
	public final String getPlaceholder(String id) {
		return this.getPlaceholderConfig().getPlaceholder(id);
	}
	
	public final HashMap<String, String> getPlaceholders() {
		return this.getPlaceholderConfig().getPlaceholders();
	}
	
	public final boolean isPlaceholderExists(String id) {
		return this.getPlaceholder(id) != null;
	}
	
	/**
	 * Joins the lines with a newline, runs a single replacement over the joined text, and splits
	 * the result on newlines again. This way a list of any length goes through one replacement
	 * call.
	 */
	public final List<String> replacePlaceholders(List<String> list) {
		String divider = "\n";
		String builder = TextUtil.convertListToString(list, divider);
		String text = this.replacePlaceholder(builder);
		return ListUtil.convertStringToList(text, divider);
	}
	
	public final String replacePlaceholder(String text) {
		// Fetches the whole placeholder map from the config on each call and passes it with the
		// text to TextUtil.placeholder.
		return TextUtil.placeholder(this.getPlaceholders(), text);
	}
	
	public final String getPlayerPlaceholder(Player player, String identifier) {
		// No player-specific placeholders are provided
		return null;
	}
	
	/**
	 * The two kinds of support are checked separately. Both hooks are registered when both systems
	 * are available, and neither when none is. Both hooks use the identifier returned by
	 * getPluginPlaceholder.
	 */
	public final void hookPlaceholders() {
		AgarthaLibAPI agarthaLibAPI = AgarthaLibAPI.getInstance();
		SupportManagerAPI supportManagerAPI = agarthaLibAPI.getPluginManagerAPI().getSupportManager();
		String placeholder = this.plugin.getPluginPlaceholder();
		
		if (supportManagerAPI.isSupportPlaceholderAPI()) {
			
			new PlaceholderApiHook(plugin, placeholder).hook();
			
		}
		
		if (supportManagerAPI.isSupportMVdWPlaceholder()) {
			
			new MVdWPlaceholderHook(plugin, placeholder).register();
			
		}
	}
}
