// Stand-in for the Bukkit API's HandlerList: a plain marker each event class holds; handlers live in the server's PluginManager.
package org.bukkit.event;

public class HandlerList {
}
