package app.ids;

import windinfo.android.brimelin.R;

/**
 * Layout resource ids, from R.
 */
public final class LayoutRes {
    public static final int view_edb_detail_header = R.layout.view_edb_detail_header;

    private LayoutRes() {
    }
}
