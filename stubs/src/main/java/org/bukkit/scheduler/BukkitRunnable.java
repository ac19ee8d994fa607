// Stand-in for the Bukkit API's BukkitRunnable: a Runnable that schedules itself on the current server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Schedules only through runTaskLater and runTaskTimer, unlike Bukkit, which also has runTask and
 * asynchronous variants.
 */
public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public BukkitTask runTaskLater(Plugin plugin, long delay) {
		checkUnscheduled();
		task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
		return task;
	}

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		checkUnscheduled();
		task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
		return task;
	}

	public void cancel() {
		if (task == null) {
			throw new IllegalStateException("not scheduled yet");
		}
		task.cancel();
	}

	private void checkUnscheduled() {
		if (task != null) {
			throw new IllegalStateException("already scheduled");
		}
	}
}
