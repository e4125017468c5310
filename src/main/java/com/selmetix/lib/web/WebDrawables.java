package com.selmetix.lib.web;

import windinfo.android.brimelin.R;

/** The images of the web pages' screens (R's values). */
public final class WebDrawables {
    public static final int ic_close = R.drawable.ic_close;

    private WebDrawables() {
    }
}
