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
}
