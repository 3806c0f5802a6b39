// Stand-in for the game server's BlockState (Bukkit, not served): a snapshot of a block.
package org.bukkit.block;

public class BlockState {
}
