package com.milerix.android;

import windinfo.android.brimelin.R;

/**
 * View ids of the news dialogs, from R.
 */
public final class ViewIds {
    public static final int tv_wechat = R.id.tv_wechat;
    public static final int tv_wechat_friends = R.id.tv_wechat_friends;
    public static final int tv_save_phone = R.id.tv_save_phone;
    public static final int tv_qrcode = R.id.tv_qrcode;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_info = R.id.tv_info;
    public static final int tv_title = R.id.tv_title;
    public static final int btn_allow = R.id.btn_allow;
    public static final int btn_disallow = R.id.btn_disallow;
    public static final int close_btn = R.id.close_btn;
    public static final int share_recycler = R.id.share_recycler;
    public static final int display_image = R.id.display_image;
    public static final int bottom_preview_layout = R.id.bottom_preview_layout;
    public static final int bottom_share_operate_layout = R.id.bottom_share_operate_layout;
    public static final int item_name = R.id.item_name;
    public static final int item_image = R.id.item_image;

    private ViewIds() {
    }
}
