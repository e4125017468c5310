package resources;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the live module's screens, from R.
 */
public final class DrawableIds {
    public static final int lib_active_img_scan_success = R.drawable.lib_active_img_scan_success;

    private DrawableIds() {
    }
    public static final int bg_f5_financekey_selected_b = R.drawable.bg_f5_financekey_selected_b;
    public static final int bg_f5_financekey_selected_w = R.drawable.bg_f5_financekey_selected_w;
    public static final int transparent = R.drawable.transparent;
}
