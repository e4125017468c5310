package marketres;

import windinfo.android.brimelin.R;

/**
 * View ids of the market cards' charts, from R.
 */
public final class IdRes2 {
    public static final int trend_view = R.id.trend_view;
    public static final int view_container = R.id.view_container;
    public static final int chart_view_layout = R.id.chart_view_layout;

    private IdRes2() {
    }
}
