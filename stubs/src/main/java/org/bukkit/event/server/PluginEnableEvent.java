// Stand-in for the game server's PluginEnableEvent (Bukkit, not served).
package org.bukkit.event.server;

import org.bukkit.plugin.Plugin;

public class PluginEnableEvent extends PluginEvent {
	public PluginEnableEvent(Plugin plugin) {
		super(Type.PLUGIN_ENABLE, plugin);
	}
}
