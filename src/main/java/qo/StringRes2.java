package qo;

import windinfo.android.brimelin.R;

/** The strings of the overseas bond list under the names its code reads them by. */
public final class StringRes2 {
    public static final int f9_select_all = R.string.f9_select_all;
    public static final int f9_deselect = R.string.f9_deselect;

    private StringRes2() {
    }
}
