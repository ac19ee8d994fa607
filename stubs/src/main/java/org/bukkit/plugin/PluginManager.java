// Stand-in for the Bukkit API's PluginManager: the server's plug-in list and event bus.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {
	}

	private final List<Plugin> plugins = new ArrayList<>();
	private final Map<Class<?>, List<Handler>> handlers = new HashMap<>();
	private final List<Handler> registrations = new ArrayList<>();

	// Host side: adds a plug-in to the list, in load order.
	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	public Plugin getPlugin(String name) {
		for (Plugin plugin : plugins) {
			if (plugin.getName().equalsIgnoreCase(name)) {
				return plugin;
			}
		}
		return null;
	}

	public boolean isPluginEnabled(String name) {
		Plugin plugin = getPlugin(name);
		return plugin != null && plugin.isEnabled();
	}

	// Within one listener, methods register in name order, so runs do not depend on reflection order.
	public void registerEvents(Listener listener, Plugin plugin) {
		Method[] methods = listener.getClass().getMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method method : methods) {
			EventHandler info = method.getAnnotation(EventHandler.class);
			Class<?>[] params = method.getParameterTypes();
			if (info == null || params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
				continue;
			}
			method.setAccessible(true);
			Handler handler = new Handler(plugin, listener, method, info);
			List<Handler> list = handlers.computeIfAbsent(params[0], k -> new ArrayList<>());
			int at = list.size();
			while (at > 0 && list.get(at - 1).info.priority().compareTo(info.priority()) > 0) {
				at--;
			}
			list.add(at, handler);
			registrations.add(handler);
		}
	}

	// Host side: the distinct listeners registered for a plug-in, in registration order.
	public List<Listener> getListeners(Plugin plugin) {
		List<Listener> listeners = new ArrayList<>();
		for (Handler handler : registrations) {
			if (handler.plugin == plugin && !listeners.contains(handler.listener)) {
				listeners.add(handler.listener);
			}
		}
		return listeners;
	}

	// Runs the handlers of exactly this event class, LOWEST to MONITOR; their exceptions propagate.
	public void callEvent(Event event) {
		List<Handler> list = handlers.get(event.getClass());
		if (list == null) {
			return;
		}
		for (Handler handler : new ArrayList<>(list)) {
			if (handler.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
				continue;
			}
			try {
				handler.method.invoke(handler.listener, event);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				}
				if (cause instanceof Error) {
					throw (Error) cause;
				}
				throw new IllegalStateException(cause);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
