package styles;

import windinfo.android.brimelin.R;

/**
 * Style ids, from R, under the name the thematic data page imports.
 */
public final class BalanceSheetStringIds {
    public static final int AppTheme_F5_black = R.style.AppTheme_F5_black;
    public static final int AppTheme_F5_white = R.style.AppTheme_F5_white;
}
