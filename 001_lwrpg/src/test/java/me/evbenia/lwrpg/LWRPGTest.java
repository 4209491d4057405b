/*
 * Runs the plugin inside a test server rooted in a fresh temporary folder for each test, and
 * drives it the way players would: joining, sending commands and chat, right-clicking entities and
 * blocks, damaging mobs and placing signs. Each test then checks what a player would see. That
 * means config values in memory or re-read from disk, Vault balances through LWRPG.econ,
 * inventories, locations and received messages. The helpers spawn named mobs at the world spawn,
 * sum one item type across an inventory and fetch a player's newest message.
 */
package me.evbenia.lwrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Edition 001 as a server runs it: LWRPG loaded from plugin.yml, players acting on it. */
public class LWRPGTest {

	/**
	 * A new folder for each test, so every test starts with only the default config and no saved
	 * player data.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	private World world;
	private LWRPG plugin;

	/**
	 * Loading the plugin enables it, which sets LWRPG.econ and registers the listeners before any
	 * test step runs.
	 */
	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		world = server.getWorld();
		plugin = (LWRPG) server.loadPlugin(getClass().getClassLoader());
	}

	/**
	 * Spawns at the world spawn with the given custom name, or none when null. The banker tests
	 * show the listeners telling villagers apart by this name.
	 */
	private <T extends LivingEntity> T spawn(Class<T> type, String name) {
		T entity = world.spawn(world.getSpawnLocation(), type);
		entity.setCustomName(name);
		return entity;
	}

	/**
	 * Re-reads config.yml from the plugin's data folder, so a test can prove a value was saved and
	 * not only set in memory.
	 */
	private FileConfiguration configOnDisk() throws IOException {
		try (InputStream in = new FileInputStream(new File(folder.getRoot(), "LWRPG/config.yml"))) {
			return new FileConfiguration(in);
		}
	}

	/**
	 * Adds up the amounts in every slot of the given type and skips empty null slots; stacks of 2
	 * and 1 paper count as 3.
	 */
	private static int count(Player player, Material type) {
		int count = 0;
		for (ItemStack stack : player.getInventory().getContents()) {
			count += stack != null && stack.getType() == type ? stack.getAmount() : 0;
		}
		return count;
	}

	/**
	 * Throws if the player has received no message yet, so it is only called after something was
	 * sent.
	 */
	private static String lastMessage(Player player) {
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	@Test
	public void bankerOpensTheClickersOwnEnderChest() {
		Player bob = server.join("Bob");
		bob.rightClick(spawn(Villager.class, "Banker"));
		assertSame(bob.getEnderChest(), bob.getOpenInventory());
	}

	@Test
	public void bankerTakesNoDamageButOtherVillagersDo() {
		Player bob = server.join("Bob");
		Villager banker = spawn(Villager.class, "Banker");
		Villager farmer = spawn(Villager.class, "Farmer");
		banker.damage(5, bob);
		farmer.damage(5, bob);
		assertEquals(20, banker.getHealth(), 0);
		assertEquals(15, farmer.getHealth(), 0);
	}

	@Test
	public void removebankRequestRemovesExactlyOneBanker() {
		Player bob = server.join("Bob");
		Villager first = spawn(Villager.class, "Banker");
		Villager second = spawn(Villager.class, "Banker");
		bob.chat("/rpg removebank");
		bob.rightClick(first);
		bob.rightClick(second);
		assertFalse(first.isValid());
		assertTrue(second.isValid());
		assertTrue(bob.getMessages().contains(ChatColor.DARK_RED + "Banker has been removed!"));
	}

	@Test
	public void respawnCostsTheXpPercentAndMoneyAndLandsAtTheSpawn() {
		Player bob = server.join("Bob");
		plugin.getConfig().set("Users.Bob.XP", 250);
		LWRPG.econ.depositPlayer("Bob", 100);
		bob.respawn();
		assertEquals(230, plugin.getConfig().getInt("Users.Bob.XP"));
		assertEquals(75, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(100, bob.getLocation().getX(), 0);
		assertEquals(70, bob.getLocation().getY(), 0);
		assertEquals(-40, bob.getLocation().getZ(), 0);
	}

	@Test
	public void joinSetsMaxHealthFromTheRace() {
		plugin.getConfig().set("Users.Ann.Race", "Race4");
		plugin.getConfig().set("Users.Ann.Class", "Knight");
		assertEquals(30, server.join("Ann").getMaxHealth(), 0);
	}

	@Test
	public void classWithoutRaceGetsTwentyHealth() {
		plugin.getConfig().set("Users.Ann.Race", "Race4");
		plugin.getConfig().set("Users.Ann.Class", "Knight");
		Player ann = server.join("Ann");
		server.quit(ann);
		plugin.getConfig().set("Users.Ann.Race", null);
		server.join("Ann");
		assertEquals(20, ann.getMaxHealth(), 0);
	}

	@Test
	public void partychatSendsTheLineToTheSpeakerAndItsPartyInThePartyFormat() {
		Player bob = server.join("Bob");
		Player ann = server.join("Ann");
		Player cid = server.join("Cid");
		plugin.getConfig().set("LWRPG.Partys.Bob.Members", Arrays.asList("Ann"));
		bob.addPermission("rpg.party");
		bob.chat("/rpg partychat");
		bob.chat("hello");
		String line = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "Party" + ChatColor.DARK_GREEN + "] " + ChatColor.RESET
				+ "Bob: hello";
		assertEquals(line, lastMessage(bob));
		assertEquals(Arrays.asList(line), ann.getMessages());
		assertTrue(cid.getMessages().isEmpty());
		bob.chat("/rpg partychat");
		bob.chat("back");
		assertEquals("<Bob> back", lastMessage(cid));
	}

	@Test
	public void playerWithoutPartyPermissionIsRefusedOnlyInPartyChatAndChatsNormally() {
		Player bob = server.join("Bob");
		bob.chat("hi");
		assertEquals(Arrays.asList("<Bob> hi"), bob.getMessages());
		bob.chat("/rpg partychat");
		bob.chat("hello");
		assertTrue(bob.getMessages().contains(ChatColor.DARK_RED + "You do not have permission to use that!"));
		assertEquals("<Bob> hello", lastMessage(bob));
	}

	@Test
	public void mobKillPaysCoinsAndStoredXpAndNoVanillaExp() throws IOException {
		Player bob = server.join("Bob");
		spawn(Creeper.class, null).damage(20, bob);
		assertEquals(10, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(12, configOnDisk().getInt("Users.Bob.XP"));
		assertEquals(0, bob.getExp(), 0);
	}

	@Test
	public void caveSpiderAndWitherSkeletonPayTheirOwnRewards() throws IOException {
		Player bob = server.join("Bob");
		spawn(CaveSpider.class, null).damage(20, bob);
		assertEquals(7, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(9, configOnDisk().getInt("Users.Bob.XP"));
		Skeleton wither = spawn(Skeleton.class, null);
		wither.setSkeletonType(Skeleton.SkeletonType.WITHER);
		wither.damage(20, bob);
		assertEquals(37, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(49, configOnDisk().getInt("Users.Bob.XP"));
	}

	@Test
	public void killByNoPlayerPaysNothing() {
		Player bob = server.join("Bob");
		Creeper creeper = spawn(Creeper.class, null);
		creeper.setHealth(0);
		assertFalse(creeper.isValid());
		assertEquals(0, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(0, plugin.getConfig().getInt("Users.Bob.XP"));
	}

	@Test
	public void lwrpgSignBecomesAShopThatSellsThroughGive() {
		Player bob = server.join("Bob");
		LWRPG.econ.depositPlayer("Bob", 50);
		Block block = world.getBlockAt(5, 64, 5);
		bob.addPermission("rpg.shop.create");
		bob.placeSign(block, "[LWRPG]", "339", "3", "20");
		assertEquals(ChatColor.DARK_BLUE + "[Shop]", ((Sign) block.getState()).getLine(0));
		bob.rightClick(block);
		assertEquals(3, count(bob, Material.PAPER));
		assertEquals(30, LWRPG.econ.getBalance("Bob"), 0);
	}

	@Test
	public void signWithAnEmptyOrNonNumericLineOrPlacedWithoutTheRightBecomesAnError() {
		Player bob = server.join("Bob");
		Player ann = server.join("Ann");
		bob.addPermission("rpg.shop.create");
		LWRPG.econ.depositPlayer("Bob", 50);
		Block block = world.getBlockAt(5, 64, 5);
		for (String price : new String[] { "", "free", "-20" }) {
			bob.placeSign(block, "[LWRPG]", "339", "3", price);
			assertEquals(ChatColor.DARK_RED + "[ERROR]", ((Sign) block.getState()).getLine(0));
			assertEquals("", ((Sign) block.getState()).getLine(1));
			bob.rightClick(block);
		}
		ann.placeSign(block, "[LWRPG]", "339", "3", "20");
		assertEquals(ChatColor.DARK_RED + "[ERROR]", ((Sign) block.getState()).getLine(0));
		bob.rightClick(block);
		assertEquals(0, count(bob, Material.PAPER));
		assertEquals(50, LWRPG.econ.getBalance("Bob"), 0);
	}

	@Test
	public void buyerShortOfMoneyGetsNothing() {
		Player bob = server.join("Bob");
		LWRPG.econ.depositPlayer("Bob", 10);
		Block block = world.getBlockAt(5, 64, 5);
		bob.addPermission("rpg.shop.create");
		bob.placeSign(block, "[LWRPG]", "339", "3", "20");
		bob.rightClick(block);
		assertEquals(ChatColor.DARK_RED + "Insuffient Funds!", lastMessage(bob));
		assertEquals(0, count(bob, Material.PAPER));
		assertNotEquals(0, LWRPG.econ.getBalance("Bob"), 0);
	}
}
