package resources;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the live module's screens, from R.
 */
public final class DrawableIds {
    public static final int lib_active_img_scan_success = R.drawable.lib_active_img_scan_success;

    private DrawableIds() {
    }
}
