package res;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class FinanceDataHolder {
    public static final int adf_more_icon = R.drawable.adf_more_icon;
    public static final int adf_warning = R.drawable.adf_warning;

    private FinanceDataHolder() {
    }
}
