// Stand-in for Vault's Economy and the economy plugin behind it: balances kept in memory by player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {

	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String player) {
		Double balance = balances.get(player);
		return balance == null ? 0 : balance;
	}

	public boolean has(String player, double amount) {
		return getBalance(player) >= amount;
	}

	/**
	 * Always true; Vault returns an EconomyResponse instead.
	 */
	public boolean depositPlayer(String player, double amount) {
		balances.put(player, getBalance(player) + amount);
		return true;
	}

	/** Refused, and false, when the balance is short. */
	public boolean withdrawPlayer(String player, double amount) {
		if (!has(player, amount)) {
			return false;
		}
		balances.put(player, getBalance(player) - amount);
		return true;
	}
}
