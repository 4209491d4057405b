// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class LivingEntity extends Entity {

	/** The experience a mob drops when no handler changes it. */
	private static final int DROPPED_EXP = 5;

	private double health = 20;
	private double maxHealth = 20;
	private String customName;
	private Player killer;

	public Player getKiller() {
		return killer;
	}

	public double getHealth() {
		return health;
	}

	/** Health 0 kills. */
	public void setHealth(double health) {
		// Takes any value, unlike Bukkit, which throws outside 0 to max health.
		this.health = health;
		if (health <= 0 && isValid()) {
			die();
		}
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		if (health <= 0) {
			throw new IllegalArgumentException("Max health must be greater than 0");
		}
		maxHealth = health;
		this.health = Math.min(this.health, health);
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/** Host: damage from a source, applied unless a handler cancels it; a player who deals the last blow is the killer. */
	public void damage(double amount, Entity source) {
		if (Bukkit.getServer().fire(new EntityDamageEvent(this)).isCancelled()) {
			return;
		}
		if (source instanceof Player) {
			killer = (Player) source;
		}
		setHealth(health - amount);
	}

	private void die() {
		EntityDeathEvent death = Bukkit.getServer().fire(new EntityDeathEvent(this, DROPPED_EXP));
		remove();
		if (killer != null) {
			killer.giveExp(death.getDroppedExp());
		}
	}
}
