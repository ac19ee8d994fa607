// Stand-in helper for the Bukkit API's cancellable events: the cancel flag and the handler list
// they all carry. The server's bus keeps its own registrations, so one list serves them all.
package org.bukkit.event;

public abstract class CancellableEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private boolean cancel;

	@Override
	public boolean isCancelled() {
		return cancel;
	}

	@Override
	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
