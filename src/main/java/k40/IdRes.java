package k40;

import windinfo.android.brimelin.R;

/**
 * View ids DebtFinanceDetailFragment looks up in layout_finance_detail_debt; values are the R.id ids.
 */
public final class IdRes {

    private IdRes() {
    }

    public static final int bottom_tool = R.id.bottom_tool;
    public static final int layout_scrolltitle = R.id.layout_scrolltitle;
    public static final int line_head = R.id.line_head;
    public static final int listview_detail = R.id.listview_detail;
    public static final int stock_name = R.id.stock_name;
}
