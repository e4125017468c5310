package resources;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes {
    public static final int loading = R.layout.loading;

    private LayoutRes() {
    }
}
