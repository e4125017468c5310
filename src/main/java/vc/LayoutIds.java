package vc;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the quote detail page's bottom tab bar (F5BottomTabView), from R.
 */
public final class LayoutIds {
    public static final int layout_view_bottom_tab = R.layout.layout_view_bottom_tab;
    public static final int layout_fragment_f5_bullet = R.layout.layout_fragment_f5_bullet;
    public static final int layout_fragment_f5_research = R.layout.layout_fragment_f5_research;
    /** The capital page's group parts (MiddlewareF5CapitalFragment). */
    public static final int middleware_capital_net_flow = R.layout.middleware_capital_net_flow;
    public static final int middleware_capital_net_flow_history_title_group = R.layout.middleware_capital_net_flow_history_title_group;
    public static final int middleware_capital_net_flow_history = R.layout.middleware_capital_net_flow_history;

    private LayoutIds() {
    }
}
