package com.selmetix.wgm.bridge;

/**
 * The module's services by their interface: the registered implementation (ralrator.ServiceLocator),
 * or null when none is registered.
 */
public final class FinanceDataHolder {
    private FinanceDataHolder() {
    }

    public static <T> T get(Class<T> service) {
        return ralrator.ServiceLocator.get(service);
    }
}
