package res;

import windinfo.android.brimelin.R;

/** The style the stock toolbar's index trend panel (TrendPopWindow) imports from this package, from R. */
public final class BalanceSheetStringIds {
    public static final int baseDialog = R.style.baseDialog;

    private BalanceSheetStringIds() {
    }
}
