package resources;

import windinfo.android.brimelin.R;

/**
 * Configurations (xml) of the quote detail's finance tab charts, from R.
 */
public final class ConfigResourceIds {
    public static final int finance_common_trend_chart = R.xml.finance_common_trend_chart;
    public static final int finance_quarter_heap_trend_chart = R.xml.finance_quarter_heap_trend_chart;
    public static final int finance_single_quarter_trend_chart = R.xml.finance_single_quarter_trend_chart;

    private ConfigResourceIds() {
    }
}
