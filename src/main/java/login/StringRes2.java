package login;

import windinfo.android.brimelin.R;

/**
 * The login module's string resource ids (from the app's R).
 */
public final class StringRes2 {
    private StringRes2() {
    }

    public static final int login_login = R.string.login_login;
}
