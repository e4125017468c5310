package login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import windinfo.android.brimelin.R;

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

    /** Whether the account may use the paid home cards (the economic calendar): a full account is logged in. */
    public boolean hasPermission() {
        return isFormalUser();
    }

    /** Whether a full (institution) account is logged in; the others count as open users. */
    public boolean isInstitutionUser() {
        return isFormalUser();
    }

    /**
     * Whether the account is one that the apps marked "open excluded" (AppItem.isOpenExcl) are
     * hidden from: an account whose rights are restricted.
     */
    public boolean isExcludeUser() {
        return isRestricted();
    }

    /**
     * Whether the WFC rights give the account the group features (the menu's personal centre
     * entry); they come from the rights server, which this build has no connection to, so never.
     */
    public boolean isSupportGroup() {
        return false;
    }

    /** Same as showLoginDialog(context, 0, null). */
    public Dialog showLoginDialog(Context context) {
        return showLoginDialog(context, 0, null);
    }

    /**
     * Asks the user to log in first: the dialog's login button opens the login page through the
     * login router (LoginApi's), with from as the request code. onDismiss hears the dialog close.
     */
    public Dialog showLoginDialog(final Context context, final int from, DialogInterface.OnDismissListener onDismiss) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.login_first_tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.login_login, (d, which) -> {
                    login.callback.LoginCallback router = LoginApi.INSTANCE.jumpRouterOrNull();
                    if (router != null) {
                        router.startLoginActivity(context, false, from, null);
                    }
                })
                .create();
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        dialog.show();
        return dialog;
    }

    /** Whether the logged-in account has completed the fund authorization (FundAuthManager). */
    public boolean isAuthorized() {
        return isLoggedIn() && wind.android.f9.viewmodel.fund.auth.FundAuthManager.getInstance().isAuthorized();
    }

    /** Whether the user may use the AI assistant (Alice): the live server's flag for the signed-in user. */
    public boolean isAliceEnabled() {
        return featureflags.FeatureFlags.INSTANCE.isAliceEnabled();
    }

    /** Refreshes what is known of the user's rights: a forced rights check. */
    public void refreshStatus() {
        startCheck(true);
    }

    /** The same as openLogin. */
    public void login(Context context) {
        openLogin(context);
    }

    /** Opens the login page through the login router (LoginApi's). */
    public void openLogin(Context context) {
        login.callback.LoginCallback router = LoginApi.INSTANCE.jumpRouterOrNull();
        if (router != null) {
            router.startLoginActivity(context, false, 0, null);
        }
    }
}
