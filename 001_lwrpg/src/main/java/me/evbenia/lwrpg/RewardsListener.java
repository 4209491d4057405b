/*
 * Pays players for killing listed mobs. A death event qualifies when a player kills a non-player
 * entity and the config switches rewards on. The handler then takes the first matching mob type in
 * a fixed instanceof chain. It deposits that type's configured money through LWRPG.econ and adds
 * its configured XP to the killer's total under .Users.<name>.XP. The plugin config is both the
 * reward table and the per-player XP store, so each rewarded kill writes the config file to disk.
 * Rewarded kills drop no vanilla experience, while unlisted mob types earn nothing and keep their
 * normal drop.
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

public class RewardsListener implements Listener {

	/**
	 * Static, so every listener instance shares the plugin set by the most recent constructor
	 * call; the handler reads and saves the config through it, so an instance must be built before
	 * any event arrives.
	 */
	public static LWRPG plugin;

	public RewardsListener(LWRPG instance) {
		plugin = instance;
	}
	/**
	 * Silences deprecation warnings from the API calls made inside this handler.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void RewardsEvent(EntityDeathEvent event) {

		LivingEntity dead = event.getEntity();
		// getKiller returns null when no player caused the death; instanceof is false for null, so
		// such deaths fall through the check below without any reward.
		Player killer = event.getEntity().getKiller();

		// Rewards run only when this config value is exactly the text true; any other spelling,
		// such as True, leaves them off.
		if(plugin.getConfig().getString(".LWRPG.Rewards.Enabled").equals("true")){
			// Player victims are excluded, so killing another player never pays.
			if(killer instanceof Player && !(dead instanceof Player)){
				// Only the first matching branch runs, and order matters where Bukkit types
				// overlap: CaveSpider extends Spider and MagmaCube extends Slime, so the Spider
				// branch turns cave spiders away and Magma_Cube is tested before Slime.
				if(dead instanceof Creeper){		
					// getInt yields 0 for a missing key, so an unset mob entry still sends the
					// message but pays and adds nothing.
					int rewardc = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.Money");
					int xpc = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardc + " coins "  + xpc + " xp for killing a Creeper");
					// Money goes to the account looked up by the killer's name.
					LWRPG.econ.depositPlayer(killer.getName(), rewardc);	
					// Reads the killer's running total, which is 0 for a player with no entry yet;
					// for example, a stored 40 plus a Creeper XP of 5 is written back as 45.
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					// Rereads the same key as xpc, so the XP stored always equals the figure shown
					// in the message.
					int creeperxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Creeper.XP");
					int newplayerxp = playerxp + creeperxp;
					// Changes only the in-memory config; nothing reaches disk until saveConfig
					// below.
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					// saveDefaultConfig copies the bundled config.yml only when no file exists
					// yet, so the saveConfig that follows writes the in-memory values, new XP
					// included, over the file on each rewarded kill.
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					// Clears the vanilla orb drop so the configured XP takes its place.
					event.setDroppedExp(0);
				}else if(dead instanceof Zombie){		
					// Same read, pay, add, save and clear steps as the Creeper branch, using the
					// Zombie keys.
					int rewardz = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.Money");
					int xpz = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardz + " coins "  + xpz + " xp for killing a Zombie");
					LWRPG.econ.depositPlayer(killer.getName(), rewardz);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int zombiexp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Zombie.XP");
					int newplayerxp = playerxp + zombiexp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Skeleton && ((Skeleton) dead).getSkeletonType() != SkeletonType.WITHER){		
					int rewards = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.Money");
					int xps = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewards + " coins "  + xps + " xp for killing a Skeleton");
					LWRPG.econ.depositPlayer(killer.getName(), rewards);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int skeletonxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Skeleton.XP");
					int newplayerxp = playerxp + skeletonxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Spider && !(dead instanceof CaveSpider)){		
					int rewardsp = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.Money");
					int xpsp = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardsp + " coins "  + xpsp + " xp for killing a Spider");
					LWRPG.econ.depositPlayer(killer.getName(), rewardsp);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int spiderxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Spider.XP");
					int newplayerxp = playerxp + spiderxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Enderman){		
					int rewarde = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.Money");
					int xpe = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewarde + " coins "  + xpe + " xp for killing a Enderman");
					LWRPG.econ.depositPlayer(killer.getName(), rewarde);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int endermanxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Enderman.XP");
					int newplayerxp = playerxp + endermanxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Silverfish){		
					int rewardsf = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.Money");
					int xpsf = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardsf + " coins "  + xpsf + " xp for killing a Silverfish");
					LWRPG.econ.depositPlayer(killer.getName(), rewardsf);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int silverfishxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Silverfish.XP");
					int newplayerxp = playerxp + silverfishxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Wolf){		
					int rewardw = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.Money");
					int xpw = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardw + " coins "  + xpw + " xp for killing a Wolf");
					LWRPG.econ.depositPlayer(killer.getName(), rewardw);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int wolfxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Wolf.XP");
					int newplayerxp = playerxp + wolfxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof CaveSpider){		
					int rewardcs = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.Money");
					int xpcs = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardcs + " coins "  + xpcs + " xp for killing a Cave_Spider");
					LWRPG.econ.depositPlayer(killer.getName(), rewardcs);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int cavespiderxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Cave_Spider.XP");
					int newplayerxp = playerxp + cavespiderxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Blaze){		
					int rewardb = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.Money");
					int xpb = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardb + " coins "  + xpb + " xp for killing a Blaze");
					LWRPG.econ.depositPlayer(killer.getName(), rewardb);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int blazexp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Blaze.XP");
					int newplayerxp = playerxp + blazexp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Ghast){		
					int rewardg = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.Money");
					int xpg = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardg + " coins "  + xpg + " xp for killing a Ghast");
					LWRPG.econ.depositPlayer(killer.getName(), rewardg);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int ghastxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Ghast.XP");
					int newplayerxp = playerxp + ghastxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof MagmaCube){		
					int rewardmc = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.Money");
					int xpmc = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardmc + " coins "  + xpmc + " xp for killing a Magma_Cube");
					LWRPG.econ.depositPlayer(killer.getName(), rewardmc);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int magmacubexp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Magma_Cube.XP");
					int newplayerxp = playerxp + magmacubexp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Slime){	
					int rewardsl = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.Money");
					int xpsl = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardsl + " coins "  + xpsl + " xp for killing a Slime");
					LWRPG.econ.depositPlayer(killer.getName(), rewardsl);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int slimexp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Slime.XP");
					int newplayerxp = playerxp + slimexp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Witch){	
					int rewardwi = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.Money");
					int xpwi = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardwi + " coins "  + xpwi + " xp for killing a Witch");
					LWRPG.econ.depositPlayer(killer.getName(), rewardwi);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int witchxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Witch.XP");
					int newplayerxp = playerxp + witchxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);
				}else if(dead instanceof Skeleton && ((Skeleton) dead).getSkeletonType() == SkeletonType.WITHER){
					int rewardws = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.Money");
					int xpws = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.XP");
					killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "You received " + rewardws + " coins "  + xpws + " xp for killing a Wither_Skeleton");
					LWRPG.econ.depositPlayer(killer.getName(), rewardws);
					int playerxp = plugin.getConfig().getInt(".Users."
							+ event.getEntity().getKiller().getName() + ".XP");
					int witherskeletonxp = plugin.getConfig() 
							.getInt(".LWRPG.Rewards.Wither_Skeleton.XP");
					int newplayerxp = playerxp + witherskeletonxp;
					plugin.getConfig().set(
							".Users." + event.getEntity().getKiller().getName()
							+ ".XP", newplayerxp);
					// As in every branch, the whole config is written once per rewarded kill.
					plugin.saveDefaultConfig();
					plugin.saveConfig();
					event.setDroppedExp(0);

				}
			}
		}
	}
}
