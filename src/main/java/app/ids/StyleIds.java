package app.ids;

import windinfo.android.brimelin.R;

/**
 * Style resource ids.
 */
public final class StyleIds {
    public static final int AppTheme_black = R.style.AppTheme_black;
    public static final int AppTheme_white = R.style.AppTheme_white;
    public static final int SimpleDialogTheme = R.style.SimpleDialogTheme;
}
