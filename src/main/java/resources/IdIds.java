package resources;

import windinfo.android.brimelin.R;

/**
 * View ids of the share sheet, from R.
 */
public final class IdIds {
    public static final int share_wechat = R.id.share_wechat;
    public static final int share_moments = R.id.share_moments;
    public static final int share_link = R.id.share_link;
    public static final int share_poster = R.id.share_poster;
    public static final int share_cancel = R.id.share_cancel;

    private IdIds() {
    }
    public static final int tip = R.id.tip;
    public static final int logout = R.id.logout;
    public static final int activity_scan_auth_btn = R.id.activity_scan_auth_btn;
    public static final int activity_scan_auth_img = R.id.activity_scan_auth_img;
    public static final int activity_scan_auth_text = R.id.activity_scan_auth_text;
}
