// Stand-in for the game server's plug-in manager (Bukkit, not rebuilt): loads a plug-in through its plugin.yml,
// enables and disables plug-ins, firing PluginEnableEvent and PluginDisableEvent as a server does, and hands each
// event to the listeners registered for its type.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerListener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<>(Event.Type.class);

	public PluginManager(Server server) {
		this.server = server;
	}

	/** Loads the plug-in in a jar or classes folder: plugin.yml names it and its main class. */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Object main = loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		return addPlugin((String) description.get("name"), (JavaPlugin) main);
	}

	public Plugin addPlugin(String name, JavaPlugin plugin) {
		plugin.initialize(server, name);
		plugins.put(name, plugin);
		return plugin;
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			plugin.setEnabled(true);
			callEvent(new PluginEnableEvent(plugin));
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			callEvent(new PluginDisableEvent(plugin));
		}
	}

	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<>()).add(listener);
	}

	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), List.of())) {
			switch (event.getType()) {
			case PLAYER_INTERACT -> ((PlayerListener) listener).onPlayerInteract((PlayerInteractEvent) event);
			case SIGN_CHANGE -> ((BlockListener) listener).onSignChange((SignChangeEvent) event);
			case PLUGIN_ENABLE -> ((ServerListener) listener).onPluginEnable((PluginEnableEvent) event);
			case PLUGIN_DISABLE -> ((ServerListener) listener).onPluginDisable((PluginDisableEvent) event);
			}
		}
		if (event instanceof SignChangeEvent change) {
			// As on a server, the lines the listeners left become the sign's text.
			Sign sign = (Sign) change.getBlock().getState();
			for (int i = 0; i < 4; i++) {
				sign.setLine(i, change.getLine(i));
			}
			sign.update();
		}
	}
}
