// Stand-in for the game server's BlockListener (Bukkit, not served).
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onSignChange(SignChangeEvent event) {
	}
}
