package res;

import windinfo.android.brimelin.R;

/**
 * Style resource ids, from R.
 */
public final class StyleIds {
    public static final int AppTheme_RalraTor_black = R.style.AppTheme_RalraTor_black;
    public static final int AppTheme_RalraTor_white = R.style.AppTheme_RalraTor_white;

    private StyleIds() {
    }
}
