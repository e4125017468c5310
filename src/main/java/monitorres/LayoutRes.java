package monitorres;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the function float, from R.
 */
public final class LayoutRes {
    public static final int view_monitor_content = R.layout.view_monitor_content;

    private LayoutRes() {
    }
}
