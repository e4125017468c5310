package resources;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the share sheet, from R.
 */
public final class LayoutIds {
    public static final int sheet_share_bottom = R.layout.sheet_share_bottom;

    private LayoutIds() {
    }
}
