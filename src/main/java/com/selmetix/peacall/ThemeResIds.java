package com.selmetix.peacall;

import windinfo.android.brimelin.R;

/** Theme ids of the W3C jump function (app.w3c.InnerJumpFunction), under the package it imports them from. */
public final class ThemeResIds {
    public static final int AppTheme_adf_white2 = R.style.AppTheme_adf_white2;

    private ThemeResIds() {
    }
}
