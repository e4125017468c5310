package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutIds {
    public static final int f5_daily_briefing_view = R.layout.f5_daily_briefing_view;
    public static final int middleware_f5_info_fragment = R.layout.middleware_f5_info_fragment;
    public static final int fragment_optional_fund = R.layout.fragment_optional_fund;
    public static final int fragment_optional_monitor = R.layout.fragment_optional_monitor;

    private LayoutIds() {
    }
}
