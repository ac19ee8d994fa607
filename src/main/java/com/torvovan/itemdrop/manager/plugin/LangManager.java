/*
 * Resolves localized messages in three forms: a raw MessageBuild, a single text, or a list of
 * lines, all read from a LanguageConfig created with the manager. Each form has entity, sender,
 * default-locale and explicit-id variants. The entity and sender variants read a Player's locale
 * through the Bridge, and the others use PluginConfig's locale. Every variant ends in
 * getMessageBuild, which delegates to the config. The text and list forms replace a null result
 * with empty values, while the MessageBuild forms pass null through.
 */
package com.torvovan.itemdrop.manager.plugin;

import core.praya.agarthalib.bridge.unity.Bridge;
import core.praya.agarthalib.builder.main.LanguageBuild;
import core.praya.agarthalib.builder.message.MessageBuild;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

import com.torvovan.itemdrop.config.LanguageConfig;
import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

/**
 * Picks messages by locale: a Player's client locale, otherwise the locale from the main config.
 */
public class LangManager extends PluginComponent {
	
	private final LanguageConfig languageConfig;
	
	protected LangManager(ItemDropPlugin plugin) {
		super(plugin);
		// One LanguageConfig per manager, and every lookup below reads it.
		this.languageConfig = new LanguageConfig(plugin);
	}
	
	public final LanguageConfig getLanguageConfig() {
		return this.languageConfig;
	}
	
	public final Collection<String> getLanguageIds() {
		return this.getLanguageConfig().getLanguageIds();
	}
	
	/**
	 * Both collections come straight from the config, so they show its current contents.
	 */
	public final Collection<LanguageBuild> getLanguages() {
		return this.getLanguageConfig().getLanguageBuilds();
	}
	
	public final LanguageBuild getLanguage(String id) {
		return this.getLanguageConfig().getLanguage(id);
	}
	
	/**
	 * Looks up by locale rather than by language id, unlike getLanguage.
	 */
	public final LanguageBuild getLanguageByLocale(String id) {
		return this.getLanguageConfig().getLanguageByLocale(id);
	}
	
	public final boolean isLanguageExists(String id) {
		return this.getLanguage(id) != null;
	}
	
	public final List<String> getEntityMessageList(LivingEntity entity, String key) {
		// Null entities and non-players fall through to the configured default locale.
		if (entity != null && entity instanceof Player) {
			
			Player player = (Player) entity;
			// The client locale is handed to getMessageList as its id argument, so player locales
			// and explicit ids follow the same lookup path.
			String locale = Bridge.getBridgePlayer().getLocale(player);
			return this.getMessageList(locale, key);
			
		} else {
			return this.getDefaultMessageList(key);
		}
	}
	
	public final List<String> getSenderMessageList(CommandSender sender, String key) {
		// Same dispatch as getEntityMessageList, for command senders; the console is not a Player
		// and so gets the configured default locale.
		if (sender != null && sender instanceof Player) {
			
			Player player = (Player) sender;
			String locale = Bridge.getBridgePlayer().getLocale(player);
			return this.getMessageList(locale, key);
			
		} else {
			return this.getDefaultMessageList(key);
		}
	}
	
	/**
	 * Reads the locale from PluginConfig on each call rather than caching it here.
	 */
	public final List<String> getDefaultMessageList(String key) {
		PluginConfig mainConfig = PluginConfig.getInstance();
		String locale = mainConfig.getLocale();
		return this.getMessageList(locale, key);
	}
	
	public final List<String> getMessageList(String id, String key) {
		MessageBuild message = this.getMessageBuild(id, key);
		// A missing message gives a fresh empty list, never null.
		return message != null ? message.getListText() : new ArrayList<String>();
	}
	
	public final String getEntityText(LivingEntity entity, String key) {
		if (entity != null && entity instanceof Player) {
			
			Player player = (Player) entity;
			String locale = Bridge.getBridgePlayer().getLocale(player); 
			return this.getText(locale, key);
			
		} else {
			// Calls the one-argument getText, which reads the configured locale.
			return this.getText(key);
		}
	}
	
	public final String getSenderText(CommandSender sender, String key) {
		if (sender != null && sender instanceof Player) {
			
			Player player = (Player) sender;
			String locale = Bridge.getBridgePlayer().getLocale(player);
			return this.getText(locale, key);
			
		} else {
			return this.getText(key);
		}
	}
	
	/**
	 * Like getDefaultMessageList, reads the locale from PluginConfig on each call instead of
	 * holding a copy.
	 */
	public final String getText(String key) {
		PluginConfig mainConfig = PluginConfig.getInstance();
		String locale = mainConfig.getLocale();
		return this.getText(locale, key);
	}
	
	public final String getText(String id, String key) {
		MessageBuild message = this.getMessageBuild(id, key);
		// A missing message gives an empty string, so callers cannot tell a missing key from an
		// empty message.
		return message != null ? message.getText() : "";
	}
	
	/**
	 * Unlike the text and list helpers, these supply no substitute when the lookup yields null.
	 */
	public final MessageBuild getEntityMessage(LivingEntity entity, String key) {
		if (entity != null && entity instanceof Player) {
			
			Player player = (Player) entity;
			String locale = Bridge.getBridgePlayer().getLocale(player); 
			return this.getMessageBuild(locale, key);
			
		} else {
			// Non-players go through getMessage, which uses the configured locale and can also
			// return null.
			return this.getMessage(key);
		}
	}
	
	public final MessageBuild getSenderMessage(CommandSender sender, String key) {
		if (sender != null && sender instanceof Player) {
			
			Player player = (Player) sender;
			String locale = Bridge.getBridgePlayer().getLocale(player);
			return this.getMessageBuild(locale, key);
			
		} else {
			return this.getMessage(key);
		}
	}
	
	public final MessageBuild getMessage(String key) {
		PluginConfig mainConfig = PluginConfig.getInstance();
		String locale = mainConfig.getLocale();
		return this.getMessageBuild(locale, key);
	}
	
	/**
	 * Every message lookup in this class passes through here, and no null check or fallback is
	 * applied at this level.
	 */
	public final MessageBuild getMessageBuild(String id, String key) {
		return this.getLanguageConfig().getMessageBuild(id, key);
	}
}
