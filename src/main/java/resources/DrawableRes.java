package resources;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class DrawableRes {
    public static final int bg_rect_loading = R.drawable.bg_rect_loading;

    private DrawableRes() {
    }
}
