package net.gb.chrizc.atm;

import com.nijikokun.register.payment.Methods;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.SignChangeEvent;

public class ATMBlockListener extends BlockListener {
	private final ATM plugin;
	/**
	 * Overwritten at the start of every sign change, so it only ever holds the most recent placer.
	 */
	Player player;
	int isActive;

	public ATMBlockListener(final ATM instance) {
		this.plugin = instance;
	}

	@Override
	public void onSignChange(SignChangeEvent event) {

		player = event.getPlayer();

		// Check if we have banking..
		if (this.plugin.Method.getMethod().hasBanks()) {

			// Exact, case-sensitive match, so "[atm]" or a trailing space leaves the sign
			// untouched.
			if (event.getLine(0).equals("[ATM]")) {
				if (event.getLine(1).equals("Personal")) {
					if (event.getLine(2).length() > 0) { //TODO: Check if bank exists, then success is accurate.
						if (this.plugin.Method.getMethod().hasBankAccount(event.getLine(2), player.getName())) { // Check if  he has a personal account

							if (ATM.permissionHandler != null) {
								if (ATM.permissionHandler.has(player, "atm.place.Personal")) {
									event.setLine(3, ChatColor.AQUA + "[Active]");
									// Replaces "Personal" with the owner's name, so the finished
									// sign records whose account it serves.
									event.setLine(1, player.getName());
								}
							} else {
								event.setLine(3, ChatColor.AQUA + "[Active]");
								event.setLine(1, player.getName());
							}
						}
					}
				} else if (event.getLine(1).equals("Global")) {
					if (event.getLine(2).length() > 0) { //TODO: Check if bank exists, then success is accurate.
						// Lacking the node, or having no permission handler, drops to the operator
						// branch below.
						if (ATM.permissionHandler != null && ATM.permissionHandler.has(player, "atm.place.Global")) {

							if (this.plugin.Method.getMethod().hasBank(event.getLine(2))) {
								event.setLine(3, ChatColor.YELLOW + "[Active]");
							} else if (event.getLine(2).equals("[Private]")) {
								event.setLine(3, ChatColor.YELLOW + "[Active]");
							}

						} else {
							// No permission or no permissions installed, check if he is OP

							if (player.isOp()) {
								if (this.plugin.Method.getMethod().hasBank(event.getLine(2))) {
									event.setLine(3, ChatColor.YELLOW + "[Active]");
								}
							}
						}
					}
				} else if (event.getLine(1).equals("Private")) {
					if (ATM.permissionHandler != null) {
						if (ATM.permissionHandler.has(player, "atm.place.Private")) {

							if (this.plugin.Method.getMethod().hasAccount(player.getName())) {
								event.setLine(2, player.getName());
								event.setLine(3, ChatColor.LIGHT_PURPLE + "[Active]");
							}

						}
					} else {
						// No permissions installed

						if (this.plugin.Method.getMethod().hasAccount(player.getName())) {
							event.setLine(2, player.getName());
							event.setLine(3, ChatColor.LIGHT_PURPLE + "[Active]");
						}
					}
				} else if (event.getLine(1).startsWith("Withdraw")) {
					if (event.getLine(1).matches("^[A-Za-z0-9]+:[0-9]+$")) {
						if (ATM.permissionHandler != null) {
							if (ATM.permissionHandler.has(player, "atm.place.Withdraw")) {

								if (this.plugin.Method.getMethod().hasBank(event.getLine(2))) {
									event.setLine(3, ChatColor.GREEN + "[Active]");
								}

							}
						} else {
							// No permissions installed

							if (this.plugin.Method.getMethod().hasBank(event.getLine(2))) {
								event.setLine(3, ChatColor.GREEN + "[Active]");
							}
						}
					}
				} else if (event.getLine(1).startsWith("Deposit")) {
					if (event.getLine(1).matches("^[A-Za-z0-9]+:[0-9]+$")) {
						if (ATM.permissionHandler != null) {
							if (ATM.permissionHandler.has(player, "atm.place.Deposit")) {

								if (this.plugin.Method.getMethod().hasBank(event.getLine(2))) {
									event.setLine(3, ChatColor.GREEN + "[Active]");
								}

							}
						} else {
							// No permissions installed

							if (this.plugin.Method.getMethod().hasBank(event.getLine(2))) {
								event.setLine(3, ChatColor.GREEN + "[Active]");
							}
						}
					}
				} else if (event.getLine(1).equals("Transfer")) {
					if (ATM.permissionHandler != null) {
						if (ATM.permissionHandler.has(player, "atm.place.Transfer")) {
							if (event.getLine(2).matches("^[A-Za-z0-9]+:[0-9]+$")) {

								String[] split = event.getLine(2).split(":");
								if (this.plugin.Method.getMethod().hasAccount(split[0])) {
									event.setLine(3, ChatColor.WHITE + "[Active]");
								}

							}
						}
					} else {
						// No permissions installed

						if (event.getLine(2).matches("^[A-Za-z0-9]+:[0-9]+$")) {

							String[] split = event.getLine(2).split(":");
							if (this.plugin.Method.getMethod().hasAccount(split[0])) {
								event.setLine(3, ChatColor.WHITE + "[Active]");
							}
						}
					}
				} else if (event.getLine(1).equals("BankTransfer")) {
					if (ATM.permissionHandler != null) {
						if (ATM.permissionHandler.has(player, "atm.place.BankTransfer")) {

							// Check if such a bank account exists
							if (event.getLine(3).matches("[0-9]+")) {
								if (event.getLine(2).matches("^[A-Za-z0-9]+:[A-Za-z0-9]+$")) {
									String[] split = event.getLine(2).split(":");

									if (this.plugin.Method.getMethod().hasBankAccount(split[1], split[0])) {
										System.out.println("yo");
										event.setLine(1, event.getLine(2));
										event.setLine(2, event.getLine(3));
										event.setLine(3, ChatColor.WHITE + "[Active]");
									}

								}
							}

						}
					} else {
						// No permissions installed

						if (event.getLine(3).matches("[0-9]+")) {
							if (event.getLine(2).matches("^[A-Za-z0-9]+:[A-Za-z0-9]+$")) {
								String[] split = event.getLine(2).split(":");

								if (this.plugin.Method.getMethod().hasBankAccount(split[1], split[0])) {
									event.setLine(1, event.getLine(2));
									event.setLine(2, event.getLine(3));
									event.setLine(3, ChatColor.WHITE + "[Active]");
								}
							}
						}
					}
				}
			}
		}
	}

}
