// Stand-in for the game server's Plugin (Bukkit, not served).
package org.bukkit.plugin;

public interface Plugin {
	boolean isEnabled();

	void setEnabled(boolean enabled);
}
