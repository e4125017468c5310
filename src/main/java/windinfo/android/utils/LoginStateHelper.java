package windinfo.android.utils;

/**
 * Follows the login state after each login. Without the account server it only records when it last changed.
 */
public class LoginStateHelper {
    private static final LoginStateHelper INSTANCE = new LoginStateHelper();

    private long lastLoadTime;

    public static LoginStateHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void update() {
        lastLoadTime = System.currentTimeMillis();
    }
}
