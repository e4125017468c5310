package liveres;

import windinfo.android.brimelin.R;

/** Layouts of the live room's "more" sheet, from R. */
public final class LayoutRes {
    public static final int lib_live_sheet_live_more_vertical = R.layout.lib_live_sheet_live_more_vertical;

    private LayoutRes() {
    }
}
