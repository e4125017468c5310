package com.selmetix.speed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.selmetix.init.config.InitConfig;
import com.selmetix.init.iface.Initializer;

/**
 * Start-up module of the quote (speed) service.
 */
public class SpeedInit implements Initializer {
    private Context context;
    private InitConfig config;
    private boolean created;

    @NonNull
    @Override
    public Initializer attach(@NonNull Context application, InitConfig initConfig) {
        context = application;
        config = initConfig;
        return this;
    }

    @Override
    public void onCreate() {
        created = true;
    }

    @Override
    public void onTerminate() {
        created = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    private static final ListenerConfig LISTENERS = new ListenerConfig();

    /** Where the quote service registers the app-wide listeners it needs (screen, home key). */
    public static ListenerConfig getConfig() {
        return LISTENERS;
    }

    /**
     * The app-wide listeners (core.AppContextHolder's, one of each type): a listener registered
     * here is the one of its type, and unregistering it leaves another one of the type in place.
     */
    public static final class ListenerConfig {
        public <T> void register(Class<T> type, T listener) {
            core.AppContextHolder.getInstance().register(type, listener);
        }

        public <T> void unregister(Class<T> type, T listener) {
            Object[] current = new Object[1];
            core.AppContextHolder.getInstance().notifyListeners(type, registered -> current[0] = registered);
            if (current[0] == listener) {
                core.AppContextHolder.getInstance().unregister(type);
            }
        }
    }
}
