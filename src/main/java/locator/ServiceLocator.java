package locator;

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

    /** The same as get, under the name the bond risk card uses. */
    public static <T> T getService(Class<T> service) {
        return get(service);
    }
}
