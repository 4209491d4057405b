/*
 * Drives the plugin in a test server with a fresh temporary folder for each test. Most tests start
 * from a veteran, whose race and class are stored before joining. A player without them is treated
 * as new: given a set-up compass, sent to a lobby and put in the Global channel. Other tests walk
 * the compass menus and /rpg finish, channel and party chat, levels derived from XP, kill rewards,
 * the banker, and buying from and removing the General Store. Results are read from config in
 * memory or on disk, balances, inventories, locations and messages.
 */
package me.evbenia.lwrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Edition 003 as a server runs it: LWRPG loaded from plugin.yml, players acting on it. */
public class LWRPGTest {

	/**
	 * A new folder for each test, so every test starts from the default config.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	private World world;
	private LWRPG plugin;

	/**
	 * Loading enables the plugin, so LWRPG.econ and the listeners are ready before any test step.
	 */
	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		world = server.getWorld();
		plugin = (LWRPG) server.loadPlugin(getClass().getClassLoader());
	}

	/** A player whose character is already set up. */
	private Player veteran(String name, String race) {
		// Race and class are stored before join because joining is when a player is either set up
		// as new or started normally.
		plugin.getConfig().set("Users." + name + ".Race", race);
		plugin.getConfig().set("Users." + name + ".Class", "Mage");
		return server.join(name);
	}

	private Villager villager(String name) {
		// Spawns at the world spawn with the given custom name, the name by which the tests tell
		// bankers from the General Store.
		Villager villager = world.spawn(world.getSpawnLocation(), Villager.class);
		villager.setCustomName(name);
		return villager;
	}

	private FileConfiguration configOnDisk() throws IOException {
		// Re-reads config.yml from disk, so a test can prove a value was saved and not only set in
		// memory.
		try (InputStream in = new FileInputStream(new File(folder.getRoot(), "LWRPG/config.yml"))) {
			return new FileConfiguration(in);
		}
	}

	private static String lastMessage(Player player) {
		// Throws if the player has received no message yet.
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	private static void assertAt(Location location, double x, double y, double z) {
		// Comparing lists reports all three coordinates in one failure message.
		assertEquals(Arrays.asList(x, y, z), Arrays.asList(location.getX(), location.getY(), location.getZ()));
	}

	@Test
	public void respawnCostsTheXpPercentAndMoneyAndLandsAtTheSpawn() {
		Player bob = veteran("Bob", "Race1");
		plugin.getConfig().set("Users.Bob.XP", 250);
		LWRPG.econ.depositPlayer("Bob", 100);
		bob.respawn();
		assertEquals(230, plugin.getConfig().getInt("Users.Bob.XP"));
		assertEquals(75, LWRPG.econ.getBalance("Bob"), 0);
		assertAt(bob.getLocation(), 100, 70, -40);
	}

	@Test
	public void newPlayerGetsOnlyTheSetUpCompassTheLobbyAndTheGlobalChannel() {
		Player bob = server.join("Bob");
		server.quit(bob);
		bob.getInventory().addItem(new ItemStack(Material.DIRT));
		server.join("Bob");
		ItemStack compass = bob.getInventory().getItem(0);
		assertEquals(Material.COMPASS, compass.getType());
		assertEquals(ChatColor.DARK_GREEN + "Character Set Up", compass.getItemMeta().getDisplayName());
		assertNull(bob.getInventory().getItem(1));
		assertAt(bob.getLocation(), 0, 80, 0);
		assertTrue(plugin.globalchannel.contains("Bob"));
	}

	@Test
	public void compassMenuStoresRaceAndClassAndFinishGoesToTheSpawn() throws IOException {
		Player bob = server.join("Bob");
		bob.rightClick((Block) null);
		assertEquals(ChatColor.RED + "Character Set Up", bob.getOpenInventory().getName());
		bob.clickSlot(0);
		assertEquals(ChatColor.RED + "Select Race", bob.getOpenInventory().getName());
		bob.clickSlot(6);
		bob.rightClick((Block) null);
		bob.clickSlot(2);
		bob.clickSlot(8);
		assertEquals("Race4", configOnDisk().getString("Users.Bob.Race"));
		assertEquals("Warrior", configOnDisk().getString("Users.Bob.Class"));
		bob.chat("/rpg finish");
		assertAt(bob.getLocation(), 100, 70, -40);
	}

	@Test
	public void finishWithOnlyARaceIsRefused() {
		Player bob = server.join("Bob");
		bob.rightClick((Block) null);
		bob.clickSlot(0);
		bob.clickSlot(0);
		bob.chat("/rpg finish");
		assertEquals(ChatColor.DARK_RED + "Choose a race and a class first!", lastMessage(bob));
		assertAt(bob.getLocation(), 0, 80, 0);
	}

	@Test
	public void joinSetsMaxHealthFromTheRace() {
		assertEquals(16, veteran("Bob", "Race2").getMaxHealth(), 0);
	}

	@Test
	public void channelTagIsPutInTheChatFormat() {
		Player bob = veteran("Bob", "Race1");
		Player ann = veteran("Ann", "Race1");
		bob.chat("/channel join Local");
		bob.chat("50% off");
		assertEquals(ChatColor.LIGHT_PURPLE + "[" + ChatColor.GRAY + "L" + ChatColor.LIGHT_PURPLE + "] " + ChatColor.RESET
				+ "Bob: 50% off", lastMessage(ann));
	}

	@Test
	public void unknownChannelIsRefused() {
		Player bob = veteran("Bob", "Race1");
		bob.chat("/channel join Pirates");
		assertEquals(ChatColor.DARK_RED + "There is no channel named Pirates!", lastMessage(bob));
	}

	@Test
	public void partyChatGoesToTheSpeakersMembers() {
		plugin.getConfig().set("LWRPG.Partys.Bob.Members", Arrays.asList("Ann"));
		Player bob = veteran("Bob", "Race1");
		Player ann = veteran("Ann", "Race1");
		Player cal = veteran("Cal", "Race1");
		bob.addPermission("rpg.party");
		bob.chat("/rpg partychat");
		bob.chat("to the keep");
		String line = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "Party" + ChatColor.DARK_GREEN + "] " + ChatColor.RESET
				+ "Bob: " + ChatColor.GREEN + "to the keep";
		assertEquals(line, lastMessage(ann));
		assertEquals(line, lastMessage(bob));
		assertTrue(cal.getMessages().isEmpty());
		cal.chat("hi");
		assertEquals(Arrays.asList("<Cal> hi"), cal.getMessages());
	}

	@Test
	public void partyChatIsOffWhenThePartySystemIsNotTrue() {
		plugin.getConfig().set("LWRPG.Settings.PartySystem", "false");
		Player bob = veteran("Bob", "Race1");
		bob.chat("hello");
		assertEquals(Arrays.asList("<Bob> hello"), bob.getMessages());
	}

	@Test
	public void levelIsXpOver1024OnJoinAndMove() {
		plugin.getConfig().set("Users.Bob.XP", 3000);
		Player bob = veteran("Bob", "Race1");
		assertEquals(2, bob.getLevel());
		plugin.getConfig().set("Users.Bob.XP", 5000);
		bob.move(new Location(world, 1, 64, 0));
		assertEquals(4, bob.getLevel());
	}

	@Test
	public void caveSpiderAndWitherSkeletonPayTheirOwnRewards() throws IOException {
		Player bob = veteran("Bob", "Race1");
		world.spawn(world.getSpawnLocation(), CaveSpider.class).damage(20, bob);
		assertEquals(7, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(9, configOnDisk().getInt("Users.Bob.XP"));
		Skeleton wither = world.spawn(world.getSpawnLocation(), Skeleton.class);
		wither.setSkeletonType(Skeleton.SkeletonType.WITHER);
		wither.damage(20, bob);
		assertEquals(37, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(49, configOnDisk().getInt("Users.Bob.XP"));
	}

	@Test
	public void bankerOpensTheEnderChestAndTakesNoDamage() {
		Player bob = veteran("Bob", "Race1");
		Villager banker = villager("Banker");
		bob.rightClick(banker);
		assertSame(bob.getEnderChest(), bob.getOpenInventory());
		banker.damage(5, bob);
		assertEquals(20, banker.getHealth(), 0);
	}

	@Test
	public void removebankRemovesTheBankerAndRemoveshopLeavesItAlone() {
		Player bob = veteran("Bob", "Race1");
		Villager banker = villager("Banker");
		bob.chat("/rpg removeshop");
		bob.rightClick(banker);
		assertTrue(banker.isValid());
		bob.chat("/rpg removebank");
		bob.rightClick(banker);
		assertFalse(banker.isValid());
	}

	@Test
	public void generalStoreSellsFromItsConfiguredSlots() {
		Player bob = veteran("Bob", "Race1");
		LWRPG.econ.depositPlayer("Bob", 200);
		bob.rightClick(villager("General Store"));
		assertEquals(ChatColor.GRAY + "General Store", bob.getOpenInventory().getName());
		assertEquals("Diamond Sword", bob.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		bob.clickSlot(1);
		assertEquals(Material.PAPER, bob.getInventory().getItem(0).getType());
		assertEquals(8, bob.getInventory().getItem(0).getAmount());
		assertEquals(196, LWRPG.econ.getBalance("Bob"), 0);
		for (int i = 1; i < 36; i++) {
			bob.getInventory().setItem(i, new ItemStack(Material.STONE));
		}
		bob.rightClick(villager("General Store"));
		bob.clickSlot(1);
		assertEquals(192, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(8, world.getDroppedItems().get(0).getItemStack().getAmount());
	}

	@Test
	public void buyerShortOfMoneyCannotAffordIt() {
		Player bob = veteran("Bob", "Race1");
		LWRPG.econ.depositPlayer("Bob", 99);
		bob.rightClick(villager("General Store"));
		bob.clickSlot(0);
		assertEquals(ChatColor.DARK_RED + "You cannot afford that!", lastMessage(bob));
		assertNull(bob.getInventory().getItem(0));
		assertEquals(99, LWRPG.econ.getBalance("Bob"), 0);
	}

	@Test
	public void clickingAnEmptyShopSlotOrTheOwnInventoryBuysNothing() {
		Player bob = veteran("Bob", "Race1");
		LWRPG.econ.depositPlayer("Bob", 200);
		ItemStack named = new ItemStack(Material.FLINT);
		ItemMeta meta = named.getItemMeta();
		meta.setDisplayName("Lucky Flint");
		named.setItemMeta(meta);
		bob.getInventory().setItem(1, named);
		bob.rightClick(villager("General Store"));
		bob.clickSlot(3);
		bob.clickSlot(27 + 1);
		assertNull(bob.getInventory().getItem(0));
		assertEquals(200, LWRPG.econ.getBalance("Bob"), 0);
	}

	@Test
	public void removeshopRemovesTheGeneralStore() {
		Player bob = veteran("Bob", "Race1");
		Villager store = villager("General Store");
		bob.chat("/rpg removeshop");
		bob.rightClick(store);
		assertFalse(store.isValid());
	}
}
