package app.ids;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids.
 */
public final class DrawableRes2 {
    public static final int main_logo = R.drawable.main_logo;
    public static final int back_btn = R.drawable.back_btn;
    public static final int back_btn_white = R.drawable.back_btn_white;
    public static final int back_btn_click = R.drawable.back_btn_click;
    public static final int common_home = R.drawable.common_home;
    public static final int common_home_white = R.drawable.common_home_white;
}
