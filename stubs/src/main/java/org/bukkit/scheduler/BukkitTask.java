// Stand-in for the Bukkit API's BukkitTask: one scheduled run or repeating run.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {
	private final Plugin owner;
	private final Runnable runnable;
	private final long period;
	private long nextTick;
	private boolean cancelled;
	private boolean finished;

	BukkitTask(Plugin owner, Runnable runnable, long nextTick, long period) {
		this.owner = owner;
		this.runnable = runnable;
		this.nextTick = nextTick;
		this.period = period;
	}

	public Plugin getOwner() {
		return owner;
	}

	// Host side: the task's Runnable.
	public Runnable getRunnable() {
		return runnable;
	}

	// Host side: ticks between runs, -1 for a one-shot task.
	public long getPeriod() {
		return period;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void cancel() {
		cancelled = true;
	}

	boolean isPending() {
		return !cancelled && !finished;
	}

	void finish() {
		finished = true;
	}

	long getNextTick() {
		return nextTick;
	}

	void setNextTick(long nextTick) {
		this.nextTick = nextTick;
	}
}
