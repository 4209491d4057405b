// Stand-in for the Minecraft server: loads one plugin from its plugin.yml and plays what players do.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final World world = new World();
	private final Map<String, Player> known = new HashMap<String, Player>();
	private final List<Player> online = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private JavaPlugin plugin;

	/** Host: a server whose plugins keep their data under this folder, with an economy registered. */
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		servicesManager.register(Economy.class, new Economy());
		Bukkit.setServer(this);
	}

	/** Host: reads plugin.yml from the loader, builds its main class, declares its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException("no plugin.yml");
			}
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(pluginsFolder, name));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				commands.put(entry.getKey().toLowerCase(), new Command(entry.getKey(), (String) entry.getValue().get("usage")));
			}
		}
		System.out.println("[" + name + "] Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
		System.out.println("[" + name + "] Enabled: " + pluginManager.getListenerCount() + " listeners registered, "
				+ (servicesManager.getLookupCount() > 0 ? "economy found" : "no economy taken"));
		return plugin;
	}

	/** Host: disables the plugin. */
	public void shutdown() {
		System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName());
		plugin.onDisable();
	}

	/** Host: calls every handler of the event, then hands it back for its outcome. */
	public <T extends Event> T fire(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	/** Host: a player joins; a newcomer stands at the world's spawn, one who comes back keeps its state. */
	public Player join(String name) {
		if (!known.containsKey(name)) {
			known.put(name, new Player(name));
			known.get(name).teleport(world.getSpawnLocation());
		}
		Player player = known.get(name);
		online.add(player);
		fire(new PlayerJoinEvent(player));
		return player;
	}

	/** Host: a player leaves. */
	public void quit(Player player) {
		online.remove(player);
	}

	/** Host: lets this many ticks pass, running the tasks that fall due. */
	public void tick(long ticks) {
		scheduler.advance(ticks);
	}

	public World getWorld() {
		return world;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<Player>(online);
	}

	public Player getPlayer(String name) {
		for (Player player : online) {
			// Only a whole name, ignoring case; Bukkit also matches a name prefix.
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** Runs a plugin command through its onCommand, or vanilla give <player> <item id> <amount>. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		Command command = commands.get(label);
		if (command != null) {
			if (!plugin.onCommand(sender, command, label, args)) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
			return true;
		}
		if (label.equals("give") && args.length == 3 && getPlayer(args[0]) != null) {
			getPlayer(args[0]).getInventory().addItem(new ItemStack(Integer.parseInt(args[1]), Integer.parseInt(args[2])));
			sender.sendMessage("Given " + args[1] + " * " + args[2] + " to " + args[0]);
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
