// Stand-in for an economy plug-in (none is served): a payment method with hand accounts and banks, kept in memory.
package economy;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.nijikokun.register.payment.Method;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Keeps hand balances by name and bank balances by bank then name, in memory; each account handed
 * out reads and writes those maps directly, and getName is JavaPlugin's registered plug-in name.
 */
public class Economy extends JavaPlugin implements Method {
	private final Map<String, Double> hands = new HashMap<>();
	private final Map<String, Map<String, Double>> banks = new HashMap<>();

	public void openAccount(String name, double balance) {
		hands.put(name, balance);
	}

	public void closeAccount(String name) {
		hands.remove(name);
	}

	public void openBankAccount(String bank, String name, double balance) {
		banks.computeIfAbsent(bank, b -> new HashMap<>()).put(name, balance);
	}

	public void closeBank(String bank) {
		banks.remove(bank);
	}

	public String getVersion() {
		return "1.0";
	}

	public String format(double amount) {
		return String.format(Locale.ROOT, "%.2f coins", amount);
	}

	public boolean hasBanks() {
		return true;
	}

	public boolean hasBank(String bank) {
		return banks.containsKey(bank);
	}

	public boolean hasAccount(String name) {
		return hands.containsKey(name);
	}

	public boolean hasBankAccount(String bank, String name) {
		return hasBank(bank) && banks.get(bank).containsKey(name);
	}

	public MethodAccount getAccount(String name) {
		return account(hands, name);
	}

	public MethodAccount getBankAccount(String bank, String name) {
		return account(banks.get(bank), name);
	}

	private static MethodAccount account(Map<String, Double> accounts, String name) {
		return new MethodAccount() {
			public double balance() {
				return accounts.get(name);
			}

			public boolean hasEnough(double amount) {
				return balance() >= amount;
			}

			public void add(double amount) {
				accounts.put(name, balance() + amount);
			}

			public void subtract(double amount) {
				accounts.put(name, balance() - amount);
			}
		};
	}
}
