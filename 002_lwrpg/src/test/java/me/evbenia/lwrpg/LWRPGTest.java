/*
 * Drives the plugin in a test server on a fresh temporary folder for each test, acting as players
 * do and checking what they see. Tests cover respawn costs, the level shown on join, chat channels
 * and party chat, paper bandages and horse mounts. They also cover the quest set-up menus reached
 * through /rpg createquest and magma cream, and kill rewards whose level-up arrives after a number
 * of server ticks. Helpers set the item in hand, fetch the newest message and read the level score
 * from the player's scoreboard.
 */
package me.evbenia.lwrpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Edition 002 as a server runs it: LWRPG loaded from plugin.yml, players acting on it. */
public class LWRPGTest {

	/**
	 * A new folder for each test, so saved config from one test cannot reach another.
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

	private static String lastMessage(Player player) {
		return player.getMessages().get(player.getMessages().size() - 1);
	}

	/**
	 * Replaces whatever the player holds with a new stack of the given type and size.
	 */
	private static void hold(Player player, Material type, int amount) {
		ItemStack stack = new ItemStack(type);
		stack.setAmount(amount);
		player.getInventory().setItemInHand(stack);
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
		assertEquals(-40, bob.getLocation().getZ(), 0);
	}

	@Test
	public void joinSetsTheLevelFromStoredXp() {
		plugin.getConfig().set("Users.Bob.XP", 400);
		assertEquals(9, server.join("Bob").getLevel());
	}

	@Test
	public void channelChatReachesOnlyThatChannelsMembersWithItsTag() {
		Player bob = server.join("Bob");
		Player ann = server.join("Ann");
		Player cal = server.join("Cal");
		bob.chat("/channel join Trade");
		ann.chat("/channel join Trade");
		bob.chat("selling iron");
		String line = ChatColor.LIGHT_PURPLE + "[" + ChatColor.GRAY + "T" + ChatColor.LIGHT_PURPLE + "] " + ChatColor.RESET
				+ "Bob: selling iron";
		assertEquals(line, lastMessage(ann));
		assertEquals(line, lastMessage(bob));
		assertTrue(cal.getMessages().isEmpty());
		assertEquals(Arrays.asList("Bob", "Ann"), plugin.getConfig().getStringList("LWRPG.ChatChannels.Channels.Trade"));
	}

	@Test
	public void chatFromAPlayerInNoChannelIsLeftAlone() {
		Player bob = server.join("Bob");
		Player ann = server.join("Ann");
		ann.chat("/channel join Global");
		bob.chat("hi");
		assertEquals("<Bob> hi", lastMessage(ann));
	}

	@Test
	public void unknownChannelIsRefused() {
		Player bob = server.join("Bob");
		bob.chat("/channel join Pirates");
		assertEquals(ChatColor.DARK_RED + "There is no channel named Pirates!", lastMessage(bob));
	}

	@Test
	public void partyChatReachesTheSpeakersPartyMembersOnly() {
		plugin.getConfig().set("Users.Bob.Party", "Knights");
		plugin.getConfig().set("LWRPG.Partys.Partys.Knights.Members", Arrays.asList("Bob", "Ann"));
		Player bob = server.join("Bob");
		Player ann = server.join("Ann");
		Player cal = server.join("Cal");
		bob.addPermission("rpg.party");
		bob.chat("/rpg partychat");
		bob.chat("to the keep");
		String line = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "Party" + ChatColor.DARK_GREEN + "] " + ChatColor.RESET
				+ "Bob: " + ChatColor.GREEN + "to the keep";
		assertEquals(line, lastMessage(ann));
		assertEquals(line, lastMessage(bob));
		assertTrue(cal.getMessages().isEmpty());
	}

	@Test
	public void partyChatWithoutPermissionIsRefusedAndPlainChatIsNot() {
		Player bob = server.join("Bob");
		bob.chat("hi");
		assertEquals(Arrays.asList("<Bob> hi"), bob.getMessages());
		bob.chat("/rpg partychat");
		bob.chat("hello");
		assertTrue(bob.getMessages().contains(ChatColor.DARK_RED + "You do not have permission to use that!"));
	}

	@Test
	public void paperBandageHealsSixAndUsesOnePaper() {
		Player bob = server.join("Bob");
		bob.addPermission("rpg.item.bandage");
		bob.setHealth(10);
		hold(bob, Material.PAPER, 3);
		bob.rightClick((Block) null);
		assertEquals(16, bob.getHealth(), 0);
		assertEquals(2, bob.getItemInHand().getAmount());
	}

