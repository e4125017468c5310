package chat;

import app.config.ToastUtils2;

import wind.wm.manager.WMDataCenter;

/**
 * Whether the user may send into the app's chat: only a user logged in to the chat service may,
 * and a share into it names at most limit securities. A refusal tells the user why (tip) when
 * showTip is set.
 */
public final class ChatPermission {
    private ChatPermission() {
    }

    public static boolean checkAccess(boolean showTip, String tip) {
        return allow(WMDataCenter.INSTANCE.getLoginUserId() != 0, showTip, tip);
    }

    /** A share of one security: allowed when the limit admits one and chat access is given. */
    public static boolean checkLimit(long limit, boolean showTip, String tip) {
        return allow(limit >= 1 && WMDataCenter.INSTANCE.getLoginUserId() != 0, showTip, tip);
    }

    private static boolean allow(boolean allowed, boolean showTip, String tip) {
        if (!allowed && showTip && tip != null) {
            ToastUtils2.show(tip);
        }
        return allowed;
    }
}
