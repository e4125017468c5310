package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes2 {
    public static final int lib_live_fragment_detail_hd_right = R.layout.lib_live_fragment_detail_hd_right;

    private LayoutRes2() {
    }
}
