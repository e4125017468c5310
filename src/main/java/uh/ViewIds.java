package uh;

import windinfo.android.brimelin.R;

/**
 * View ids of the info detail pages, from R.
 */
public final class ViewIds {
    public static final int infoWebViewParent = R.id.infoWebViewParent;

    private ViewIds() {
    }
}
