package wechat;

import android.content.Context;
import android.content.pm.PackageManager;

import login.callback.JumpCallback;
import login.params.JumpParam;

/**
 * Stand-in for the WeChat SDK's login (a sign-in service of another vendor, not served by any registry):
 * it tells whether the WeChat app is installed; a login launched through it gets no authorization
 * code, so the callback hears the failure (code -1) and the login page goes back to its own forms.
 */
public final class WxLoginHelper {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WxLoginHelper() {
    }

    public static boolean isWeixinInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchLogin(JumpParam param, JumpCallback callback) {
        callback.onJumpWithCode(param, -1);
    }
}
