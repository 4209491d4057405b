/*
 * Tags ordinary chat with a channel prefix, G, L, T or Q, according to which of the plugin's four
 * name lists holds the sender. It also carries party chat when the party system is on. Each
 * channel handler writes the message straight into the event format, so a player listed in more
 * than one channel keeps whichever format is set last, and that depends on the order the handlers
 * run. Party chat cancels the normal broadcast and sends the message by hand to online players
 * named in the sender's own party member list.
 */
package me.evbenia.lwrpg;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChatEvent;

public class ChatHandler implements Listener{

	public static LWRPG plugin;
	public ChatHandler(LWRPG instance) {
		plugin = instance;
	}
	
	@EventHandler
	public void GlobalChat(PlayerChatEvent event){
		Player player = event.getPlayer();
		// the message is placed into a format string, so '%' must be escaped
		String msg = event.getMessage().replace("%", "%%");
	  // Membership is checked by player name, so the lists must hold exact names.
	  if (plugin.globalchannel.contains(player.getName())){
	        event.setFormat(ChatColor.LIGHT_PURPLE+"["+ChatColor.GRAY+"G"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);
	      }
	}
	
	@EventHandler
	public void LocalChat(PlayerChatEvent event){
		Player player = event.getPlayer();
		String msg = event.getMessage().replace("%", "%%");
	  // Same pattern as global chat; only the list checked and the prefix letter differ.
	  if (plugin.localchannel.contains(player.getName())){
	        event.setFormat(ChatColor.LIGHT_PURPLE+"["+ChatColor.GRAY+"L"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);
	      }
	}
	
	@EventHandler
	public void TradeChat(PlayerChatEvent event){
		Player player = event.getPlayer();
		String msg = event.getMessage().replace("%", "%%");
	  if (plugin.tradechannel.contains(player.getName())){
	        event.setFormat(ChatColor.LIGHT_PURPLE+"["+ChatColor.GRAY+"T"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);
	      }
	}
	
	@EventHandler
	public void QuestChat(PlayerChatEvent event){
		Player player = event.getPlayer();
		String msg = event.getMessage().replace("%", "%%");
	  if (plugin.questchannel.contains(player.getName())){
	        event.setFormat(ChatColor.LIGHT_PURPLE+"["+ChatColor.GRAY+"Q"+ChatColor.LIGHT_PURPLE+"] "+ChatColor.RESET+player.getName()+": "+msg);
	      }
	}
	
	@EventHandler
	public void PartyChatEvent(AsyncPlayerChatEvent event){
		Player player = event.getPlayer();
        
        // The setting must be the exact string "true"; any other value turns off party chat
        // handling and leaves the message as normal chat.
        if(!plugin.getConfig().getString(".LWRPG.Settings.PartySystem").equals("true")) {
        	return;
        }
		if(player.hasPermission("rpg.party")){
			if(plugin.partychat.contains(player.getName())){
				String msg = event.getMessage();
                // Cancelling stops the server's normal broadcast, so party messages reach only the
                // players sent to below.
                event.setCancelled(true);
                // The list is looked up under the sender's name, so only members stored in the
                // sender's party entry receive the message. If that list is empty, the message is
                // cancelled and reaches no one.
                List<String> partymembers = plugin.getConfig().getStringList(".LWRPG.Partys." + player.getName()+".Members");
                for (Player online : Bukkit.getOnlinePlayers()) {
                  // Members who are offline are skipped, because only online players are looped
                  // over.
                  if (partymembers.contains(online.getName())){
                    online.sendMessage(ChatColor.DARK_GREEN+"["+ChatColor.GREEN+"Party"+ChatColor.DARK_GREEN+"] "+ChatColor.RESET+player.getName()+": "+ChatColor.GREEN+msg);
                    player.sendMessage(ChatColor.DARK_GREEN+"["+ChatColor.GREEN+"Party"+ChatColor.DARK_GREEN+"] "+ChatColor.RESET+player.getName()+": "+ChatColor.GREEN+msg);
                  }
                }
			}
			}else if(plugin.partychat.contains(player.getName())){
	        // Without rpg.party, a player in party chat gets this refusal while the party system
	        // is on.
	        player.sendMessage(ChatColor.DARK_RED+"You do not have permission to use that!");
	      }
	}
}
