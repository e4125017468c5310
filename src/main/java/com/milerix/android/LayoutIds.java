package com.milerix.android;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the news dialogs, from R.
 */
public final class LayoutIds {
    public static final int view_popup_web_img_share = R.layout.view_popup_web_img_share;
    public static final int view_popup_info_authorization = R.layout.view_popup_info_authorization;

    private LayoutIds() {
    }
}
