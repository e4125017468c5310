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
    /** The config given to init (read as SkyInitApi.config by the Kotlin callers); null before it. */
    public static volatile SkyConfig config;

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

    private static final InitCallback INIT_CALLBACK = new InitCallback();
    private static final EnvConfig ENV_CONFIG = new EnvConfig();

    /** The environment the sky client logs in in. */
    public static EnvConfig getEnvConfig() {
        return ENV_CONFIG;
    }

    /**
     * The environment of the sky login: the site code of the app (env.AppEnv), and whether the
     * check that a login's site is in the server pool is off (on unless switched off).
     */
    public static class EnvConfig {
        private volatile boolean skyPoolCheckDisabled;

        public String getSiteCode() {
            return env.AppEnv.INSTANCE.getSiteCode();
        }

        public boolean isSkyPoolCheckDisabled() {
            return skyPoolCheckDisabled;
        }

        public void setSkyPoolCheckDisabled(boolean disabled) {
            skyPoolCheckDisabled = disabled;
        }
    }

    /** What the sky client tells the app after a login (the login plug-ins call it). */
    public static InitCallback getInitCallback() {
        return INIT_CALLBACK;
    }

    /**
     * Hears the site a login went to and keeps its name, and writes a record of each login to the
     * log (the maker's login record server is not part of this build).
     */
    public static class InitCallback {
        private volatile String site;

        public void setSite(String site) {
            this.site = site;
        }

        /** The site of the last login; null before one. */
        public String getSite() {
            return site;
        }

        public void postRecordAfterLogin(String accountId) {
            com.selmetix.log.log1.Logger.getInstance().writeLog("sky_login", "login record: account=" + accountId + ", site=" + site);
        }
    }

    /**
     * Whether the replies of the main connection are saved as mock files (SkyMessageHolder); the
     * app has no switch that turns it on, so it is off.
     */
    public static boolean isMockEnabled() {
        return false;
    }

    /** The config given to init; null before it. */
    public static SkyConfig getConfig() {
        return config;
    }

    /** The same as getConfig: the app's id and version are the config's. */
    public static SkyConfig getAppConfig() {
        return config;
    }

    /** The application given to init; null before it. */
    public static Context getContext() {
        return context;
    }

    /** The headers that the app's web requests carry for the sky session, under the name the Java callers use. */
    public static final Companion Companion = new Companion();

    /** The headers of a web request to url: the sky session's id ("wind.sessionid"). */
    public static java.util.Map<String, String> getHeaders(String url) {
        java.util.Map<String, String> headers = new java.util.HashMap<>();
        String sessionId = com.selmetix.sky.SkyProcessor.getInstance().getSessionId();
        headers.put("wind.sessionid", sessionId == null ? "" : sessionId);
        return headers;
    }

    public static final class Companion {
        private Companion() {
        }

        public java.util.Map<String, String> getHeaders(String url) {
            return SkyInitApi.getHeaders(url);
        }
    }
}
