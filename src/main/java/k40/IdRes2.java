package k40;

import windinfo.android.brimelin.R;

/**
 * View ids FinanceDetailFragmentARD looks up in finance_detail_hk; values are the R.id ids.
 */
public final class IdRes2 {

    private IdRes2() {
    }

    public static final int bottom_tool = R.id.bottom_tool;
    public static final int layout_principle = R.id.layout_principle;
    public static final int layout_rate = R.id.layout_rate;
    public static final int layout_scrolltitle = R.id.layout_scrolltitle;
    public static final int line_head = R.id.line_head;
    public static final int listview_detail = R.id.listview_detail;
    public static final int stock_name = R.id.stock_name;
    public static final int tv_nodata = R.id.tv_nodata;
    public static final int tv_principle = R.id.tv_principle;
    public static final int tv_rate = R.id.tv_rate;
}