	@Test
	public void bandageIsRefusedWithUnderSixHealthMissing() {
		Player bob = server.join("Bob");
		bob.addPermission("rpg.item.bandage");
		bob.setHealth(15);
		hold(bob, Material.PAPER, 3);
		bob.rightClick((Block) null);
		assertEquals(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You dont need one of those!", lastMessage(bob));
		assertEquals(15, bob.getHealth(), 0);
		assertEquals(3, bob.getItemInHand().getAmount());
	}

	@Test
	public void leavingAHorseKillsIt() {
		Player bob = server.join("Bob");
		Horse horse = world.spawn(world.getSpawnLocation(), Horse.class);
		bob.rightClick(horse);
		assertTrue(bob.leaveVehicle());
		assertFalse(horse.isValid());
		assertEquals("Mount has been removed!", lastMessage(bob));
	}

	@Test
	public void onlyANamedHorseTakesNoDamage() {
		Player bob = server.join("Bob");
		Horse named = world.spawn(world.getSpawnLocation(), Horse.class);
		named.setCustomName("Blaze");
		Horse nameless = world.spawn(world.getSpawnLocation(), Horse.class);
		named.damage(5, bob);
		nameless.damage(5, bob);
		assertEquals(20, named.getHealth(), 0);
		assertEquals(15, nameless.getHealth(), 0);
	}

	@Test
	public void createquestThenMagmaCreamOpensTheQuestSetUpMenus() {
		Player bob = server.join("Bob");
		bob.chat("/rpg createquest");
		hold(bob, Material.MAGMA_CREAM, 1);
		bob.rightClick(world.getBlockAt(0, 63, 0));
		assertEquals(ChatColor.GOLD + "Quest Set Up", bob.getOpenInventory().getName());
		bob.clickSlot(1);
		assertEquals(ChatColor.GOLD + "Villager Creator", bob.getOpenInventory().getName());
		bob.clickSlot(3);
		assertEquals("CREATE VILLAGER", lastMessage(bob));
		assertNull(bob.getOpenInventory());
	}

	@Test
	public void everyClickInTheQuestMenusIsCancelled() {
		Player bob = server.join("Bob");
		bob.chat("/rpg createquest");
		hold(bob, Material.MAGMA_CREAM, 1);
		bob.rightClick(world.getBlockAt(0, 63, 0));
		bob.getOpenInventory().setItem(8, new ItemStack(Material.PAPER));
		bob.clickSlot(8);
		assertEquals(Material.PAPER, bob.getOpenInventory().getItem(8).getType());
	}

	@Test
	public void noQuestMenuWithoutTheRequestOrTheMagmaCream() {
		Player bob = server.join("Bob");
		hold(bob, Material.MAGMA_CREAM, 1);
		bob.rightClick(world.getBlockAt(0, 63, 0));
		assertNull(bob.getOpenInventory());
		bob.chat("/rpg createquest");
		hold(bob, Material.PAPER, 1);
		bob.rightClick(world.getBlockAt(0, 63, 0));
		assertNull(bob.getOpenInventory());
	}

	@Test
	public void killPaysSetsLevelAndScoreAndLevelsUpAfterTwentyTicks() {
		plugin.getConfig().set("Users.Bob.XP", 100);
		Player bob = server.join("Bob");
		world.spawn(world.getSpawnLocation(), Creeper.class).damage(20, bob);
		assertEquals(10, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(112, plugin.getConfig().getInt("Users.Bob.XP"));
		assertEquals(4, bob.getLevel());
		assertEquals(11 / 17f, bob.getExp(), 0.0001);
		server.tick(19);
		assertEquals(4, levelScore(bob));
		server.tick(1);
		assertEquals(ChatColor.GOLD + "You have leveled up! Level 5!", lastMessage(bob));
		assertEquals(Arrays.asList(Sound.LEVEL_UP), world.getSoundsPlayed());
		assertEquals(5, bob.getLevel());
		assertEquals(5, levelScore(bob));
	}

	@Test
	public void caveSpiderAndWitherSkeletonPayTheirOwnRewards() {
		Player bob = server.join("Bob");
		world.spawn(world.getSpawnLocation(), CaveSpider.class).damage(20, bob);
		assertEquals(7, LWRPG.econ.getBalance("Bob"), 0);
		Skeleton wither = world.spawn(world.getSpawnLocation(), Skeleton.class);
		wither.setSkeletonType(Skeleton.SkeletonType.WITHER);
		wither.damage(20, bob);
		assertEquals(37, LWRPG.econ.getBalance("Bob"), 0);
		assertEquals(49, plugin.getConfig().getInt("Users.Bob.XP"));
	}

	@Test
	public void noLevelUpAndAnEmptyBarWhenTheKillLeavesTheLevel() {
		Player bob = server.join("Bob");
		world.spawn(world.getSpawnLocation(), Zombie.class).damage(20, bob);
		assertEquals(0, bob.getExp(), 0);
		server.tick(20);
		assertEquals(6, plugin.getConfig().getInt("Users.Bob.XP"));
		assertTrue(world.getSoundsPlayed().isEmpty());
		assertFalse(lastMessage(bob).contains("leveled up"));
	}

	/**
	 * Reads the score stored in the level objective under the entry named by the green Level:
	 * text. It throws if the objective is missing, because getObjective would return null.
	 */
	private static int levelScore(Player player) {
		return player.getScoreboard().getObjective("level").getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Level:")).getScore();
	}
}
