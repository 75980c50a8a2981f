// Stand-in Bukkit server and Vault economy.
package org.bukkit;

import java.io.File;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server implements Economy {
	Map<String, Double> balances = new HashMap<>();
	CommandSender console = message -> System.out.println("console: " + message);
	JavaPlugin plugin;
	Listener listener;

	public Server(File folder, String... money) throws Exception {
		for (String b : money) { String[] pair = b.split("="); balances.put(pair[0], Double.valueOf(pair[1])); }
		Map<String, String> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
		plugin.server = this;
		plugin.dataFolder = new File(folder, "plugins/" + yml.get("name"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		var server = new Server(new File("."), args);
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) server.run(in.nextLine());
	}

	public void run(String line) throws Exception {
		String[] w = line.split(" ");
		var sender = w[0].equals("console") ? console : new Player(w[0]);
		if (!w[1].equals("click")) plugin.onCommand(sender, new Command(w[1]), w[1], Arrays.copyOfRange(w, 2, w.length));
		else for (var m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class)) m.invoke(listener, new PlayerInteractEvent((Player) sender, Action.RIGHT_CLICK_BLOCK,
				new Block(Material.valueOf(w[2]), new Location(new World("world"), Double.valueOf(w[3]), Double.valueOf(w[4]), Double.valueOf(w[5])))));
	}

	public Server getPluginManager() { return this; }
	/**
	 * Keeps only the last listener, unlike Bukkit, which registers every one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
	public Server getServicesManager() { return this; }
	/**
	 * Returns this server for any service class, unlike Bukkit, which returns null for services
	 * not registered.
	 */
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) { return new RegisteredServiceProvider<>((T) this); }
	public double getBalance(String name) { return balances.getOrDefault(name, 0.0); }
	public void withdrawPlayer(String name, double amount) { balances.merge(name, -amount, Double::sum); }
	public CommandSender getConsoleSender() { return console; }
	/**
	 * Prints the command instead of running it, unlike Bukkit, which executes it.
	 */
	public void dispatchCommand(CommandSender sender, String command) { System.out.println("ran: " + command); }
}
