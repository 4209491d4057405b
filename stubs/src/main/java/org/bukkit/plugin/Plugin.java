// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.plugin;

/** A plugin, as the server knows it. */
public interface Plugin {
}
