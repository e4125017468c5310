package wfc;

/**
 * The check of the account's WFC (the app's own product) rights that follows a login. It is due
 * once per process; a forced check runs even when it is not due.
 */
public class LoginManager2 {
    private static final LoginManager2 INSTANCE = new LoginManager2();

    private static boolean checked;
    private static long lastCheckTime;

    protected LoginManager2() {
    }

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }

    public boolean needsCheck() {
        synchronized (LoginManager2.class) {
            return !checked;
        }
    }

    public void startCheck(boolean force) {
        synchronized (LoginManager2.class) {
            if (checked && !force) {
                return;
            }
            checked = true;
            lastCheckTime = System.currentTimeMillis();
        }
    }
}
