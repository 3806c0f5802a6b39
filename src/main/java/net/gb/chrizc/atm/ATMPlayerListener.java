/*
 * Turns right-clicks on signs whose first line is "[ATM]" into economy actions: balance checks,
 * withdrawals, deposits and transfers. The second line selects the action, the third names a bank,
 * player or amount, and the fourth must hold a colour-coded "[Active]" tag for that sign type. All
 * money moves go through the economy method that the plugin exposes, and fees come from the shared
 * settings object. Failures that mean the bank or account is gone rewrite the fourth line to a red
 * "[Inactive]", and the final update call writes any such edit back to the world.
 */
package net.gb.chrizc.atm;

import com.nijikokun.register.payment.Methods;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;

/**
 * Registered as a player listener; the only event it handles is the interact event, and it keeps
 * no state between clicks beyond the last clicking player.
 */
public class ATMPlayerListener extends PlayerListener  {
	/**
	 * Supplies the economy through plugin.Method.getMethod(), which every branch calls afresh
	 * instead of caching.
	 */
	private final ATM plugin;
    /**
     * Overwritten at the start of every interact event, so it only refers to the player of the
     * click being handled.
     */
    Player player;
    /**
     * Fee settings read on each withdraw or deposit: whether charges apply, whether they are
     * percentages, and the withdraw and deposit charge values.
     */
    ATMProps props;
    
    /**
     * Both arguments are kept as given; the listener holds no other setup state.
     */
    public ATMPlayerListener(final ATM instance, final ATMProps props) {
        plugin = instance;
        this.props = props;
    }
	
