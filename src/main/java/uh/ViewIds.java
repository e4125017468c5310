package uh;

import windinfo.android.brimelin.R;

/**
 * View ids of the info detail pages, from R.
 */
public final class ViewIds {
    public static final int infoWebViewParent = R.id.infoWebViewParent;
    public static final int playTitle = R.id.playTitle;
    public static final int playClose = R.id.playClose;
    public static final int playTime = R.id.playTime;
    public static final int playToggle = R.id.playToggle;
    public static final int playTotalTime = R.id.playTotalTime;
    public static final int seekBar = R.id.seekBar;

    private ViewIds() {
    }
}
