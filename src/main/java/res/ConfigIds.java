package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class ConfigIds {
    public static final int view_monitor_item_span = R.layout.view_monitor_item_span;

    private ConfigIds() {
    }
}
