// Stand-in for the game server's Block (Bukkit, not served): a sign block holding four lines of text.
package org.bukkit.block;

public class Block {
	String[] lines = {"", "", "", ""};

	public BlockState getState() {
		return new Sign(this);
	}
}
