// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.entity;

public class Skeleton extends LivingEntity {

	public enum SkeletonType {
		NORMAL, WITHER
	}

	private SkeletonType type = SkeletonType.NORMAL;

	public SkeletonType getSkeletonType() {
		return type;
	}

	public void setSkeletonType(SkeletonType type) {
		this.type = type;
	}
}
