// Stand-in for the Register payment library's Method (not served): what an economy plug-in offers for payments.
package com.nijikokun.register.payment;

public interface Method {
	String getName();

	String getVersion();

	String format(double amount);

	boolean hasBanks();

	boolean hasBank(String bank);

	boolean hasAccount(String name);

	boolean hasBankAccount(String bank, String name);

	MethodAccount getAccount(String name);

	MethodAccount getBankAccount(String bank, String name);

	/** A hand account or an account at a bank. */
	interface MethodAccount {
		double balance();

		boolean hasEnough(double amount);

		void add(double amount);

		void subtract(double amount);
	}
}
