/*
 * Lets players build sign shops and buy from them. A permitted player writing [LWRPG] on a sign's
 * first line, above three numeric lines, turns it into a dark blue [Shop] sign. Right-clicking
 * such a sign has the console give the item and then charges the price through LWRPG.econ. The two
 * handlers share only that sign text layout and the Shops.Enabled config flag.
 */
package me.evbenia.lwrpg;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ShopListener implements Listener {

	/**
	 * Static and set by the constructor; both handlers read the config through it.
	 */
	public static LWRPG plugin;
	public ShopListener(LWRPG instance){
		plugin = instance;
	}
	@EventHandler
	public void onShopSetUp(SignChangeEvent event){
		Player player = event.getPlayer();
		if(plugin.getConfig().getString(".LWRPG.Shops.Enabled").equals("true")){

			// contains lets the tag sit anywhere on the first line, not only at its start.
			if(event.getLine(0).contains("[LWRPG]")){
				String item = event.getLine(1);
				String amount = event.getLine(2);
				String price = event.getLine(3);

				// Only a player with rpg.shop.create makes a shop, and only from whole numbers that
				// ShopUse can read back.
				if(player.hasPermission("rpg.shop.create") && item.matches("[0-9]{1,9}") && amount.matches("[0-9]{1,9}") && price.matches("[0-9]{1,9}")){
					event.setLine(0, ChatColor.DARK_BLUE + "[Shop]");
					event.setLine(1, item);
					event.setLine(2, amount);
					event.setLine(3, price);
					player.sendMessage(ChatColor.DARK_BLUE + "[LWRPG] " + ChatColor.GOLD + "Shop was created!");
				}else{
					// A failed setup gets a header that can never match the [Shop] text ShopUse
					// looks for, so the sign sells nothing.
					event.setLine(0, ChatColor.DARK_RED + "[ERROR]");
					event.setLine(1, ""); 
					event.setLine(2, "");
					event.setLine(3, "");
				}		
			}
		}
	}
	@EventHandler
	public void ShopUse(PlayerInteractEvent event){
		Player player = event.getPlayer();	

		// clicks on air carry no block
		if (event.getClickedBlock() != null && (event.getClickedBlock().getType() == Material.SIGN || event.getClickedBlock().getType() == Material.SIGN_POST 
                || event.getClickedBlock().getType() == Material.WALL_SIGN)) {
			if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
				Sign sign = (Sign) event.getClickedBlock().getState();	
				// Only signs carrying the dark blue header written by onShopSetUp count as shops.
				if(sign.getLine(0).equalsIgnoreCase(ChatColor.DARK_BLUE + "[Shop]")){	
					String item = sign.getLine(1);
					String amount = sign.getLine(2);
					String price = sign.getLine(3);

					// At most nine digits stays below Integer.MAX_VALUE, so parsing a sign made by
					// onShopSetUp cannot overflow.
					int shopitem = Integer.parseInt(item);
					int shopamount = Integer.parseInt(amount);
					int shopprice = Integer.parseInt(price);

					double before = LWRPG.econ.getBalance(player.getName());
					// For example, a balance of 100 and a price of 30 leave 70, so the sale goes
					// ahead; a balance of 20 would leave -10 and fail.
					double after = before - shopprice;

					if(plugin.getConfig().getString(".LWRPG.Shops.Enabled").equals("true")){

						if(after >= 0)
						{
							// The console gives the item before the price is withdrawn, using the
							// item number and amount from the sign.
							Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "give " + player.getName() + " " + shopitem + " " + shopamount); 
							LWRPG.econ.withdrawPlayer(player.getName(), shopprice);
						}
						else if(!(after >= 0))
						{
							player.sendMessage(ChatColor.DARK_RED + "Insuffient Funds!");
						}
					}
				}
			}	
		}
	}
}
