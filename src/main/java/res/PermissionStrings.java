package res;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class PermissionStrings {
    public static final int close = R.string.close;
    public static final int quit_tip = R.string.quit_tip;
    public static final int white_page_tip = R.string.white_page_tip;

    private PermissionStrings() {
    }
}
