// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.entity;

/** A vehicle that players ride; Horse is one. */
public interface Vehicle {
}
