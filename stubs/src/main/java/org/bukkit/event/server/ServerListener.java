// Stand-in for the game server's ServerListener (Bukkit, not served).
package org.bukkit.event.server;

import org.bukkit.event.Listener;

public class ServerListener implements Listener {
	public void onPluginEnable(PluginEnableEvent event) {
	}

	public void onPluginDisable(PluginDisableEvent event) {
	}
}
