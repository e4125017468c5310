package com.selmetix.lib.w3c.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selmetix.lib.w3c.sdk.IW3CCallback;

import router.LiveRouter;

/**
 * Opens a W3C page (W3CSDK.routeUrl) with its bundle: the home (the live home under the W3C title
 * bar, WftHomeActivity, which reads the bundle's "url", "defaultTab", "from"/"liveId"), a live room
 * ("liveId"), an anchor ("anchorId"), an analyst ("speakerId"), a column ("columnId"), a web page
 * ("url"), the meeting recorder's home (ALPT) and the box media page. The callback hears success
 * once the page is asked to open, a failure when the bundle lacks its id or the page is not in the app.
 */
public final class W3CInnerRouter {
    public static final W3CInnerRouter INSTANCE = new W3CInnerRouter();

    static final String HOME = "com.selmetix.lib.wft.group.WftHomeActivity";
    static final String ALPT = "com.selmetix.peacall.live.alpt.ALPTMainActivity";
    static final String BOX_MEDIA = "com.selmetix.peacall.live.box.W3CBoxMediaActivity";

    private W3CInnerRouter() {
    }

    public void routeUrl(Context context, W3CPageRouteUrl page, Bundle param, IW3CCallback callback) {
        Bundle args = param == null ? new Bundle() : param;
        String failure = null;
        try {
            LiveRouter.Navigator navigator = LiveRouter.getInstance().getNavigator();
            switch (page) {
                case LIVE_ROOM_DETAIL:
                    navigator.goLiveRoom(context, Integer.parseInt(args.getString("liveId")));
                    break;
                case ANCHOR_DETAIL:
                    navigator.goAnchorDetail(context, Integer.parseInt(args.getString("anchorId")), false);
                    break;
                case ANALYST_DETAIL:
                    navigator.goAnalystDetail(context, Integer.parseInt(args.getString("speakerId")));
                    break;
                case COLUMN_DETAIL:
                    if (args.getString("columnId") == null) {
                        failure = "no id for " + page;
                        break;
                    }
                    Bundle column = new Bundle();
                    column.putString("id", args.getString("columnId"));
                    navigator.goColumnDetail(context, column);
                    break;
                case WEB_INNER:
                    ARouter.getInstance().build("/windinfo/congfigWebview")
                            .withString("stock_commom_url", args.getString("url")).navigation(context);
                    break;
                default:
                    failure = startPage(context, page == W3CPageRouteUrl.HOME ? HOME
                            : page == W3CPageRouteUrl.ALPT ? ALPT : BOX_MEDIA, args);
                    break;
            }
        } catch (NumberFormatException e) {
            failure = "no id for " + page;
        }
        if (callback == null) {
            return;
        }
        if (failure == null) {
            callback.onSuccess();
        } else {
            callback.onFailed(failure);
        }
    }

    /** Starts the page by its class name; the failure's message when the app does not have it. */
    private static String startPage(Context context, String className, Bundle args) {
        Intent intent = new Intent().setClassName(context.getPackageName(), className).putExtras(args);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return "no page " + className;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return null;
    }
}
