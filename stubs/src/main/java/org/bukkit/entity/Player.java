// Stand-in for the game server's Player (Bukkit, not served): a name, op or not, and the messages the player was sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class Player {
	private final String name;
	private final boolean op;
	private final List<String> messages = new ArrayList<>();

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean isOnline() {
		return Bukkit.getServer().getPlayer(name) == this;
	}

	public void sendMessage(String message) {
		System.out.println(name + " is told: " + message.replaceAll("\u00A7.", ""));
		messages.add(message);
	}

	public List<String> getMessages() {
		return messages;
	}
}
