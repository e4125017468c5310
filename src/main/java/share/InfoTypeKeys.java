package share;

import windinfo.android.brimelin.R;

/** The share channel names the bond toolbar's share menu shows, from R. */
public final class InfoTypeKeys {
    public static final int wechat = R.string.wechat;
    public static final int wechatmoments = R.string.wechatmoments;
    public static final int wind_friend = R.string.wind_friend;
    public static final int weibo = R.string.weibo;

    private InfoTypeKeys() {
    }
}
