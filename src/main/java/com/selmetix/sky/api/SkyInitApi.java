package com.selmetix.sky.api;

import android.app.Application;
import android.content.Context;

import sky.SkyConfig;

/**
 * Sets up the main (sky) connection's client with the app's connection config. The first call
 * wins; later calls keep the first application and config.
 */
public final class SkyInitApi {
    private static volatile Application context;
    private static volatile SkyConfig config;

    private SkyInitApi() {
    }

    public static synchronized void init(Application application, SkyConfig skyConfig) {
        if (config != null) {
            return;
        }
        context = application;
        config = skyConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    /** The config given to init; null before it. */
    public static SkyConfig getConfig() {
        return config;
    }

    /** The application given to init; null before it. */
    public static Context getContext() {
        return context;
    }
}
