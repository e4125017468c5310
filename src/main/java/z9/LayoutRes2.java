package z9;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes2 {
    public static final int bond_f5_view_header_tab_ssz_no_match_fix_five_level = R.layout.bond_f5_view_header_tab_ssz_no_match_fix_five_level;

    private LayoutRes2() {
    }
}
