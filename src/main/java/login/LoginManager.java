package login;

/**
 * windinfo.android.bussiness.login.LoginManager under the name and instance form that some
 * callers use: whether the user is logged in.
 */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return windinfo.android.bussiness.login.LoginManager.INSTANCE.isLoggedIn();
    }
}
