package com.selmetix.sky.login.plug;

import com.selmetix.sky.iface.ILoginPlugin;

import app.meta.LoginMeta;
import sky.LoginClient;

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

    /** A login starts: each login plug-in ("ILoginPlugin") hears it first. */
    public void onLoginStart() {
        for (Object plugin : plugins.getOrDefault("ILoginPlugin", List.of())) {
            if (plugin instanceof ILoginPlugin) {
                ((ILoginPlugin) plugin).beforeSafeLogin();
            }
        }
    }

    /** A login ended with resultCode on client: each login plug-in hears it, in order. */
    public void onLoginResult(int resultCode, LoginClient client, LoginMeta loginMeta) {
        for (Object plugin : plugins.getOrDefault("ILoginPlugin", List.of())) {
            if (plugin instanceof ILoginPlugin) {
                ((ILoginPlugin) plugin).afterSafeLogin(resultCode, client, loginMeta);
            }
        }
    }

    /** The same as registerPlugin, under the name the app's config uses. */
    public void addPlugin(String kind, Object plugin) {
        registerPlugin(kind, plugin);
    }
}
