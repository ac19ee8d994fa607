/*
 * Starts a test server with the default config and checks what enabling the plugin sets up: the
 * plugin is enabled, its default files are written to the data folder, the ItemDrop command has
 * its executor and tab completer, nine listeners are registered and two repeating tasks are
 * scheduled.
 */
package com.torvovan.itemdrop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.torvovan.itemdrop.builder.task.TaskBlockBreak;
import api.torvovan.itemdrop.builder.task.TaskItemHolo;

import com.torvovan.itemdrop.command.ItemDropCommand;
import com.torvovan.itemdrop.tabcompleter.ItemDropTabCompleter;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.scheduler.BukkitTask;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	@TempDir
	Path folder;

	@Test
	void serverLoadsAndEnablesThePlugin() throws Exception {
		TestServer test = new TestServer(this.folder, null);
		File data = test.plugin.getDataFolder();

		assertTrue(test.plugin.isEnabled());
		for (String file : new String[] {"config.yml", "placeholder.yml", "command.yml", "Language/en_US.yml"}) {
			assertTrue(new File(data, file).isFile(), file);
		}

		PluginCommand command = test.plugin.getCommand("ItemDrop");
		assertTrue(command.getExecutor() instanceof ItemDropCommand);
		assertTrue(command.getTabCompleter() instanceof ItemDropTabCompleter);
		// Exactly nine listeners are registered for the plugin, so adding or removing one changes
		// this count.
		assertEquals(9, test.server.getPluginManager().getListeners(test.plugin).size());

		Map<Class<?>, Long> periods = new HashMap<>();
		// Pending tasks are keyed by their runnable's class, so the map equality shows that only
		// these two task classes are pending: the block-break task every tick and the name update
		// task every 20 ticks.
		for (BukkitTask task : test.server.getScheduler().getPendingTasks()) {
			periods.put(task.getRunnable().getClass(), task.getPeriod());
		}
		assertEquals(Map.of(TaskBlockBreak.class, 1L, TaskItemHolo.class, 20L), periods);
	}
}
