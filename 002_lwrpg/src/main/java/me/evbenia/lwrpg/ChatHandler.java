package me.evbenia.lwrpg;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;

/**
 * Each channel handler cancels normal chat for players listed in its channel set and sends the
 * message only to online players in that channel's config list.
 */
public class ChatHandler implements Listener {

	/**
	 * Static and set by the constructor, so every handler shares the last plugin instance passed
	 * in.
	 */
	public static LWRPG plugin;

	public ChatHandler(LWRPG instance){
		plugin = instance;
	}

	// Global Chat \\
	@EventHandler
	public void GlobalChat(PlayerChatEvent event){

		// Init player
		Player player = event.getPlayer();
		// The message is sent as typed with no added formatting, so any color codes the player
		// types stay in it.
		String msg = event.getMessage();
		
		// Double check
		if(plugin.globalchannel.contains(player.getName())) {
			
			// cancel the event
			event.setCancelled(true);
			
			// loop players & scan
			for(Player online : Bukkit.getServer().getOnlinePlayers()){
			
				// make list for the target channel
				List<String> channelMembers = plugin.getConfig().getStringList("LWRPG.ChatChannels.Channels.Global");

				// scan if players are in the channel
				if(channelMembers.contains(online.getName())){
					
					// Send them a message
					online.sendMessage(ChatColor.LIGHT_PURPLE + "["+ChatColor.GRAY+"G"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);	
					
					// Print
					System.out.println("[G] " + player.getName() + ": " + msg);
				}
			}
		}
	}
	// end \\
	
	// local chat \\
	@EventHandler
	public void LocalChat(PlayerChatEvent event){
		
		// Init player
		Player player = event.getPlayer();
		// A player in more than one channel set has the event cancelled by each handler and is
		// echoed once per matching channel.
		String msg = event.getMessage();
		
		// Double check
		if(plugin.localchannel.contains(player.getName())) {
			
			// cancel event
			event.setCancelled(true);
			
			// loop players
			for(Player online : Bukkit.getServer().getOnlinePlayers()){
			
				// scan for in the target channel
				List<String> channelMembers = plugin.getConfig().getStringList("LWRPG.ChatChannels.Channels.Local");

				// scan
				if(channelMembers.contains(online.getName())){
					
					// send message
					online.sendMessage(ChatColor.LIGHT_PURPLE + "["+ChatColor.GRAY+"L"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);				
				
					// Print
					System.out.println("[L] " + player.getName() + ": " + msg);
				}
			}
		}
	}
	// end \\
	
	// Trade \\
	@EventHandler
	public void TradeChat(PlayerChatEvent event){
		
		// Create objects
		Player player = event.getPlayer();
		// The channel member list is read from config for each online player, so a config change
		// applies to the next message.
		String msg = event.getMessage();
		
		// Scan
		if(plugin.tradechannel.contains(player.getName())){
			
			// cancel the event
			event.setCancelled(true);
			
			// loop players
			for(Player online : Bukkit.getServer().getOnlinePlayers()){
			
				// target list
				List<String> channelMembers = plugin.getConfig().getStringList("LWRPG.ChatChannels.Channels.Trade");

				// scan for set players
				if(channelMembers.contains(online.getName())){
					
					// send them a message
					online.sendMessage(ChatColor.LIGHT_PURPLE + "["+ChatColor.GRAY+"T"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);							
				
					// Print
					System.out.println("[T] " + player.getName() + ": " + msg);
				}
			}
		}
	}
	// end \\
	
	
	// Quest \\
	@EventHandler
	public void QuestChat(PlayerChatEvent event){

		// Init player
		Player player = event.getPlayer();
		// The console line is printed once per listener who gets the message, not once per
		// message.
		String msg = event.getMessage();
		
		// scan
		if(plugin.questchannel.contains(player.getName())) {
			
			// cancel the event
			event.setCancelled(true);
			
			// loop players.
			for(Player online : Bukkit.getServer().getOnlinePlayers()){
			
				// set channel
				List<String> channelMembers = plugin.getConfig().getStringList("LWRPG.ChatChannels.Channels.Quest");

				// scan
				if(channelMembers.contains(online.getName())){
					
					// send them a message
					online.sendMessage(ChatColor.LIGHT_PURPLE + "["+ChatColor.GRAY+"Q"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);										
				
					// Print
					System.out.println("[Q] " + player.getName() + ": " + msg);
				}
			}
		}
	}
	// Quest Chat End
	
	// Party Chat
	@EventHandler
	public void PartyChatEvent(AsyncPlayerChatEvent event){

		// Init player
		Player player = event.getPlayer();
		// The party name comes from the speaker's own user entry; if it is missing, the lookup
		// path contains "null" and usually finds no members.
		String playerParty = plugin.getConfig().getString(".Users." + player.getName() + ".Party");
	
		// Unlike the other handlers, this one runs on the async chat event.
		if(plugin.getConfig().getString(".LWRPG.Partys.Enabled").equals("true")){
				
				 // Players without the permission are refused only while they are in party chat.
				 if(player.hasPermission("rpg.party")) {
	
			// Only players toggled into party chat are diverted; others chat normally.
			if(plugin.partychat.contains(player.getName())){
						
				// Init player msg
				String msg = event.getMessage();
						
				// Cancel the event
				event.setCancelled(true);
						
				// Get the party members
				List<String> partyMembers = plugin.getConfig().getStringList("LWRPG.Partys.Partys." + playerParty + ".Members");
						
				// Loop for members & Scan
				for(Player online : Bukkit.getServer().getOnlinePlayers()){
					// The speaker sees their own message only if their name is in the party member
					// list.
					if(partyMembers.contains(online.getName())){
								
						// send the user a message
					    online.sendMessage(ChatColor.DARK_GREEN + "["+ChatColor.GREEN+"Party"+ChatColor.DARK_GREEN+"] "+ChatColor.RESET+player.getName()+": "+ChatColor.GREEN + msg);	
					}
				}
			}
				 }
				 
				// check viable perms
				else if(plugin.partychat.contains(player.getName())) {
						
					// send player a message
					player.sendMessage(ChatColor.DARK_RED + "You do not have permission to use that!");
						
				}
		}
	}
	// end \\
}
