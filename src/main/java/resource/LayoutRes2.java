package resource;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the live room's web content sheet, from R.
 */
public final class LayoutRes2 {
    public static final int lib_live_sheet_live_hybrid_content = R.layout.lib_live_sheet_live_hybrid_content;

    private LayoutRes2() {
    }
}
