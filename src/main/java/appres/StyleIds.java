package appres;

import windinfo.android.brimelin.R;

/**
 * Theme ids of the info library's pages, from R.
 */
public final class StyleIds {
    public static final int AppTheme_adf_black2 = R.style.AppTheme_adf_black2;
    public static final int AppTheme_adf_white2 = R.style.AppTheme_adf_white2;

    private StyleIds() {
    }
}
