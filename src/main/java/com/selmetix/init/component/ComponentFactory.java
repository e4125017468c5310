package com.selmetix.init.component;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the implementations of the app's service interfaces, which register through
 * AutoService (META-INF/services).
 */
public final class ComponentFactory {
    private static final Map<Class<?>, Object> single = new ConcurrentHashMap<>();

    private ComponentFactory() {
    }

    /**
     * Every implementation of the interface, in the order of their registration.
     */
    public static <T> List<T> loadServiceList(Class<T> service) {
        List<T> list = new ArrayList<>();
        for (T item : ServiceLoader.load(service, service.getClassLoader())) {
            list.add(item);
        }
        return list;
    }

    /**
     * The first implementation of the interface, made once and then shared; null when none is
     * registered.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> service) {
        Object found = single.get(service);
        if (found == null) {
            List<T> list = loadServiceList(service);
            if (list.isEmpty()) {
                return null;
            }
            found = list.get(0);
            Object earlier = single.putIfAbsent(service, found);
            if (earlier != null) {
                found = earlier;
            }
        }
        return (T) found;
    }

    /** Makes impl the shared implementation of the service interface, in place of a found one. */
    public static <T> void register(Class<T> service, T impl) {
        if (service != null && impl != null) {
            single.put(service, impl);
        }
    }

    /** Same as get, under the name the bond screens call it by. */
    public static <T> T getComponent(Class<T> service) {
        return get(service);
    }

    /** Same as get: the shared first implementation of the service interface, or null. */
    public static <T> T getService(Class<T> service) {
        return get(service);
    }
}
