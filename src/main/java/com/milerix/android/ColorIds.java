package com.milerix.android;

import windinfo.android.brimelin.R;

/**
 * Colour ids of the news module's charts: white is the framework's white.
 */
public final class ColorIds {
    public static final int white = android.R.color.white;
    public static final int color_black = R.color.color_black;
    public static final int windinfo_toolbar_bg = R.color.windinfo_toolbar_bg;
    public static final int windinfo_toolbar_bg_w = R.color.windinfo_toolbar_bg_w;

    private ColorIds() {
    }
}
