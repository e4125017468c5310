package vc;

import windinfo.android.brimelin.R;

/**
 * String ids, from R.
 */
public final class StringIds {
    private StringIds() {
    }

    public static final int fund_Managers = R.string.fund_Managers;
    /** The capital page's group titles and day tabs (MiddlewareF5CapitalFragment). */
    public static final int capital_flow = R.string.capital_flow;
    public static final int five_days_ = R.string.five_days_;
    public static final int ten_days = R.string.ten_days;
    public static final int twenty_days = R.string.twenty_days;
    public static final int sixty_days = R.string.sixty_days;
    public static final int f5_shares_common_stock = R.string.f5_shares_common_stock;
}
