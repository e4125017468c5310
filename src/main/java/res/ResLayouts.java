package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the new issue's detail page, from R.
 */
public final class ResLayouts {
    public static final int issue_new_bond_detail_item = R.layout.issue_new_bond_detail_item;

    private ResLayouts() {
    }
}
