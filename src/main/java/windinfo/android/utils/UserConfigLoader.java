package windinfo.android.utils;

/**
 * Loads the signed-in user's settings after login. Without the user-data server it only records when the last load ran.
 */
public class UserConfigLoader {
    private static final UserConfigLoader INSTANCE = new UserConfigLoader();

    private long lastLoadTime;

    public static UserConfigLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        lastLoadTime = System.currentTimeMillis();
    }
}
