package com.selmetix.lib.web;

import windinfo.android.brimelin.R;

/** The layouts of the web pages' screens (R's values). */
public final class WebLayouts {
    public static final int activity_rtc = R.layout.activity_rtc;
    public static final int activity_third_url = R.layout.activity_third_url;
    public static final int web_fragment_header_simple = R.layout.web_fragment_header_simple;

    private WebLayouts() {
    }
}
