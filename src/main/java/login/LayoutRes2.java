package login;

import windinfo.android.brimelin.R;

/**
 * The login module's layout resource ids (from the app's R).
 */
public final class LayoutRes2 {
    private LayoutRes2() {
    }

    public static final int login_agreement_web_view = R.layout.login_agreement_web_view;
    public static final int login_action_bar_view = R.layout.login_action_bar_view;
    public static final int logo_activity_hide_settings = R.layout.logo_activity_hide_settings;
    public static final int login_fragment_onekey = R.layout.login_fragment_onekey;
    public static final int login_fragment_password = R.layout.login_fragment_password;
    public static final int login_fragment_phone = R.layout.login_fragment_phone;
    public static final int login_fragment_reset_pwd_step1 = R.layout.login_fragment_reset_pwd_step1;
    public static final int login_other_item = R.layout.login_other_item;
}
