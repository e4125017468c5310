package wind.android.f5.util;

/** User action names of the fund detail page's chart tabs, as the action tracker records them. */
public final class F5ActionKeys {
    public static final String FUND_TREND = "F5_FUND_TREND";
    public static final String FUND_PERFORMANCE = "F5_FUND_PERFORMANCE";
    public static final String FUND_BEEN = "F5_FUND_BEEN";
    public static final String FUND_VALUATION = "F5_FUND_VALUATION";

    private F5ActionKeys() {
    }
}
