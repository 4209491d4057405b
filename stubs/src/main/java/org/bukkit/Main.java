// Stand-in for the Minecraft server's start: loads one plugin jar and reads console commands until "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

public final class Main {

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: java -jar stand-in-server.jar <plugin jar>");
			System.exit(2);
		}
		Server server = new Server(new File("plugins"));
		URL jar = new File(args[0]).toURI().toURL();
		// Loads only the named jar, unlike a Bukkit server, which loads every jar in plugins.
		server.loadPlugin(new URLClassLoader(new URL[] { jar }, Main.class.getClassLoader()));
		System.out.println("Done. Type a command, or stop.");
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.trim().isEmpty()) {
				server.dispatchCommand(server.getConsoleSender(), line);
			}
		}
		server.shutdown();
	}
}
