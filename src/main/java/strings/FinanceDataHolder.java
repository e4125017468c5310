package strings;

import windinfo.android.brimelin.R;

/**
 * String ids of the chat's report rows, under the name the report row reads them by.
 */
public final class FinanceDataHolder {
    public static final int WM_00000261 = R.string.WM_00000261;

    private FinanceDataHolder() {
    }
}
