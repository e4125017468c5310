package com.selmetix.app.share;

/**
 * The channels a share sheet can offer: chat apps, the album, copying, casting and the app's own
 * forms (long picture, iWind chat, the WFC purchase link).
 */
public enum ShareChannelEnum {
    SHARE_WECHAT,
    SHARE_WECHAT_MOMENTS,
    SHARE_SINA_WEIBO,
    SHARE_IWIND,
    SHARE_ALBUM,
    SHARE_EMAIL,
    SHARE_MESSAGE,
    SHARE_COPY_URL,
    SHARE_FORWORD_LINK,
    SHARE_CAST_SCREEN,
    SHARE_LONG_GRAPH,
    SHARE_MORE,
    SHARE_TYPE_WFC_BUY_URL
}
