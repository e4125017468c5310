package f5res;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the F5 pages, from R.
 */
public final class LayoutIds {
    public static final int fragment_f5_mock = R.layout.fragment_f5_mock;

    private LayoutIds() {
    }
}
