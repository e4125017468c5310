package z9;

import windinfo.android.brimelin.R;

/**
 * View ids, from R.
 */
public final class IdRes2 {
    public static final int tv_yte = R.id.tv_yte;
    public static final int rv_bond_quotes = R.id.rv_bond_quotes;
    public static final int tv_no_data = R.id.tv_no_data;
    public static final int ll_title_header = R.id.ll_title_header;
    public static final int view_line = R.id.view_line;

    private IdRes2() {
    }
}
