/*
 * Holds the plugin's main settings as a lazily created singleton, read through typed getters at
 * fixed Configuration.Section.Key paths. On the first getInstance call, the holder class builds
 * the instance and runs setup. Setup writes the bundled config into the data folder if it is
 * absent, then copies recognised keys from the bundled resource and then from the data-folder file
 * into one in-memory YAML configuration. Section and key names match ignoring case, Config is
 * accepted as the root name too, and anything unrecognised is dropped, so each getter sees the
 * file's value, the bundled default, or nothing.
 */
package com.torvovan.itemdrop.config;

import com.torvovan.itemdrop.base.handler.ConfigHandler;
import com.torvovan.itemdrop.manager.plugin.DataManager;
import com.torvovan.itemdrop.manager.plugin.PluginManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import core.praya.agarthalib.utility.FileUtil;
import core.praya.agarthalib.utility.WorldUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginConfig extends ConfigHandler {

	/**
	 * Merged settings in memory; only copyConfiguration writes here, always under canonical
	 * Configuration.* paths whatever casing the source files use.
	 */
	private final FileConfiguration configuration;
	
	/**
	 * Private so the holder is the only creator; the configuration starts empty and stays so until
	 * setup runs.
	 */
	private PluginConfig(ItemDropPlugin plugin) {
		super(plugin);
		this.configuration = new YamlConfiguration();
	}
	
	/**
	 * The JVM initialises this class once, on the first read of instance, so the config file is
	 * not loaded until getInstance is first called.
	 */
	private static class SingletonHolder {
		private static final PluginConfig instance;
		static {
			// getProvidingPlugin finds the plugin instance tied to the class loader of
			// ItemDropPlugin; the cast narrows the returned JavaPlugin.
			ItemDropPlugin plugin = (ItemDropPlugin) JavaPlugin.getProvidingPlugin(ItemDropPlugin.class);
			instance = new PluginConfig(plugin);
			// Without this call every getter would return null, false or zero, because the
			// constructor leaves the configuration empty.
			instance.setup();
		}
	}
	
	public static final PluginConfig getInstance() {
		
		return SingletonHolder.instance;
		
	}
	
	public final String getVersion() {
		
		// String getters return null when the key appears in neither the bundled resource nor the
		// data-folder file.
		return this.configuration.getString("Configuration.General.Version");
		
	}
	
	public final String getLocale() {
		
		return this.configuration.getString("Configuration.General.Locale");
		
	}
	
	@SuppressWarnings("unchecked")
	public final List<World> getBlockedWorlds() {
		
		// The unchecked cast holds because setup stores a List of World objects, not names, at
		// this path; null is returned when neither source has Blocked_Worlds.
		return (List<World>) this.configuration.getList("Configuration.General.Blocked_Worlds");
		
	}
	
	/**
	 * Boolean getters yield false and number getters zero when the key was absent from both
	 * sources.
	 */
	public final boolean isMetricsMessage() {
		
		return this.configuration.getBoolean("Configuration.Metrics.Message");
	}
	
	public final boolean isHookMessage() {
		
		return this.configuration.getBoolean("Configuration.Hook.Message");
	}
	
	public final String getTooltip() {
		
		return this.configuration.getString("Configuration.Utility.Tooltip");
		
	}
	
	public final String getCurrency() {
		
		return this.configuration.getString("Configuration.Utility.Currency");
		
	}
	
	/**
	 * A whole number in the file, such as 8, was read through getDouble during setup and comes
	 * back as 8.0.
	 */
	public final double getEffectRange() {
		
		return this.configuration.getDouble("Configuration.Effect.Range");
		
	}
	
	public final int getListContent() {
		
		return this.configuration.getInt("Configuration.List.Content");
		
	}
	
	/**
	 * Int values were stored via getInt, which truncates decimals, so 2.7 in the file arrives here
	 * as 2.
	 */
	public final int getItemProtectionDuration() {
		
		return this.configuration.getInt("Configuration.Item_Protection.Duration");
		
	}
	
	public final int getNotificationCooldown() {
		
		return this.configuration.getInt("Configuration.Item_Protection.Notification_Cooldown");
		
	}
	
	public final boolean isNotificationMessage() {
		
		return this.configuration.getBoolean("Configuration.Item_Protection.Notification_Message");
		
	}
	
	public final boolean isBlockDrop() {
		
		return this.configuration.getBoolean("Configuration.Item_Protection.Block_Drop");
		
	}
	
	public final boolean isBlockGroup() {
		
		return this.configuration.getBoolean("Configuration.Item_Protection.Block_Group");
		
	}
	
	public final boolean isEntityDrop() {
		
		return this.configuration.getBoolean("Configuration.Item_Protection.Entity_Drop");
		
	}

	public final boolean isEntityGroup() {
		return this.configuration.getBoolean("Configuration.Item_Protection.Entity_Group");
	}

	public final boolean isShareDrop() {
		
		return this.configuration.getBoolean("Configuration.Item_Protection.Share_Drop");
		
	}
	
	public final boolean isSneakPickup() {
		
		return this.configuration.getBoolean("Configuration.Item_Drop.Sneak_Pickup");
		
	}
	
	public final int getPeriodUpdate() {
		
		return this.configuration.getInt("Configuration.Item_Holo.Period_Update");
		
	}
	
	public final boolean isShowDefault() {
		
		return this.configuration.getBoolean("Configuration.Item_Holo.Show_Default");
		
	}
	
	public final boolean isShowBlockDrop() {
		
		return this.configuration.getBoolean("Configuration.Item_Holo.Show_Block_Drop");
		
	}
	
	public final boolean isShowEntityDrop() {
		
		return this.configuration.getBoolean("Configuration.Item_Holo.Show_Entity_Drop");
		
	}
	
	public final String getFormatDisplaySingle() {
		
		return this.configuration.getString("Configuration.Item_Holo.Format_Display_Single");
		
	}
	
	public final String getFormatDisplayMulti() {
		
		return this.configuration.getString("Configuration.Item_Holo.Format_Display_Multi");
		
	}

	public final String getFormatOwnerPlayer() {

		return this.configuration.getString("Configuration.Item_Holo.Format_Owner_Player");

	}
	
	public final String getFormatOwnerGroup() {
		
		return this.configuration.getString("Configuration.Item_Holo.Format_Owner_Group");
		
	}
	
	/**
	 * Calling setup again overlays both sources onto the existing configuration without clearing
	 * it, so a key removed from both files keeps the value from the earlier run.
	 */
	@Override
	public final void setup() {
		
		ItemDropPlugin plugin = (ItemDropPlugin) JavaPlugin.getProvidingPlugin(ItemDropPlugin.class);
		PluginManager pluginManager = plugin.getPluginManager();
		DataManager dataManager = pluginManager.getDataManager();
		String pathFile = dataManager.getPath("Path_File_Config");
		File file = FileUtil.getFile(plugin, pathFile);
		
		// The bundled file is copied out only when missing, so edits made to the data-folder copy
		// are kept across restarts.
		if (!file.exists()) {
			
			FileUtil.saveResource(plugin, pathFile);
			
		}
		
		// Two views of the same path: the bundled resource and the data-folder file, which may
		// lack keys the resource has.
		FileConfiguration configurationResource = FileUtil.getFileConfigurationResource(plugin, pathFile);
		FileConfiguration configurationFile = FileUtil.getFileConfiguration(file);
		
		// Bundled defaults first, then values from the data folder override them
		this.copyConfiguration(this.configuration, configurationResource);
		// Example: if the resource sets Effect Range to 10.0 and the file sets 5.0, getEffectRange
		// returns 5.0; if the file omits Range, 10.0 remains.
		this.copyConfiguration(this.configuration, configurationFile);
		
	}
	
	/**
	 * Walks the source three levels deep (root, section, key), matching each name ignoring case,
	 * and writes each recognised value into config with set, replacing whatever an earlier call
	 * wrote at that path. Values pass through typed getters, so a number or boolean key holding
	 * the wrong type is read as 0 or false and still replaces the bundled default.
	 */
	private final void copyConfiguration(FileConfiguration config, FileConfiguration source) {
		
		for (String key : source.getKeys(false)) {
			
			// Both root spellings are accepted; if a file has both, the one iterated later
			// overwrites shared keys.
			if (key.equalsIgnoreCase("Configuration") || key.equalsIgnoreCase("Config")) {
				
				ConfigurationSection dataSection = source.getConfigurationSection(key);
				
				for (String data : dataSection.getKeys(false)) {
					
					// Each of the nine recognised sections is handled by its own branch; a section
					// with any other name is skipped.
					if (data.equalsIgnoreCase("General")) {
						
						ConfigurationSection generalDataSection = dataSection.getConfigurationSection(data);
						
						for (String generalData : generalDataSection.getKeys(false)) {
							
							if (generalData.equalsIgnoreCase("Version")) {
								
								String path = "Configuration.General.Version";
								// getString converts non-string scalars with toString, so a
								// version written as a number, such as 1.5, is stored as the text
								// 1.5.
								String generalVersion = generalDataSection.getString(generalData);
								
								config.set(path, generalVersion);
							
							} else if (generalData.equalsIgnoreCase("Locale")) {
								
								String path = "Configuration.General.Locale";
								String generalLocale = generalDataSection.getString(generalData);
								
								config.set(path, generalLocale);
								
							} else if (generalData.equalsIgnoreCase("Blocked_Worlds")) {
								
								String path = "Configuration.General.Blocked_Worlds";
								// getStringList returns an empty list when the value is not a
								// list, and that empty list then replaces any bundled one.
								List<String> generalBlockedWorlds = generalDataSection.getStringList(generalData);
								List<World> blockedWorlds = new ArrayList<>();
								
								for (String world : generalBlockedWorlds) {
									
									// Names for which WorldUtil returns null are skipped, so the
									// stored list can be shorter than the configured one.
									World blockedWorld = WorldUtil.getWorld(world);
									
									if (blockedWorld != null) {
										
										blockedWorlds.add(blockedWorld);
										
									}
									
								}
								
								// The resolved list replaces the whole earlier list, so the file's
								// worlds do not add to the bundled ones.
								config.set(path, blockedWorlds);
								
							}
							
						}
					
					} else if (data.equalsIgnoreCase("Metrics")) {
						
						ConfigurationSection metricsDataSection = dataSection.getConfigurationSection(data);
						
						for (String metricsData : metricsDataSection.getKeys(false)) {
							
							if (metricsData.equalsIgnoreCase("Message")) {
								
								String path = "Configuration.Metrics.Message";
								// getBoolean accepts only real booleans; a quoted "true" is read
								// as false.
								boolean metricsMessage = metricsDataSection.getBoolean(metricsData);
								
								config.set(path, metricsMessage);
								
							}
							
						}
						
					} else if (data.equalsIgnoreCase("Hook")) {
						
						ConfigurationSection hookDataSection = dataSection.getConfigurationSection(data);
						
						for (String hookData : hookDataSection.getKeys(false)) {
							
							if (hookData.equalsIgnoreCase("Message")) {
								
								String path = "Configuration.Hook.Message";
								boolean hookMessage = hookDataSection.getBoolean(hookData);
								
								config.set(path, hookMessage);
								
							}
							
						}
					
					} else if (data.equalsIgnoreCase("Utility")) {
						
						ConfigurationSection utilityDataSection = dataSection.getConfigurationSection(data);
						
						for (String utilityData : utilityDataSection.getKeys(false)) {
							
							if (utilityData.equalsIgnoreCase("Tooltip")) {
								
								String path = "Configuration.Utility.Tooltip";
								String utilityTooltip = utilityDataSection.getString(utilityData);
								
								config.set(path, utilityTooltip);
								
							} else if (utilityData.equalsIgnoreCase("Currency")) {
								
								String path = "Configuration.Utility.Currency";
								String utilityCurrency = utilityDataSection.getString(utilityData);
								
								config.set(path, utilityCurrency);
								
							}
							
						}
						
					} else if (data.equalsIgnoreCase("Effect")) {
						
						ConfigurationSection effectDataSection = dataSection.getConfigurationSection(data);
						
						for (String effectData : effectDataSection.getKeys(false)) {
							
							if (effectData.equalsIgnoreCase("Range")) {
								
								String path = "Configuration.Effect.Range";
								double effectRange = effectDataSection.getDouble(effectData);
								
								config.set(path, effectRange);
								
							}
							
						}
						
					} else if (data.equalsIgnoreCase("List")) {
						
						ConfigurationSection listDataSection = dataSection.getConfigurationSection(data);
						
						for (String listData : listDataSection.getKeys(false)) {
							
							if (listData.equalsIgnoreCase("Content")) {
								
								String path = "Configuration.List.Content";
								// Copied as an int; a non-numeric value becomes 0 and overrides
								// the bundled number.
								int listContent = listDataSection.getInt(listData);
								
								config.set(path, listContent);
								
							}
							
						}
						
					} else if (data.equalsIgnoreCase("Item_Protection")) {
						
						// Eight keys are recognised here, each read back by one getter under
						// Configuration.Item_Protection; any other key in this section is ignored.
						ConfigurationSection itemProtectionDataSection = dataSection.getConfigurationSection(data);
						
						for (String itemProtectionData : itemProtectionDataSection.getKeys(false)) {
							
							if (itemProtectionData.equalsIgnoreCase("Duration")) {
								
								String path = "Configuration.Item_Protection.Duration";
								int itemProtectionDuration = itemProtectionDataSection.getInt(itemProtectionData);
								
								config.set(path, itemProtectionDuration);
								
							} else if (itemProtectionData.equalsIgnoreCase("Notification_Cooldown")) {
								
								String path = "Configuration.Item_Protection.Notification_Cooldown";
								int itemProtectionNotificationCooldown = itemProtectionDataSection.getInt(itemProtectionData);
								
								config.set(path, itemProtectionNotificationCooldown);
								
							} else if (itemProtectionData.equalsIgnoreCase("Notification_Message")) {
								
								String path = "Configuration.Item_Protection.Notification_Message";
								boolean itemProtectionNotificationMessage = itemProtectionDataSection.getBoolean(itemProtectionData);
								
								config.set(path, itemProtectionNotificationMessage);
								
							} else if (itemProtectionData.equalsIgnoreCase("Block_Drop")) {
								
								String path = "Configuration.Item_Protection.Block_Drop";
								boolean itemProtectionBlockDrop = itemProtectionDataSection.getBoolean(itemProtectionData);
								
								config.set(path, itemProtectionBlockDrop);
								
							} else if (itemProtectionData.equalsIgnoreCase("Block_Group")) {
								
								String path = "Configuration.Item_Protection.Block_Group";
								boolean itemProtectionBlockGroup = itemProtectionDataSection.getBoolean(itemProtectionData);
								
								config.set(path, itemProtectionBlockGroup);
								
							} else if (itemProtectionData.equalsIgnoreCase("Entity_Drop")) {
								
								String path = "Configuration.Item_Protection.Entity_Drop";
								boolean itemProtectionEntityDrop = itemProtectionDataSection.getBoolean(itemProtectionData);
								
								config.set(path, itemProtectionEntityDrop);
								
							} else if (itemProtectionData.equalsIgnoreCase("Entity_Group")) {
								
								String path = "Configuration.Item_Protection.Entity_Group";
								boolean itemProtectionEntityGroup = itemProtectionDataSection.getBoolean(itemProtectionData);
								
								config.set(path, itemProtectionEntityGroup);
								
							} else if (itemProtectionData.equalsIgnoreCase("Share_Drop")) {
								
								String path = "Configuration.Item_Protection.Share_Drop";
								boolean itemProtectionShareDrop = itemProtectionDataSection.getBoolean(itemProtectionData);
								
								config.set(path, itemProtectionShareDrop);
								
							}
							
						}
						
					} else if (data.equalsIgnoreCase("Item_Drop")) {
						
						// Item_Drop has a single recognised key; other keys under it are not
						// copied.
						ConfigurationSection itemDropDataSection = dataSection.getConfigurationSection(data);
						
						for (String itemDropData : itemDropDataSection.getKeys(false)) {
							
							if (itemDropData.equalsIgnoreCase("Sneak_Pickup")) {
								
								String path = "Configuration.Item_Drop.Sneak_Pickup";
								boolean itemDropSneakPickup = itemDropDataSection.getBoolean(itemDropData);
								
								config.set(path, itemDropSneakPickup);
								
							}
							
						}
						
					} else if (data.equalsIgnoreCase("Item_Holo")) {
						
						// Eight keys here as well: one int, three booleans and four format
						// strings, with the strings stored exactly as written and no colour or
						// placeholder processing at this stage.
						ConfigurationSection itemHoloDataSection = dataSection.getConfigurationSection(data);
						
						for (String itemHoloData : itemHoloDataSection.getKeys(false)) {
							
							if (itemHoloData.equalsIgnoreCase("Period_Update")) {
								
								String path = "Configuration.Item_Holo.Period_Update";
								int itemHoloPeriodUpdate = itemHoloDataSection.getInt(itemHoloData);
								
								config.set(path, itemHoloPeriodUpdate);
								
							} else if (itemHoloData.equalsIgnoreCase("Show_Default")) {
								
								String path = "Configuration.Item_Holo.Show_Default";
								boolean itemHoloShowDefault = itemHoloDataSection.getBoolean(itemHoloData);
								
								config.set(path, itemHoloShowDefault);
								
							} else if (itemHoloData.equalsIgnoreCase("Show_Block_Drop")) {
								
								String path = "Configuration.Item_Holo.Show_Block_Drop";
								boolean itemHoloShowBlockDrop = itemHoloDataSection.getBoolean(itemHoloData);
								
								config.set(path, itemHoloShowBlockDrop);
								
							} else if (itemHoloData.equalsIgnoreCase("Show_Entity_Drop")) {
								
								String path = "Configuration.Item_Holo.Show_Entity_Drop";
								boolean itemHoloShowEntityDrop = itemHoloDataSection.getBoolean(itemHoloData);
								
								config.set(path, itemHoloShowEntityDrop);
								
							} else if (itemHoloData.equalsIgnoreCase("Format_Display_Single")) {
								
								String path = "Configuration.Item_Holo.Format_Display_Single";
								String itemHoloFormatDisplaySingle = itemHoloDataSection.getString(itemHoloData);
								
								config.set(path, itemHoloFormatDisplaySingle);
								
							} else if (itemHoloData.equalsIgnoreCase("Format_Display_Multi")) {
								
								String path = "Configuration.Item_Holo.Format_Display_Multi";
								String itemHoloFormatDisplayMulti = itemHoloDataSection.getString(itemHoloData);
								
								config.set(path, itemHoloFormatDisplayMulti);
								
							} else if (itemHoloData.equalsIgnoreCase("Format_Owner_Player")) {
								
								String path = "Configuration.Item_Holo.Format_Owner_Player";
								String itemHoloFormatOwnerPlayer = itemHoloDataSection.getString(itemHoloData);
								
								config.set(path, itemHoloFormatOwnerPlayer);
								
							} else if (itemHoloData.equalsIgnoreCase("Format_Owner_Group")) {
								
								String path = "Configuration.Item_Holo.Format_Owner_Group";
								String itemHoloFormatOwnerGroup = itemHoloDataSection.getString(itemHoloData);
								
								// Owner formats are stored like the display formats;
								// getFormatOwnerGroup returns null if neither source sets this
								// key.
								config.set(path, itemHoloFormatOwnerGroup);
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
}
