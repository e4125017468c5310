package com.selmetix.peacall;

import windinfo.android.brimelin.R;

/** String ids of the W3C jump function (app.w3c.InnerJumpFunction), under the package it imports them from. */
public final class StringResIds {
    public static final int app_name_w3c = R.string.app_name_w3c;
    public static final int lib_w3c_alert_tip_anchor_follow = R.string.lib_w3c_alert_tip_anchor_follow;
    public static final int peacall_share_content = R.string.peacall_share_content;
    public static final int add_to_myapp = R.string.add_to_myapp;
    public static final int move_from_myapp = R.string.move_from_myapp;
    public static final int share_to_others = R.string.share_to_others;

    private StringResIds() {
    }
}
