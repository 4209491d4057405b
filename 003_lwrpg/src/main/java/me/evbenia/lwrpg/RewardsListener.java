/*
 * Pays a killing player money and plugin-tracked XP when certain hostile or neutral mobs die, with
 * the amounts read from the plugin's config. The handler first checks a global enabled switch,
 * then requires a player killer and a non-player victim. It then walks an if/else chain of mob
 * types, where the first match wins. A matching branch messages the killer, deposits coins through
 * the plugin's static economy handle, adds to a per-player XP total under the Users section of the
 * same config, saves the file and cancels vanilla XP orbs.
 */
package me.evbenia.lwrpg;

import org.bukkit.ChatColor;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Skeleton.SkeletonType;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * Keeps no per-kill state. Everything it reads or writes goes through the shared plugin reference
 * and its config, so two kills processed in turn each see the other's saved total.
 */
public class RewardsListener implements Listener{

	/**
	 * Static, so it is shared by every instance. The last constructed listener decides which
	 * plugin all handlers use, and it must be set before any death event arrives.
	 */
	public static LWRPG plugin;
	public RewardsListener (LWRPG instance) {
		plugin = instance;
	}
	@EventHandler
	public void RewardsEvent(EntityDeathEvent event) {
		LivingEntity entity = event.getEntity();
		Player killer = event.getEntity().getKiller();
		// Compares the stored text exactly, so values such as "True" or "yes" leave rewards
		// switched off.
		if (plugin.getConfig().getString(".LWRPG.Rewards.Enabled").equals("true")) {
			// getKiller gives a Player or null, and instanceof is false for null. Deaths from
			// lava, falling, or mobs with no player credit are therefore skipped.
			if (killer instanceof Player) {
				// Player deaths never pay out here, and their XP drops are left untouched.
				if (!(entity instanceof Player)) {
					// Only the first matching branch runs. Any mob type not listed, such as pigs
					// or cows, gets no coins and keeps its normal XP orbs.
					if (entity instanceof Creeper) {
						// getInt returns 0 for a missing key, so an unconfigured mob pays nothing
						// but still prints the message and still cancels its orbs.
						int rewardc = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.Money");
						int xpc = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardc + " coins " + xpc + " xp for killing a Creeper");
						// Pays into the account found by the killer's name. The amount is a whole
						// number because it comes from an int config value.
						LWRPG.econ.depositPlayer(killer.getName(), rewardc);
						// The key is built from the killer's name. A player with no entry yet
						// reads as 0, so their first kill starts the total from zero.
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int creeperxp = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.XP");
						// Example: a stored total of 40 and a creeper XP of 5 give 45, which is
						// written back under the same Users key.
						int newplayerxp = playerxp + creeperxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						// saveDefaultConfig writes the bundled config only when no file exists
						// yet. saveConfig then writes the in-memory values, including the new
						// total, so the file is rewritten on every rewarded kill.
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						// Zero orbs means the config-tracked XP replaces vanilla experience for
						// this kill.
						event.setDroppedExp(0);
					} else if (entity instanceof Zombie) {
						int rewardz = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.Money");
						int xpz = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardz + " coins " + xpz + " xp for killing a Zombie");
						LWRPG.econ.depositPlayer(killer.getName(), rewardz);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int zombiexp = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.XP");
						int newplayerxp = playerxp + zombiexp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Skeleton && ((Skeleton) entity).getSkeletonType() != SkeletonType.WITHER) {
						int rewards = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.Money");
						int xps = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewards + " coins " + xps + " xp for killing a Skeleton");
						LWRPG.econ.depositPlayer(killer.getName(), rewards);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int skeletonxp = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.XP");
						int newplayerxp = playerxp + skeletonxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Spider && !(entity instanceof CaveSpider)) {
						int rewardsp = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.Money");
						int xpsp = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardsp + " coins " + xpsp + " xp for killing a Spider");
						LWRPG.econ.depositPlayer(killer.getName(), rewardsp);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int spiderxp = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.XP");
						int newplayerxp = playerxp + spiderxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Enderman) {
						// Same steps as the creeper branch, using the Enderman keys. The message
						// shows the same XP value that is added, because both reads use one key.
						int rewarde = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.Money");
						int xpe = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewarde + " coins " + xpe + " xp for killing a Enderman");
						LWRPG.econ.depositPlayer(killer.getName(), rewarde);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int endermanxp = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.XP");
						int newplayerxp = playerxp + endermanxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Silverfish) {
						// Each silverfish pays separately. No check stops repeated rewards for
						// silverfish coming from the same source.
						int rewardsf = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.Money");
						int xpsf = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardsf + " coins " + xpsf + " xp for killing a Silverfish");
						LWRPG.econ.depositPlayer(killer.getName(), rewardsf);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int silverfishxp = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.XP");
						int newplayerxp = playerxp + silverfishxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Wolf) {
						int rewardw = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.Money");
						int xpw = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardw + " coins " + xpw + " xp for killing a Wolf");
						LWRPG.econ.depositPlayer(killer.getName(), rewardw);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int wolfxp = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.XP");
						int newplayerxp = playerxp + wolfxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof CaveSpider) {
						int rewardcs = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.Money");
						int xpcs = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardcs + " coins " + xpcs + " xp for killing a Cave_Spider");
						LWRPG.econ.depositPlayer(killer.getName(), rewardcs);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int cavespiderxp = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.XP");
						int newplayerxp = playerxp + cavespiderxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Blaze) {
						// Blaze amounts come from their own keys. Because blazes get no orbs, the
						// nether rewards here fully replace vanilla XP.
						int rewardb = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.Money");
						int xpb = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardb + " coins " + xpb + " xp for killing a Blaze");
						LWRPG.econ.depositPlayer(killer.getName(), rewardb);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int blazexp = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.XP");
						int newplayerxp = playerxp + blazexp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Ghast) {
						// Uses the Ghast keys. The killer is whoever Bukkit credits, so a kill
						// made with a reflected fireball counts only if the server sets a player
						// killer.
						int rewardg = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.Money");
						int xpg = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardg + " coins " + xpg + " xp for killing a Ghast");
						LWRPG.econ.depositPlayer(killer.getName(), rewardg);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int ghastxp = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.XP");
						int newplayerxp = playerxp + ghastxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof MagmaCube) {
						int rewardmc = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.Money");
						int xpmc = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardmc + " coins " + xpmc + " xp for killing a Magma_Cube");
						LWRPG.econ.depositPlayer(killer.getName(), rewardmc);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int magmacubexp = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.XP");
						int newplayerxp = playerxp + magmacubexp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Slime) {
						int rewardsl = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.Money");
						int xpsl = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardsl + " coins " + xpsl + " xp for killing a Slime");
						LWRPG.econ.depositPlayer(killer.getName(), rewardsl);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int slimexp = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.XP");
						int newplayerxp = playerxp + slimexp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Witch) {
						// Witch amounts are read twice per kill, once for the message and once for
						// the sum, both from the Witch XP key.
						int rewardwi = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.Money");
						int xpwi = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.XP");
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardwi + " coins " + xpwi + " xp for killing a Witch");
						LWRPG.econ.depositPlayer(killer.getName(), rewardwi);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int witchxp = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.XP");
						int newplayerxp = playerxp + witchxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					} else if (entity instanceof Skeleton && ((Skeleton) entity).getSkeletonType() == SkeletonType.WITHER) {
						int rewardws = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.Money");
						int xpws = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.XP");
						// The message uses the config section name, underscore included, rather
						// than a display name.
						killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardws + " coins " + xpws + " xp for killing a Wither_Skeleton");
						LWRPG.econ.depositPlayer(killer.getName(), rewardws);
						int playerxp = plugin.getConfig().getInt(".Users." + event.getEntity().getKiller().getName() + ".XP");
						int witherskeletonxp = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.XP");
						int newplayerxp = playerxp + witherskeletonxp;
						plugin.getConfig().set(".Users." + event.getEntity().getKiller().getName() + ".XP", newplayerxp);
						// Same save order as the other branches, so the wither skeleton total is
						// persisted before the event finishes.
						plugin.saveDefaultConfig();
						plugin.saveConfig();
						event.setDroppedExp(0);
					}
				}
			}
		}
	}
}
