// Stand-in for the game server (Bukkit, not rebuilt): its plug-in manager, its plugins folder and the players online.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final File pluginsFolder;
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, Player> players = new HashMap<>();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player join(String name, boolean op) {
		Player player = new Player(name, op);
		players.put(name, player);
		return player;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}
}
