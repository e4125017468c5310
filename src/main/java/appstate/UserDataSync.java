package appstate;

/**
 * Syncs the signed-in user's data after login. Without the user-data server it only records when the last sync ran.
 */
public class UserDataSync {
    private static final UserDataSync INSTANCE = new UserDataSync();

    private long lastLoadTime;

    public static UserDataSync getInstance() {
        return INSTANCE;
    }

    public synchronized void sync() {
        lastLoadTime = System.currentTimeMillis();
    }
}
