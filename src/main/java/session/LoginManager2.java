package session;

/**
 * The WFC rights check under the name the settings screens import; the state is wfc.LoginManager2's,
 * so every name shares one state.
 */
public class LoginManager2 extends login.LoginManager2 {
    private static final LoginManager2 INSTANCE = new LoginManager2();

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }
}
