package resources;

/**
 * The string ids that the quote detail screen imports from this package, taken from the app's R.
 */
public final class BalanceSheetStringIds {
    private BalanceSheetStringIds() {
    }

    public static final int f5_market_num = windinfo.android.brimelin.R.string.f5_market_num;
    public static final int tips = windinfo.android.brimelin.R.string.tips;
    public static final int tip_risk_evaluation = windinfo.android.brimelin.R.string.tip_risk_evaluation;
    public static final int pickerview_cancel = windinfo.android.brimelin.R.string.pickerview_cancel;
    public static final int pickerview_submit = windinfo.android.brimelin.R.string.pickerview_submit;
    public static final int f5_shares_common_stock = windinfo.android.brimelin.R.string.f5_shares_common_stock;
    public static final int margin_trading = windinfo.android.brimelin.R.string.margin_trading;
}
