package resources;

import windinfo.android.brimelin.R;

/** String array ids of the fund detail page, from R. */
public final class ArrayIds {
    private ArrayIds() {
    }

    public static final int fund_index_change_type = R.array.fund_index_change_type;
}
