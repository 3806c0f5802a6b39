// Stand-in for the game server's Listener (Bukkit, not served).
package org.bukkit.event;

public interface Listener {
}
