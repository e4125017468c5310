package ralrator;

import com.selmetix.init.component.ComponentFactory;

/**
 * ComponentFactory under the name some callers import: the registered implementation of a
 * service interface.
 */
public final class ServiceLocator {
    private ServiceLocator() {
    }

    public static <T> T get(Class<T> service) {
        return ComponentFactory.get(service);
    }

    public static <T> T getService(Class<T> service) {
        return ComponentFactory.get(service);
    }
}
