// Stand-in for the game server's Event (Bukkit, not served): the event types and priority that ATM registers for.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		PLAYER_INTERACT, SIGN_CHANGE, PLUGIN_ENABLE, PLUGIN_DISABLE
	}

	public enum Priority {
		Normal
	}

	private final Type type;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
