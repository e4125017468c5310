package login;

import windinfo.android.brimelin.R;

/**
 * The login module's drawable resource ids (from the app's R).
 */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int login_onekey_login_b = R.drawable.login_onekey_login_b;
    public static final int login_onekey_login_w = R.drawable.login_onekey_login_w;
    public static final int login_code_login_b = R.drawable.login_code_login_b;
    public static final int login_code_login_w = R.drawable.login_code_login_w;
    public static final int login_auth_login_b = R.drawable.login_auth_login_b;
    public static final int login_auth_login_w = R.drawable.login_auth_login_w;
    public static final int login_email_click_b = R.drawable.login_email_click_b;
    public static final int login_email_click_w = R.drawable.login_email_click_w;
}
