package services;

import com.selmetix.init.component.ComponentFactory;

/**
 * appcontext.AppContextHolder's service lookup under the package the settings pages import it
 * from: the registered implementation of a service interface, null when none is registered.
 */
public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static <T> T getService(Class<T> service) {
        return ComponentFactory.get(service);
    }
}
