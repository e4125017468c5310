package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import app.config.FeatureGate;

/**
 * appcontext.AppContextHolder under the name some callers import, with the app-wide listeners:
 * one listener per interface (register, unregister), told of a change through notifyListeners.
 */
public class AppContextHolder extends windinfo.android.utils.AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private final Map<Class<?>, Object> listeners = new ConcurrentHashMap<>();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The holder as Kotlin callers reach it: AppContextHolder.instance.getContext().
     */
    public static final Access instance = new Access();

    public static final class Access {
        public AppContext getContext() {
            return AppContextHolder.getContext();
        }
    }

    /**
     * The holder's static members as Kotlin callers reach them: AppContextHolder.Companion.isDebug().
     */
    public static final class Companion {
        private static final ServiceRegistry REGISTRY = new ServiceRegistry();

        private Companion() {
        }

        public static boolean isDebug() {
            return AppContextHolder.isDebug();
        }

        public static ServiceRegistry serviceRegistry() {
            return REGISTRY;
        }
    }

    /**
     * Registers an implementation of a service interface with ComponentFactory, so that
     * ComponentFactory.get(type) hands it out.
     */
    public static final class ServiceRegistry {
        public <T> void register(Class<T> type, java.util.function.Supplier<? extends T> supplier) {
            if (type != null && supplier != null) {
                com.selmetix.init.component.ComponentFactory.register(type, supplier.get());
            }
        }
    }

    /**
     * The app's configuration: the terminal type it reports to the servers.
     */
    public static class AppConfig {
        public final String terminalType;

        public AppConfig(String terminalType) {
            this.terminalType = terminalType;
        }
    }

    private static final AppConfig CONFIG = new AppConfig(FeatureGate.isWft() ? "wft.m" : "wwt.m");

    public static AppConfig config() {
        return CONFIG;
    }

    /** The app config the host registered (com.selmetix.init.config.AppConfig); null before that. */
    public Object getConfig() {
        return configManager.getAppConfig();
    }

    /**
     * Debug builds skip the rooted-device check.
     */
    public static boolean isRootCheckSkipped() {
        return isDebug();
    }

    /**
     * Makes listener the one listener of the interface type, replacing an earlier one.
     */
    public <T> void register(Class<T> type, T listener) {
        if (type != null && listener != null) {
            listeners.put(type, listener);
        }
    }

    public void unregister(Class<?> type) {
        if (type != null) {
            listeners.remove(type);
        }
    }

    /**
     * Runs action on the listener of the interface type, if one is registered.
     */
    public <T> void notifyListeners(Class<T> type, Consumer<T> action) {
        Object listener = type == null ? null : listeners.get(type);
        if (listener != null && action != null) {
            action.accept(type.cast(listener));
        }
    }

    /** Runs action on each registered service of the interface type. */
    public static <T> void notifyServices(Class<T> type, Consumer<T> action) {
        appcontext.AppContextHolder.instance.forEachService(type, action);
    }
}
