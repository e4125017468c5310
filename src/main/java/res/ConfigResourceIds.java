package res;

import windinfo.android.brimelin.R;

/**
 * Style ids that the F9 screens import from this package, from R.
 */
public final class ConfigResourceIds {
    private ConfigResourceIds() {
    }

    public static final int CustomProgressDialog = R.style.CustomProgressDialog;

    public static final int tipDialog = R.style.tipDialog;

    /** The finance tab's groups and the configurations of its tables and charts (MiddlewareF5FinanceHSFragment). */
    public static final int f5_finance_indicator_config_hs = R.xml.f5_finance_indicator_config_hs;
    public static final int finance_profit_config_preference = R.xml.finance_profit_config_preference;
    public static final int finance_balance_config_preference = R.xml.finance_balance_config_preference;
    public static final int finance_cash_config_preference = R.xml.finance_cash_config_preference;
    public static final int finance_profit_quarter_config_preference = R.xml.finance_profit_quarter_config_preference;
    public static final int finance_cash_quarter_config_preference = R.xml.finance_cash_quarter_config_preference;
    public static final int finance_goodwill_trend_chart = R.xml.finance_goodwill_trend_chart;
}
