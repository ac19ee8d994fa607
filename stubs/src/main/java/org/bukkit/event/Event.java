// Stand-in for the Bukkit API's Event: the base of everything sent over the event bus.
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
