package m20;

import windinfo.android.brimelin.R;

/**
 * Layouts of the quote detail page's bottom blocks, from R.
 */
public final class LayoutIds {
    public static final int stock_view_radar = R.layout.stock_view_radar;
    public static final int stock_view_smart_label = R.layout.stock_view_smart_label;
    public static final int view_stockindex_return_risk = R.layout.view_stockindex_return_risk;

    private LayoutIds() {
    }
}
