package com.milerix.android;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the news dialogs, from R.
 */
public final class LayoutIds {
    public static final int view_popup_web_img_share = R.layout.view_popup_web_img_share;
    public static final int view_popup_info_authorization = R.layout.view_popup_info_authorization;
    public static final int view_dialog_news_detail_bottom = R.layout.view_dialog_news_detail_bottom;
    public static final int item_share_layout = R.layout.item_share_layout;

    private LayoutIds() {
    }
}