    // Called when a player interacts with something
    @Override
    public void onPlayerInteract(PlayerInteractEvent event) {
    	// Stored in the field rather than a local, so any later code reading this field sees
    	// whoever clicked most recently.
    	this.player = event.getPlayer();
		//Here we check for a click on a Block, and it is a Sign.
    	if (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getState() instanceof Sign) {
    		Sign sign = (Sign)event.getClickedBlock().getState();
       		// The branch order below matters: a second line equal to the clicker's own name is
       		// tested before the keywords, so it takes priority if a name matches one.
       		if (sign.getLine(0).equals("[ATM]")){
       			if (sign.getLine(1).equals(player.getName())){
       				//[PLAYER][BANK][Active]
	       			if (sign.getLine(3).equals(ChatColor.AQUA+"[Active]")){
		    			// Personal sign: the bank is named on the third line, and the lookup is
		    			// keyed by bank name and the clicker's name.
		    			if (plugin.Method.getMethod().hasBankAccount(sign.getLine(2), player.getName())) {
		    	    		double balance = plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance();
		    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Your current balance in the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank is: " + ChatColor.WHITE + plugin.Method.getMethod().format(balance));
		    	    	} else {
		    	    		// Only changes this BlockState snapshot; it reaches the world when
		    	    		// sign.update() runs at the end.
		    	    		sign.setLine(3, ChatColor.RED+"[Inactive]");
		    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, looks like you've closed your account with this bank.");
		    	    	}
	       			}
       			} else if (sign.getLine(1).equals("Global")) {
       				//Global][Bank][Active]
	       			if (sign.getLine(3).equals(ChatColor.YELLOW+"[Active]")){
	       				// Global signs show the clicker's own account in the named bank, so any
	       				// player can use the same sign.
	       				if (plugin.Method.getMethod().hasBankAccount(sign.getLine(2), player.getName())) {
	    	    			double balance = plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance();
	    	    			player.sendMessage(ChatColor.GREEN + "[ATM] Your current balance in the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank is: " + ChatColor.WHITE + plugin.Method.getMethod().format(balance));
	       				} else if (sign.getLine(2).equals("[Private]")) {
	       					// A Global sign whose bank line reads "[Private]" shows the player's
	       					// hand balance instead of a bank account.
	       					if (plugin.Method.getMethod().hasAccount(player.getName())) {
	       						double balance = plugin.Method.getMethod().getAccount(player.getName()).balance();
	        	    			player.sendMessage(ChatColor.GREEN + "[ATM] Your current balance in your hand is: " + ChatColor.WHITE + plugin.Method.getMethod().format(balance));
	       					} else {
			    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, looks like you don't have an economy account.");
	       					}
	       				} else {
	       					player.sendMessage(ChatColor.GREEN + "[ATM] Uh oh, you don't have an account with this bank.");
	    	    		}
	        			// Runs after whichever message the chain above sent, so a click can
	        			// produce two messages; "[Private]" is excluded because it is not a bank
	        			// name.
	        			if (!plugin.Method.getMethod().hasBank(sign.getLine(2)) && !sign.getLine(2).equals("[Private]")) {
    	    				sign.setLine(3, ChatColor.RED+"[Inactive]");
	    	    			player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, looks like this bank has been closed.");
    	    			}
	       			}
       			} else if (sign.getLine(1).equals("Private")) {
       				//Private][PLAYER][Active]
       				if (sign.getLine(3).equals(ChatColor.LIGHT_PURPLE+"[Active]") && player.getName().equals(sign.getLine(2))) {
	       				// The fourth-line check above also requires the clicker to be the player
	       				// named on the third line, so other players get no response at all.
	       				if (plugin.Method.getMethod().hasAccount(sign.getLine(2))) {
    	    	    		double balance = plugin.Method.getMethod().getAccount(sign.getLine(2)).balance();
    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Your current balance in your hand is: " + ChatColor.WHITE + plugin.Method.getMethod().format(balance));
    	    	    	} else {
    	    	    		sign.setLine(3, ChatColor.RED+"[Inactive]");
    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, looks like you don't have an economy account.");
    	    	    	}
       				}
        		} else if (sign.getLine(1).startsWith("Withdraw")){
	        		//Withdraw:Amount
	    			if (sign.getLine(3).equals(ChatColor.GREEN+"[Active]") && sign.getLine(1).matches("^[A-Za-z0-9]+:[0-9]+$")){
	    	    		// The pattern guarantees exactly one colon with digits after it, e.g.
	    	    		// "Withdraw:100" splits into "Withdraw" and "100", giving an amount of
	    	    		// 100.0.
	    	    		String[] parts = sign.getLine(1).split(":");
	    	    		double amount = Integer.parseInt(parts[1]);
	    	    		// A missing bank deactivates the sign, while a missing account or low
	    	    		// balance only sends a message and leaves it active.
	    	    		if (plugin.Method.getMethod().hasBank(sign.getLine(2))) {
	    	    			if (plugin.Method.getMethod().hasBankAccount(sign.getLine(2), player.getName())) {
	    	    				// Checked against the full amount because the fee is taken from
	    	    				// what reaches the hand, not added to the debit.
	    	    				if (plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).hasEnough(amount)) {
	    	    					if (props.charges) {
	    	    						if (props.chargepct) {
	    	    							// Percentage fee, for example amount 200 and
	    	    							// withdrawcharge 5 give a fee of 10, so the bank loses
	    	    							// 200 and the hand gains 190.
	    	    							double fee = amount*(props.withdrawcharge/100.0);
				    	    				plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).subtract(amount);
				    	    				plugin.Method.getMethod().getAccount(player.getName()).add(amount-fee);
				    	    				player.sendMessage(ChatColor.GREEN + "[ATM] You were charged a fee of " + ChatColor.WHITE + plugin.Method.getMethod().format(fee) + ChatColor.GREEN + " for this transaction.");    		    	    				
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You withdrew " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " from the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank.");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Your " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank has a balance of " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance()) + ChatColor.GREEN + ".");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");
				    	    	    	} else if (amount > props.withdrawcharge) {
				    	    				// This holds the amount left after the flat
				    	    				// charge. For example, amount 100 and withdrawcharge
				    	    				// 10 give 90, which is credited to the hand.
				    	    				double amountAfterFee = amount - props.withdrawcharge;
				    	    				// The bank is debited the full amount even though only
				    	    				// the remainder is credited to the hand.
				    	    				plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).subtract(amount);
				    	    				plugin.Method.getMethod().getAccount(player.getName()).add(amountAfterFee);
				    	    				player.sendMessage(ChatColor.GREEN + "[ATM] You were charged a fee of " + ChatColor.WHITE + plugin.Method.getMethod().format(props.withdrawcharge) + ChatColor.GREEN + " for this transaction.");    		    	    				
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You withdrew " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " from the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank.");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Your " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank has a balance of " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance()) + ChatColor.GREEN + ".");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");
				    	    	    	} else {
				    	    				// Reached when the amount is less than or equal to the
				    	    				// flat fee, e.g. withdrawing 10 with a fee of 10 is
				    	    				// refused.
				    	    				player.sendMessage(ChatColor.GREEN + "[ATM] You can't withdraw less than the withdrawal fee. The current fee is: " + ChatColor.WHITE + plugin.Method.getMethod().format(props.withdrawcharge));
				    	    	    	}
	    	    					} else {
	    	    						// Without charges the whole amount moves from bank to hand
	    	    						// with no fee message.
	    	    						plugin.Method.getMethod().getAccount(player.getName()).add(amount);
	    	    						plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).subtract(amount);
	    	    						player.sendMessage(ChatColor.GREEN + "[ATM] You withdrew " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " from the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank.");
	    	    						player.sendMessage(ChatColor.GREEN + "[ATM] Your " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank has a balance of " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance()) + ChatColor.GREEN + ".");
	    	    	    				player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");
	    	    					}
	    	    				} else {
	    	    					player.sendMessage(ChatColor.GREEN + "[ATM] You don't have enough funds for this transaction.");
	    	    				}
	    	    			} else {
	    	    				player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, you don't have an account with this bank.");
	    	    			}
	    	    		} else {
	    	    			sign.setLine(3, ChatColor.RED+"[Inactive]");
	    	    			player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, looks like this bank has been closed.");
	    	    		}
	    			}
       			} else if (sign.getLine(1).startsWith("Deposit")){
	        		//Deposit:Amount
	    			if (sign.getLine(3).equals(ChatColor.GREEN+"[Active]") && sign.getLine(1).matches("^[A-Za-z0-9]+:[0-9]+$")){
	    	    		String[] parts = sign.getLine(1).split(":");
	    	    		// Same format as withdraw, e.g. "Deposit:50" gives an amount of 50.0.
	    	    		double amount = Integer.parseInt(parts[1]);
	    	    		if (plugin.Method.getMethod().hasBank(sign.getLine(2))) {
	    	    			if (plugin.Method.getMethod().hasBankAccount(sign.getLine(2), player.getName())) {
	    	    				// Deposits check the hand balance rather than the bank, since the
	    	    				// hand is the source here.
	    	    				if (plugin.Method.getMethod().getAccount(player.getName()).hasEnough(amount)) {
	    	    					if (props.charges) {
	    	    						if (props.chargepct) {
	    	    							// For example, amount 80 and depositcharge 10 give a
	    	    							// fee of 8, so the hand loses 80 and the bank gains
	    	    							// 72.
	    	    							double fee = amount*(props.depositcharge/100.0);
				    	    				plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).add(amount-fee);
				    	    				plugin.Method.getMethod().getAccount(player.getName()).subtract(amount);
				    	    				player.sendMessage(ChatColor.GREEN + "[ATM] You were charged a fee of " + ChatColor.WHITE + plugin.Method.getMethod().format(fee) + ChatColor.GREEN + " for this transaction.");    		    	    				
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You have deposited " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " into the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank.");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Your " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank has a balance of " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance()) + ChatColor.GREEN + ".");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");            	
				    	    	    	} else if (amount > props.depositcharge) {
				    	    				// Flat fee, for example amount 50 and depositcharge 5
				    	    				// credit 45 to the bank while the hand still loses 50.
				    	    				double amountAfterFee = amount - props.depositcharge;
				    	    				plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).add(amountAfterFee);
				    	    				plugin.Method.getMethod().getAccount(player.getName()).subtract(amount);
				    	    				player.sendMessage(ChatColor.GREEN + "[ATM] You were charged a fee of " + ChatColor.WHITE + plugin.Method.getMethod().format(props.depositcharge) + ChatColor.GREEN + " for this transaction.");    		    	    				
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You have deposited " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " into the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank.");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] Your " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank has a balance of " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance()) + ChatColor.GREEN + ".");
				    	    	    		player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");
				    	    	    	} else {
				    	    				// Reached when the amount is not strictly greater than
				    	    				// the flat deposit fee.
				    	    				player.sendMessage(ChatColor.GREEN + "[ATM] You can't deposit less than the deposit fee. The current fee is: " + ChatColor.WHITE + plugin.Method.getMethod().format(props.depositcharge));
				    	    	    	}
	    	    					} else {
	    	    						plugin.Method.getMethod().getAccount(player.getName()).subtract(amount);
	    	    						plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).add(amount);
	    	    						player.sendMessage(ChatColor.GREEN + "[ATM] You have deposited " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " into the " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank.");
	    	    						player.sendMessage(ChatColor.GREEN + "[ATM] Your " + ChatColor.WHITE + sign.getLine(2) + ChatColor.GREEN + " bank has a balance of " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getBankAccount(sign.getLine(2), player.getName()).balance()) + ChatColor.GREEN + ".");
	    	    						player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");
	    	    					}
	    	    				} else {
	    	    					player.sendMessage(ChatColor.GREEN + "[ATM] You don't have enough funds for this transaction.");
	    	    				}
	    	    			} else {
	    	    				player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, you don't have an account with this bank.");
	    	    			}
	    	    		} else {
	    	    			// The sign goes inactive only when the bank itself is missing, not
	    	    			// when the player lacks an account in it.
	    	    			sign.setLine(3, ChatColor.RED+"[Inactive]");
	    	    			player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, looks like this bank has been closed.");
	    	    		}
	    			}
       			} else if (sign.getLine(1).equals("Transfer")) {
       				//Transfer][PLAYER:Amount][Active]
       				if (sign.getLine(3).equals(ChatColor.WHITE+"[Active]") && sign.getLine(2).matches("^[^:]+:[0-9]+$")){
	        			// The third line holds recipient and amount, e.g. "abc:25" sends 25.0 to
	        			// the account named abc; the recipient part may hold any characters except
	        			// a colon.
	        			String[] parts = sign.getLine(2).split(":");
	    	    		double amount = Integer.parseInt(parts[1]);
	    		    	// The recipient's account is checked here, but the sender's account is
	    		    	// only checked for funds on the next line.
	    		    	if (plugin.Method.getMethod().hasAccount(parts[0])){
	    		    		// No fee applies to player transfers, and when funds are short this
	    		    		// branch sends no message.
	    		    		if (plugin.Method.getMethod().getAccount(player.getName()).hasEnough(amount)) {
	    		    			plugin.Method.getMethod().getAccount(player.getName()).subtract(amount);
	    		    			plugin.Method.getMethod().getAccount(parts[0]).add(amount);
	    		    			player.sendMessage(ChatColor.GREEN + "[ATM] You have transferred " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " to " + ChatColor.WHITE + parts[0] + ChatColor.GREEN +".");
	    		    			player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");
	    		    		
	    		    			// The hand-to-hand move has already happened; this lookup only
	    		    			// decides whether the recipient is told.
	    		    			Player transferee = Bukkit.getServer().getPlayer(parts[0]);
	    		    			if (transferee != null && transferee.isOnline()) {
	    		    				transferee.sendMessage(ChatColor.GREEN + "[ATM] " + ChatColor.WHITE + player.getName() + ChatColor.GREEN + " has transferred " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " to you!");
	    		    				transferee.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(parts[0]).balance()) + ChatColor.GREEN + " in your hand.");
	    		    			}
	    		    		}
	     		    	} else {
	     		    		player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, seems like this player no longer has an economy account.");
	     		    		// Deactivated because the named recipient has no economy account.
	     		    		sign.setLine(3, ChatColor.RED+"[Inactive]");
	     		    	}
	    			}
       			} else {
       				//sign.getLine(3) - Active
       				//sign.getLine(1) - PLAYER:BANK
       				//sign.getLine(2) - Amount
	    			if (sign.getLine(3).equals(ChatColor.WHITE+"[Active]")) {
	    				// Line 1 reads PLAYER:BANK and line 2 needs at least one digit.
	    				if (sign.getLine(1).matches("^[A-Za-z0-9]+:[A-Za-z0-9]+$") && sign.getLine(2).matches("[0-9]+")) {		    		
	    					// The first part is the target player and the second the bank, e.g.
	    					// "abc:Gold" with "40" on the third line moves 40 from the clicker's
	    					// hand into abc's Gold bank account.
	    					String[] parts = sign.getLine(1).split(":");
	    		    		double amount = Integer.parseInt(sign.getLine(2));
	    		    		// The account lookup takes the bank first, so the split parts are
	    		    		// passed in reverse order.
	    		    		if (plugin.Method.getMethod().hasBankAccount(parts[1], parts[0])) {
	    			    		// No fee is charged here either; the full amount leaves the
	    			    		// clicker's hand.
	    			    		if (plugin.Method.getMethod().getAccount(player.getName()).hasEnough(amount)) {
	    			    			plugin.Method.getMethod().getAccount(player.getName()).subtract(amount);
	    			    			plugin.Method.getMethod().getBankAccount(parts[1], parts[0]).add(amount);
	    			    			player.sendMessage(ChatColor.GREEN + "[ATM] You have transferred " + ChatColor.WHITE + plugin.Method.getMethod().format(amount) + ChatColor.GREEN + " to " + ChatColor.WHITE + parts[0] + ChatColor.GREEN + "'s " + ChatColor.WHITE + parts[1] + ChatColor.GREEN + " bank account.");
	    			    			player.sendMessage(ChatColor.GREEN + "[ATM] You now have " + ChatColor.WHITE + plugin.Method.getMethod().format(plugin.Method.getMethod().getAccount(player.getName()).balance()) + ChatColor.GREEN + " in your hand.");
	    			    		} else {
	    			    			player.sendMessage(ChatColor.GREEN + "[ATM] You don't have enough funds for this transaction.");
	    			    		}
	    		    		} else {
		    		    		player.sendMessage(ChatColor.GREEN + "[ATM] Uh-oh, seems like this player no longer has an account with this bank, or the bank no longer exists.");
		    		    		// Covers both a missing bank and a missing account, since one
		    		    		// lookup answers for both.
		    		    		sign.setLine(3, ChatColor.RED+"[Inactive]");
	    		    		}
	    		    	}
	    		    }
	           }
	    	}
	        // Runs for every right-clicked sign, ATM or not, and is what writes any "[Inactive]"
	        // edit made above back to the block.
	        sign.update();
    	}
    }
}
