// Stand-in for the game server's PluginEvent (Bukkit, not served): an event about one plug-in.
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public abstract class PluginEvent extends Event {
	private final Plugin plugin;

	protected PluginEvent(Type type, Plugin plugin) {
		super(type);
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return plugin;
	}
}
