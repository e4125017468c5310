package login;

/**
 * The WFC rights check under the name the application context uses; the check itself is
 * wfc.LoginManager2's, so both names share one state.
 */
public class LoginManager2 extends wfc.LoginManager2 {
    private static final LoginManager2 INSTANCE = new LoginManager2();

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }

    public void check(boolean force) {
        startCheck(force);
    }
}
