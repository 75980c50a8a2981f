/*
 * Binds paid console commands to signs, storing each sign's cost and command in the config under a
 * key built from its coordinates and world. A player first arms a pending action with /cosh new or
 * /cosh delete, kept per player name in csignMap or deleteList, and their next right-click on a
 * sign uses it up by writing or clearing that sign's entry. A right-click on a configured sign
 * with nothing pending charges the cost through Vault and runs the command as the console. The eco
 * field is set from the services manager in onEnable.
 */
package main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandShop extends JavaPlugin implements Listener {


	/**
	 * Pending sign creation per player name; the value packs the cost, ":split:", then the command
	 * text.
	 */
	HashMap<String, String> csignMap = new HashMap<String, String>();
	/**
	 * Names of players whose next sign right-click deletes that sign's entry.
	 */
	ArrayList<String> deleteList = new ArrayList<String>();
	public Economy eco;
	@Override
	public void onEnable() {


		getServer().getPluginManager().registerEvents(this, this);
		File file = new File(getDataFolder(), "config.yml");
		if (!file.exists()) {
			this.saveDefaultConfig();
		}


		setupEconomy();
	}
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = this.getServer().getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			eco = economyProvider.getProvider();
		}
		return (eco != null);
	}

	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
			if(e.getClickedBlock().getType().equals(Material.SIGN_POST)||e.getClickedBlock().getType().equals(Material.WALL_SIGN)){
				String cn = getCoordName(e.getClickedBlock().getLocation());
				// A pending creation wins over a pending deletion, and either one skips the
				// purchase for this click.
				if(csignMap.containsKey(p.getName())){
					saveSign(p, e.getClickedBlock().getLocation());
					p.sendMessage("§eCommand added!");
					csignMap.remove(p.getName());
				} else if(deleteList.contains(p.getName())){
					getConfig().set("signs."+ cn, null);
					saveConfig();
					p.sendMessage("§eSign deleted!");
					deleteList.remove(p.getName());
				}
				else if(getConfig().getString("signs."+cn)!=null){
					int cost = getConfig().getInt("signs."+ cn + ".cost");
					// Balance must reach the cost, so a cost of 100 with a balance of 100 passes
					// and leaves 0.
					if(eco.getBalance(p.getName())>=cost){
						eco.withdrawPlayer(p.getName(), cost);
						// "<player>" becomes the buyer's name and "&" becomes the section sign
						// before the console runs the command.
						String cmd = getConfig().getString("signs."+cn+".command").replace("<player>", p.getName()).replace("&", "§");
						getServer().dispatchCommand(getServer().getConsoleSender(), cmd);
						p.sendMessage("§eYou bought from the sign for $"+cost+"!");
					} else {
						p.sendMessage("§cYou don't have $"+cost+"!");
					}
				}
			}
		}
	}


	public void saveSign(Player p, Location l){
		String cn = getCoordName(l);
		// s[0] is the cost and s[1] the command; any text after a second ":split:" is dropped.
		String[] s = csignMap.get(p.getName()).split(":split:");
		getConfig().set("signs."+ cn + ".cost", Integer.parseInt(s[0]));
		getConfig().set("signs."+ cn + ".command", s[1]);
		saveConfig();
	}

	public String getCoordName(Location loc){
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		String coordName = x+"."+y+"."+z+"."+ loc.getWorld().getName();
		// Removing every dot, decimal points included, keeps the key a single config path segment;
		// x=10.0, y=64.0, z=-3.0 in "world" gives "100640-30world".
		coordName = coordName.replace(".", "");
		return coordName;
	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equals("commandshop")||cmd.getName().equals("cosh")){
			// Missing arguments or a non-numeric cost throw here, are swallowed, and fall through
			// to the usage text.
			try{
				if(args[0].equals("reload")){
					this.reloadConfig();
					sender.sendMessage("§eReloaded config!");
					return true;
				} else if(args[0].equals("new")){
					if(sender instanceof Player){
						Player p = (Player) sender;
						// Words from args[2] on are joined with a space after each, so "new 50
						// give <player> diamond" stores "give <player> diamond ".
						String c = args[2] + " ";
						for(int i = 3; i < args.length; i++){
							c += args[i] + " ";
						}
						csignMap.put(p.getName(), Integer.parseInt(args[1])+":split:"+c);
						sender.sendMessage("§eCommand ready, click a sign to add it!");
						return true;
					} else {
						sender.sendMessage("§cThis command can only be run by a player!");
						return true;
					}
				} else if(args[0].equals("delete")){
					if(sender instanceof Player){
						Player p = (Player) sender;
						deleteList.add(p.getName());
						sender.sendMessage("§eClick a sign to delete it!");
					} else {
						sender.sendMessage("§cThis command can only be run by a player!");
					}
					return true;
				}
			}catch(Exception e){}
			sender.sendMessage("§cWrong command!");
			sender.sendMessage("§e/cosh reload");
			sender.sendMessage("§e/cosh new <cost> <command>");
			sender.sendMessage("§e/cosh delete");
			return true;
		}
		// Commands with other names are also reported as handled.
		return true;
	}
}
