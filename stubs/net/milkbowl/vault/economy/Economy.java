// Vault stand-in.
package net.milkbowl.vault.economy;

public interface Economy {
	double getBalance(String name);
	/**
	 * Returns nothing here, unlike Vault, which returns an EconomyResponse.
	 */
	void withdrawPlayer(String name, double amount);
}
