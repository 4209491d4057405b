// Stand-in for the Bukkit API (no registry here serves it): only the members LWRPG calls.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {

	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	private int lookupsAnswered;

	/** Host: registers the provider of a service. */
	public <T> void register(Class<T> service, T provider) {
		// Replaces any earlier provider; Bukkit keeps several, ranked.
		registrations.put(service, new RegisteredServiceProvider<T>(provider));
	}

	/** The registration of the service, or null when nothing provides it. */
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		RegisteredServiceProvider<T> registration = (RegisteredServiceProvider<T>) registrations.get(service);
		if (registration != null) {
			lookupsAnswered++;
		}
		return registration;
	}

	/** Host: how many lookups found a registration. */
	public int getLookupCount() {
		return lookupsAnswered;
	}
}
