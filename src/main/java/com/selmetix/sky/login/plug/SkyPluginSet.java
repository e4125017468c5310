package com.selmetix.sky.login.plug;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plugins of the Sky connection, by the kind of plugin they are ("ILoginPlugin",
 * "IProxySkyPlugin", ...), in the order they were added.
 */
public class SkyPluginSet {
    private static final SkyPluginSet INSTANCE = new SkyPluginSet();

    private final Map<String, List<Object>> plugins = new ConcurrentHashMap<>();

    public static SkyPluginSet getInstance() {
        return INSTANCE;
    }

    public void registerPlugin(String kind, Object plugin) {
        if (kind == null || plugin == null) {
            return;
        }
        List<Object> list = plugins.computeIfAbsent(kind, key -> new CopyOnWriteArrayList<>());
        if (!list.contains(plugin)) {
            list.add(plugin);
        }
    }

    /** The same as registerPlugin, under the name the app's config uses. */
    public void addPlugin(String kind, Object plugin) {
        registerPlugin(kind, plugin);
    }
}
