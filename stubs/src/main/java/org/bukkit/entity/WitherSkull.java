// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.entity;

/** A projectile, not a living entity: no LivingEntity implements it. */
public interface WitherSkull {
}
