package com.selmetix.lib.w3c.business;

/**
 * The W3C platform's pages that the host can open through W3CSDK.routeUrl (see W3CInnerRouter for
 * the page and the bundle keys each takes).
 */
public enum W3CPageRouteUrl {
    HOME,
    LIVE_ROOM_DETAIL,
    ANCHOR_DETAIL,
    ANALYST_DETAIL,
    COLUMN_DETAIL,
    WEB_INNER,
    ALPT,
    BOX_MEDIA
}
