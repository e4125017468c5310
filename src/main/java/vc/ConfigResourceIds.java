package vc;

import windinfo.android.brimelin.R;

/**
 * Chart configurations (xml) of the capital flow page (MiddlewareF5CapitalFragment), from R.
 */
public final class ConfigResourceIds {
    public static final int capital_sh_sz_hk_flow_trend_chart = R.xml.capital_sh_sz_hk_flow_trend_chart;

    private ConfigResourceIds() {
    }
}
