// Stand-in for the Bukkit API and the Minecraft server: a player's state, and the actions a person takes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {

	private final String name;
	private final List<String> messages = new ArrayList<String>();
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27, "Ender Chest");
	private Inventory openInventory;
	private int level;
	private float exp;
	private Scoreboard scoreboard;
	private Vehicle vehicle;

	public Player(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Host: every message this player received, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	/** Host: grants a permission. */
	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	/** The top inventory of the open view, or null when none is open. */
	public Inventory getOpenInventory() {
		// Bukkit returns an InventoryView, never null, the player's own when nothing is open.
		return openInventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** How full the XP bar is, from 0 to 1. */
	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	/** Fills the XP bar, levelling up each time it is full. */
	public void giveExp(int amount) {
		float points = exp * barLength() + amount;
		while (points >= barLength()) {
			points -= barLength();
			level++;
		}
		exp = points / barLength();
	}

	/** The XP bar's length at the current level. */
	private int barLength() {
		if (level >= 30) {
			return 62 + (level - 30) * 7;
		}
		return level >= 15 ? 17 + (level - 15) * 3 : 17;
	}

	public Scoreboard getScoreboard() {
		// Null until set, unlike Bukkit, which starts every player on the main scoreboard.
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	/** Host: says a line in chat; a line starting with '/' is a command. */
	public void chat(String line) {
		if (line.startsWith("/")) {
			performCommand(line.substring(1));
			return;
		}
		Server server = Bukkit.getServer();
		AsyncPlayerChatEvent async = server.fire(new AsyncPlayerChatEvent(this, line));
		PlayerChatEvent chat = new PlayerChatEvent(this, async.getMessage());
		chat.setFormat(async.getFormat());
		chat.setCancelled(async.isCancelled());
		server.fire(chat);
		if (!chat.isCancelled()) {
			String delivered = String.format(chat.getFormat(), name, chat.getMessage());
			System.out.println(delivered);
			for (Player player : server.getOnlinePlayers()) {
				player.sendMessage(delivered);
			}
		}
	}

	/** Host: moves to a location unless a handler cancels the move. */
	public void move(Location to) {
		if (!Bukkit.getServer().fire(new PlayerMoveEvent(this)).isCancelled()) {
			teleport(to);
		}
	}

	/** Host: right-clicks with the item in hand, on a block, or in the air when the block is null. */
	public void rightClick(Block block) {
		Action action = block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK;
		Bukkit.getServer().fire(new PlayerInteractEvent(this, action, block));
	}

	/** Host: right-clicks an entity; unless cancelled a villager opens its trades and a horse is mounted. */
	public void rightClick(Entity entity) {
		if (Bukkit.getServer().fire(new PlayerInteractEntityEvent(this, entity)).isCancelled()) {
			return;
		}
		if (entity instanceof Villager) {
			openInventory(new Inventory(9, "Villager"));
		} else if (entity instanceof Vehicle) {
			vehicle = (Vehicle) entity;
		}
	}

	public boolean leaveVehicle() {
		if (vehicle == null || Bukkit.getServer().fire(new VehicleExitEvent(vehicle, this)).isCancelled()) {
			return false;
		}
		vehicle = null;
		return true;
	}

	/**
	 * Host: clicks a slot of the open view by its raw index (the open inventory's slots, then the player's own);
	 * unless cancelled the stack there is picked up.
	 */
	public void clickSlot(int rawSlot) {
		Inventory top = openInventory;
		Inventory clicked = rawSlot < top.getSize() ? top : inventory;
		int slot = clicked == top ? rawSlot : rawSlot - top.getSize();
		if (!Bukkit.getServer().fire(new InventoryClickEvent(top, this, rawSlot, slot, clicked.getItem(slot))).isCancelled()) {
			clicked.setItem(slot, null);
		}
	}

	/** Host: places a sign and writes its four lines, as the handlers leave them, unless cancelled. */
	public void placeSign(Block block, String... lines) {
		block.setType(Material.SIGN_POST);
		SignChangeEvent event = Bukkit.getServer().fire(new SignChangeEvent(this, lines));
		if (!event.isCancelled()) {
			for (int i = 0; i < lines.length; i++) {
				((Sign) block.getState()).setLine(i, event.getLine(i));
			}
		}
	}

	/** Host: respawns after a death, at the location the handlers leave, with full health. */
	public void respawn() {
		PlayerRespawnEvent event = Bukkit.getServer().fire(new PlayerRespawnEvent(this, getWorld().getSpawnLocation()));
		teleport(event.getRespawnLocation());
		setHealth(getMaxHealth());
	}
}
