/*
 * Handles entity deaths caused by a player: it refreshes the killer's displayed level and
 * experience bar from the XP total stored in the plugin config, then pays a money and XP reward
 * configured per mob type. Each kill reads .Users.<name>.XP and converts it to a level. That level
 * goes on the vanilla level counter and on a new below-name scoreboard, and the progress within
 * the level goes on the experience bar. The matching mob branch then adds the reward to the stored
 * XP, saves the config and zeroes the vanilla experience drop. A task scheduled 20 ticks later
 * rereads the stored XP, so it sees the reward written in the same handler, and announces any
 * level change.
 */
package me.evbenia.lwrpg;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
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
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * A Bukkit listener whose only handler is RewardsEvent; all of its persistent data lives in the
 * config of the plugin held in plugin.
 */
public class RewardsListener implements Listener {

	/**
	 * Static, so every instance shares one reference and each construction replaces it; the
	 * handler and its delayed task reach config and scheduler through it.
	 */
	public static LWRPG plugin;


    public RewardsListener(LWRPG instance) {
        plugin = instance;
    }


    
    
	/**
	 * Gives the width, in points, of the experience bar at a level; it turns progress fractions
	 * into points below. It is 17 below level 15, 3L-28 up to 29 (level 20 gives 32), then 7L-148.
	 * The pieces meet at the boundaries: level 15 gives 17 from both of its neighbouring formulas,
	 * and level 30 gives 62 from both.
	 */
	public int expCost(int currentLevel)
	{
		if (currentLevel < 15)
			return 17;
		if (currentLevel < 30)
			return 3 * currentLevel - 28;
		return 7 * currentLevel - 148;
	}
	
