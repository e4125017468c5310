/*
 * Builds the share popup's option rows from a callback and routes a tapped option back to that
 * callback. showShareDialog creates a WFCShareItemPopUpView, fills it with icon/label rows and
 * shows it. It then installs a listener that matches the tapped cell's tag against the same label
 * strings and calls onWechatFriend, onMoments or onSave. ShareOptions extends ShareCallback, so
 * one object can both choose which rows appear and handle the chosen one.
 */
package com.lorletec.wfcinfo.wfcshare;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.selmetix.log.log1.Logger;

import java.util.ArrayList;
import java.util.List;

import ui.listener.TouchEventListener;

import windinfo.android.brimelin.R;

public class ShareUtils {
    public ShareUtils() {
    }

    /**
     * Options are shown in a fixed order. A callback that is not a ShareOptions offers all three
     * of its actions.
     */
    public static final void showShareDialog(Context context,final ShareCallback callback) {
        try {
            final WFCShareItemPopUpView popup = new WFCShareItemPopUpView(context);
            List<Object[]> data = new ArrayList<>();
            ShareOptions options = callback instanceof ShareOptions ? (ShareOptions) callback : null;
            if (options == null || options.hasWechatFriend()) {
                // Each row is {normal icon, pressed icon, label}, and the popup reads it by index
                // 0, 1 and 2. The label also becomes the cell's tag, so this text must equal the
                // string compared in the listener below.
                data.add(new Object[]{Integer.valueOf(R.drawable.wx_friend_icon), Integer.valueOf(R.drawable.wx_friend_icon), "微信好友"});
            }
            if (options == null || options.hasMoments()) {
                data.add(new Object[]{Integer.valueOf(R.drawable.weixin_friend_icon), Integer.valueOf(R.drawable.weixin_friend_icon), "微信朋友圈"});
            }
            if (options == null || options.hasSave()) {
                data.add(new Object[]{Integer.valueOf(R.drawable.icon_savephoto), Integer.valueOf(R.drawable.icon_savephoto), "保存相册"});
            }
            if (popup.isShowing()) {
                return;
            } else {
                popup.show(data);
            }

            // The listener is attached after show(), but cells read it only on touch-up, so it is
            // in place before any tap can reach it.
            popup.setListener(new TouchEventListener() {
                @Override
                public void touchEvent(View view, MotionEvent event) {
                    try {

                        // The tag is the label string the popup set on the cell. A tag matching
                        // none of the three branches only closes the popup, with no callback.
                        String v = view.getTag().toString();
                        popup.dismiss();

                        if (TextUtils.equals(v, "微信好友")) {
                            callback.onWechatFriend();
                        } else if (TextUtils.equals(v, "微信朋友圈")) {
                            callback.onMoments();
                        } else if (TextUtils.equals(v, "保存相册")) {
                            callback.onSave();
                        }

                    } catch (Throwable e) {
                        // Any failure, including one thrown from a callback method, is logged here
                        // and not rethrown.
                        Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.ShareUtils$1", e);
                    }

                }
            });
        } catch (Throwable e) {
            Logger.getInstance().tryCatchLog("com.lorletec.wfcinfo.wfcshare.ShareUtils", e);
        }

    }



    /**
     * Each has* method is asked once per showShareDialog call, while the rows are built.
     */
    public interface ShareOptions extends ShareCallback {
        boolean hasWechatFriend();

        boolean hasMoments();

        boolean hasSave();
    }



    /**
     * These methods run from the popup's touch handling, after dismiss() has been called.
     */
    public interface ShareCallback {
        void onWechatFriend();

        void onMoments();

        void onSave();
    }
}
