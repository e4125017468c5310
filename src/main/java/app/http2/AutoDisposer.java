package app.http2;

import net.HttpLogConfig;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Gives the HTTP event logger the log level that the start sets in {@link HttpLogConfig}.
 */
public final class AutoDisposer {
    public static final AutoDisposer instance = new AutoDisposer();

    private AutoDisposer() {
    }

    public HttpLoggingInterceptor.Level logLevel() {
        return HttpLogConfig.getLevel();
    }
}
