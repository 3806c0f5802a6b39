// Stand-in for the Permissions plug-in's PermissionHandler (not served): answers from the nodes granted to each player.
package com.nijiko.permissions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;

public class PermissionHandler {
	private final Map<String, Set<String>> nodes = new HashMap<>();

	public void grant(String player, String node) {
		nodes.computeIfAbsent(player, p -> new HashSet<>()).add(node);
	}

	public boolean has(Player player, String node) {
		return nodes.getOrDefault(player.getName(), Set.of()).contains(node);
	}
}
