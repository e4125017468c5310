package res;

import windinfo.android.brimelin.R;

/**
 * View ids of the new issue's detail rows, from R.
 */
public final class ResIds {
    public static final int tv_title = R.id.tv_title;
    public static final int tv_bond_title = R.id.tv_bond_title;
    public static final int tv_value = R.id.tv_value;

    private ResIds() {
    }
}
