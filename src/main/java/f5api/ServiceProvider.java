package f5api;

import com.selmetix.init.component.ComponentFactory;

/**
 * ComponentFactory under the name the F5 callers import: the registered implementation of an
 * F5 service interface.
 */
public final class ServiceProvider {
    private ServiceProvider() {
    }

    public static <T> T get(Class<T> service) {
        return ComponentFactory.get(service);
    }

    public static <T> T getService(Class<T> service) {
        return ComponentFactory.get(service);
    }
}
