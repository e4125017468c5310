package windinfo.android.utils;

/**
 * Loads the data the app shows right after login. Without the account server it only records when the last load ran.
 */
public class LoginDataLoader {
    private static final LoginDataLoader INSTANCE = new LoginDataLoader();

    private long lastLoadTime;

    public static LoginDataLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void load() {
        lastLoadTime = System.currentTimeMillis();
    }
}
