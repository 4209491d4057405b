// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.command;

/** The server console: what it is told goes to standard output. */
public class ConsoleCommandSender implements CommandSender {

	@Override
	public void sendMessage(String message) {
		System.out.println(message);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}
}
