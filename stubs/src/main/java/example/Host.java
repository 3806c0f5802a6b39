// Stand-in for the game server in the example (not the real server): does only the server's part. It loads the
// ATM jar named by the first argument through its plugin.yml, enables the economy stand-in and ATM, and has a
// player write three [ATM] signs and right-click each; Player prints what the player is told.
package example;

import java.io.File;

import economy.Economy;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;

public class Host {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		PluginManager manager = server.getPluginManager();
		Economy economy = new Economy();
		manager.addPlugin("Economy", economy);
		manager.enablePlugin(economy);
		manager.enablePlugin(manager.loadPlugin(new File(args[0])));

		Player alice = server.join("Alice", false);
		economy.openAccount("Alice", 50);
		economy.openBankAccount("Gold", "Alice", 200);
		String[][] signs = {{"[ATM]", "Personal", "Gold", ""}, {"[ATM]", "Withdraw:100", "Gold", ""}, {"[ATM]", "Deposit:40", "Gold", ""}};
		for (String[] lines : signs) {
			System.out.println("Alice writes " + String.join(" | ", lines) + " on a sign and right-clicks it");
			Block block = new Block();
			manager.callEvent(new SignChangeEvent(block, alice, lines));
			manager.callEvent(new PlayerInteractEvent(alice, Action.RIGHT_CLICK_BLOCK, block));
		}
	}
}
