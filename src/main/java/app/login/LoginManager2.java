package app.login;

/**
 * login.LoginManager2 under the name that these callers import; all names share one state.
 */
public class LoginManager2 extends login.LoginManager2 {
    private static final LoginManager2 INSTANCE = new LoginManager2();

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }
}
