package com.selmetix.lib.web;

import windinfo.android.brimelin.R;

/** The view ids of the web pages' screens (R's values). */
public final class WebIds {
    public static final int container = R.id.container;
    public static final int web_title = R.id.web_title;
    public static final int titleBar = R.id.titleBar;
    public static final int myProgressBar = R.id.myProgressBar;
    public static final int webview = R.id.webview;

    private WebIds() {
    }
}
