// Stand-in for the Bukkit API's BukkitScheduler: runs tasks as the host advances ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long currentTick;

	// A delay below 1 runs on the next tick; so does a period below 1 between runs.
	public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
		return schedule(plugin, runnable, delay, Math.max(1, period));
	}

	public BukkitTask runTaskLater(Plugin plugin, Runnable runnable, long delay) {
		return schedule(plugin, runnable, delay, -1);
	}

	private BukkitTask schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		BukkitTask task = new BukkitTask(plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	public List<BukkitTask> getPendingTasks() {
		tasks.removeIf(task -> !task.isPending());
		return new ArrayList<>(tasks);
	}

	// Host side: advances one tick and runs the tasks due, in the order they were scheduled.
	public void tick() {
		currentTick++;
		for (BukkitTask task : getPendingTasks()) {
			if (!task.isPending() || task.getNextTick() > currentTick) {
				continue;
			}
			if (task.getPeriod() > 0) {
				task.setNextTick(currentTick + task.getPeriod());
			} else {
				task.finish();
			}
			task.getRunnable().run();
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			tick();
		}
	}
}
