package liveres;

import windinfo.android.brimelin.R;

/**
 * Drawables of the live room's posters, from R.
 */
public final class DrawableRes2 {
    public static final int lib_live_register_btn_bg = R.drawable.lib_live_register_btn_bg;
    public static final int lib_live_registered_btn_bg = R.drawable.lib_live_registered_btn_bg;

    private DrawableRes2() {
    }
}
