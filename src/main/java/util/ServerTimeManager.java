package util;

/**
 * The server's current time, which the bond calculators center their trade-date queries on. No
 * time query of the data server is answered in this build, so it is the device's clock.
 */
public final class ServerTimeManager {
    private static final ServerTimeManager INSTANCE = new ServerTimeManager();

    private ServerTimeManager() {
    }

    public static ServerTimeManager getInstance() {
        return INSTANCE;
    }

    /** Milliseconds since 1970. */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The current time in the pattern, e.g. "yyyyMMdd" gives "20240131". */
    public String getCurrentTime(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date(getCurrentTime()));
    }
}
