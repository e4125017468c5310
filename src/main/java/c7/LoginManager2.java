package c7;

import android.app.Activity;
import android.app.AlertDialog;

import windinfo.android.brimelin.R;

/**
 * The login state and WFC rights check under the name the welcome page uses; all of it is
 * wfc.LoginManager2's, so every name shares one state. The bond module's jumps check a function's
 * access here.
 */
public class LoginManager2 extends login.LoginManager2 {
    /** A function's access: open. */
    public static final int ACCESS_OK = 0;
    /** Denied: no login. */
    public static final int ACCESS_NOT_LOGGED_IN = 1;
    /** Denied: the account is not a full one. */
    public static final int ACCESS_NO_RIGHT = 2;

    private static final LoginManager2 INSTANCE = new LoginManager2();

    public static LoginManager2 getInstance() {
        return INSTANCE;
    }

    /** 0 when the account may open the function functionId, else the reason it may not. */
    public int checkFunctionAccess(String functionId) {
        if (!isLoggedIn()) {
            return ACCESS_NOT_LOGGED_IN;
        }
        return isFormalUser() ? ACCESS_OK : ACCESS_NO_RIGHT;
    }

    /** Tells the user why access was denied: asks for a login, or says the account has no right. */
    public void showAccessDenied(Activity activity, int limitCode) {
        if (limitCode == ACCESS_NOT_LOGGED_IN) {
            showLoginDialog(activity);
            return;
        }
        new AlertDialog.Builder(activity).setMessage(R.string.no_permission).setPositiveButton(R.string.sure, null).show();
    }
}
