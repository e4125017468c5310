package net;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * How much of each HTTP call is logged: set once at start, read by the HTTP clients.
 */
public class HttpLogConfig {
    private static volatile HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;

    public static void setLevel(HttpLoggingInterceptor.Level newLevel) {
        level = newLevel == null ? HttpLoggingInterceptor.Level.NONE : newLevel;
    }

    public static HttpLoggingInterceptor.Level getLevel() {
        return level;
    }
}
