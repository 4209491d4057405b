// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {

	private final T provider;

	RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
