package c80;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the bond watch list's pages, from R.
 */
public final class LayoutIds {
    public static final int fragment_bond_quotation = R.layout.fragment_bond_quotation;

    private LayoutIds() {
    }
}
