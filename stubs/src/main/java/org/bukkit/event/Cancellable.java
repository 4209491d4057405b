// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.event;

public interface Cancellable {
	boolean isCancelled();

	void setCancelled(boolean cancel);
}
