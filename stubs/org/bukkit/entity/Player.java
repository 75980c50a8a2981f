// Bukkit stand-in.
package org.bukkit.entity;

public record Player(String getName) implements org.bukkit.command.CommandSender {
	/**
	 * Prints to standard output, unlike Bukkit, which messages the player's client.
	 */
	public void sendMessage(String message) { System.out.println(getName + ": " + message); }
}
