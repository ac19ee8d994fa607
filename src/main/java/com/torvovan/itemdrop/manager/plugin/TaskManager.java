package com.torvovan.itemdrop.manager.plugin;

import api.torvovan.itemdrop.builder.task.TaskBlockBreak;
import api.torvovan.itemdrop.builder.task.TaskItemHolo;

import com.torvovan.itemdrop.config.PluginConfig;
import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Starts the plugin's repeating tasks on the server's scheduler.
 */
public class TaskManager extends PluginComponent {

	protected TaskManager(ItemDropPlugin plugin) {
		super(plugin);
	}

	/**
	 * Block breaks are checked every tick; drop names and protections every Period_Update ticks.
	 */
	public final void startTasks() {
		BukkitScheduler scheduler = Bukkit.getScheduler();
		long periodUpdate = PluginConfig.getInstance().getPeriodUpdate();

		scheduler.runTaskTimer(this.plugin, new TaskBlockBreak(this.plugin), 0L, 1L);
		scheduler.runTaskTimer(this.plugin, new TaskItemHolo(this.plugin), 0L, periodUpdate);
	}
}
