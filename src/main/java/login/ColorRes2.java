package login;

import windinfo.android.brimelin.R;

/**
 * The login module's color resource ids (from the app's R).
 */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int login_white = R.color.login_white;
    public static final int login_color_f8 = R.color.login_color_f8;
    public static final int login_color_00aec7 = R.color.login_color_00aec7;
    public static final int login_color_c6c6c6 = R.color.login_color_c6c6c6;
}
