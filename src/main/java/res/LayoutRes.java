package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes {
    public static final int bond_f5_fragment_intelligent_analysis = R.layout.bond_f5_fragment_intelligent_analysis;

    private LayoutRes() {
    }
}
