// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public Server server;
	public File dataFolder;
	FileConfiguration config;

	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	Path configFile() { return dataFolder.toPath().resolve("config.yml"); }
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		if (config == null) try { config = new FileConfiguration(new Yaml().load(Files.readString(configFile()))); } catch (IOException e) { throw new IOError(e); }
		return config;
	}
	public void reloadConfig() { config = null; }
	public void saveConfig() {
		try { Files.writeString(configFile(), new Yaml().dump(getConfig().root())); } catch (IOException e) { throw new IOError(e); }
	}
	/**
	 * Always overwrites config.yml with the bundled default, unlike Bukkit, which writes it only
	 * when the file is missing.
	 */
	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		saveConfig();
	}
}