	@EventHandler
	public void RewardsEvent(final EntityDeathEvent event){
		final LivingEntity entity = event.getEntity();
		Player killer = event.getEntity().getKiller();
		
		// Rewards are on only when the config string is exactly "true"; any other value ends the
		// handler before anything, including the level display, is touched.
		if(!(plugin.getConfig().getString(".LWRPG.Rewards.Enabled").equals("true")))
		   return;
		// instanceof is false for null, so deaths with no player killer stop here and killer is
		// non-null from here on.
		if (!(killer instanceof Player))
			return;
		// Player deaths are skipped even when another player made the kill.
		if (entity instanceof Player)
			return;
		
		// Read once here, before this kill's reward is added further down, so the first level and
		// the bar reflect the total before the kill. A missing user entry reads as 0, the getInt
		// default.
		final int pxp = plugin.getConfig().getInt(".Users."+killer.getName()+".XP");

		// Stored XP follows xp = 4 * (level^2 + 3), so invert it to get the level
		double quarterXp = pxp/4;
		double shiftedXp = quarterXp - 3;
		// Below 12 stored XP the difference is negative, Math.sqrt returns NaN and the cast to int
		// yields 0, so such players count as level 0. For 134: 33 - 3 = 30, whose root is about
		// 5.48, giving level 5.
		int level = (int)(Math.sqrt(shiftedXp));
		killer.setLevel(level);
		// Captured by the delayed task to tell whether the reward changed the level.
		final int firstLevel = level;
		
		
		
		ScoreboardManager levelManager = Bukkit.getScoreboardManager();
		
		
			// A fresh board per kill replaces whatever board the killer had; levelUnderName is
			// kept so the delayed task can update the same score.
			Scoreboard levelBoard = levelManager.getNewScoreboard();
		    Objective levelObjective = levelBoard.registerNewObjective("level", "dummy");
		    levelObjective.setDisplaySlot(DisplaySlot.BELOW_NAME);
		    levelObjective.setDisplayName("Stats");
		    Score levelUnderName = levelObjective.getScore(Bukkit.getOfflinePlayer(ChatColor.GREEN + "Level:"));
		    levelUnderName.setScore(level);

		    killer.setScoreboard(levelBoard);
		
		
		
		// The runnable runs on the main thread 20 ticks later, after this handler has returned, so
		// its read sees the XP the mob branch below wrote.
		plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
	        @Override
	    	public void run() {
				// Reads the same config object the branch below set, so the new total is visible
				// without reloading the file.
				int currentXp = plugin.getConfig().getInt(".Users."+killer.getName()+".XP");
				
				double currentQuarterXp = currentXp/4;
				double currentShiftedXp = currentQuarterXp - 3;
				int secondLevel = (int)(Math.sqrt(currentShiftedXp));
	        	// The level is recomputed with the same inversion as above. Only a change, not a
	        	// rise, triggers the message and sound, and only for a killer who is still online.
	        	if(firstLevel != secondLevel && Bukkit.getPlayer(killer.getName()) != null)
	        	{
	        		killer.sendMessage(ChatColor.GOLD + "You have leveled up! Level " + secondLevel + "!");
	                Location location = killer.getLocation();
	                // The sound plays in the world of the online player found by name, at the
	                // killer's location, with volume 3 and pitch 0.
	                Bukkit.getPlayer(killer.getName()).getWorld().playSound(location, Sound.LEVEL_UP, 3, 0);
	                killer.setLevel(secondLevel);
	                // Updates the score on the board made for this kill; a later kill that set a
	                // newer board leaves this one no longer shown.
	                levelUnderName.setScore(secondLevel);
	                
	        	}  			
	    }
	    }, 20L);
		
		
		

		// Equals level, set on the killer above, so the bar width comes from the level derived
		// from stored XP.
		int playerLevel = killer.getLevel();
		int XpNeeded = expCost(playerLevel);
		
		// Both bounds come from the forward formula xp = 4 * (level^2 + 3); their gap is 8 * level
		// + 4, never zero.
		int NextLevelXp = 4*((level+1)*(level+1) + 3);
		int CurrentLevelXp = 4*(level*level + 3);

		int XpDif = NextLevelXp-CurrentLevelXp;
		// This is the progress into the current level. For example, level 5 starts at 112 and
		// level 6 at 156, so the gap is 44, and pxp 134 gives 22/44 = 0.5. Stored XP below 12,
		// where level 0 starts, counts as no progress.
		int PlayerXpDif = Math.max(0, pxp-CurrentLevelXp);
		// Because level is the floor of the inverse, pxp stays below NextLevelXp, so Percent lies
		// in [0, 1).
		double Percent = (double) PlayerXpDif/XpDif;
		
		// Scales progress to the bar width: level 5 with Percent 0.5 gives 17 * 0.5 = 8.5, which
		// StrictMath.round turns into 9.
		double Xp = XpNeeded * Percent;
		int Exp = (int)StrictMath.round(Xp);
		// Clearing the bar first makes giveExp fill it from empty instead of adding to the
		// progress the player already had.
		killer.setExp(0);
		killer.giveExp(Exp);
		
		
		
		// At most one branch runs. Types not listed get no money and no stored XP and keep their
		// normal experience drop, though the level display above has already been refreshed.
		if(entity instanceof Creeper)        {
			int money = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.Money");
			int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.XP");
			killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Creeper");
			LWRPG.econ.depositPlayer(killer.getName(), money);
			// The stored XP is read again rather than reusing pxp; mobXp repeats the read already
			// done into xpReward.
			int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
			int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Creeper.XP");
			int newPlayerXp = playerXp + mobXp;
			plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
			// saveDefaultConfig writes the bundled file only when none exists, and saveConfig then
			// writes the current values, so the new total reaches disk either way.
			plugin.saveDefaultConfig();
			plugin.saveConfig();
			// With the vanilla drop zeroed, the stored XP is the only experience this kill grants.
			event.setDroppedExp(0);
			}
			else if(entity instanceof Zombie)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Zombie");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Zombie.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Skeleton && ((Skeleton) entity).getSkeletonType() != SkeletonType.WITHER)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Skeleton");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Skeleton.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Spider && !(entity instanceof CaveSpider))        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Spider");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Spider.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Enderman)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Enderman");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Enderman.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Silverfish)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Silverfish");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Silverfish.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Wolf)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Wolf");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Wolf.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof CaveSpider)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Cave_Spider");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Cave_Spider.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Blaze)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Blaze");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Blaze.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Ghast)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Ghast");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Ghast.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof MagmaCube)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Magma_Cube");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Magma_Cube.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Slime)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Slime");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Slime.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Witch)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Witch");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Witch.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
			else if(entity instanceof Skeleton && ((Skeleton) entity).getSkeletonType() == SkeletonType.WITHER)        {
				int money = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.Money");
				int xpReward = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.XP");
				killer.sendMessage(ChatColor.DARK_BLUE + "[LWRPG]" + " " + ChatColor.GOLD + "You received " + money + " coins " + xpReward + " xp for killing a Wither_Skeleton");
				LWRPG.econ.depositPlayer(killer.getName(), money);
				int playerXp = plugin.getConfig().getInt(".Users."+event.getEntity().getKiller().getName()+".XP");
				int mobXp = plugin.getConfig().getInt(".LWRPG.Rewards.Wither_Skeleton.XP");
				int newPlayerXp = playerXp + mobXp;
				plugin.getConfig().set(".Users."+event.getEntity().getKiller().getName() +".XP" ,  newPlayerXp);
				plugin.saveDefaultConfig();
				plugin.saveConfig();
				event.setDroppedExp(0);
				}
	}
	
	
	
}
