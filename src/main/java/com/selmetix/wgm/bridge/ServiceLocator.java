package com.selmetix.wgm.bridge;

/**
 * ralrator.ServiceLocator under the name some callers import: the registered implementation of a
 * service interface, or null when none is registered.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T get(Class<T> service) {
        return ralrator.ServiceLocator.get(service);
    }
}
