/*
 * Receives the result of the notification permission request started by MainLaunchActivity and
 * only logs a grant or a denial; the never-ask-again case does nothing.
 */
package windinfo.android;

import com.selmetix.log.log1.Logger;
import com.selmetix.util.permission.PermissionHelper;

public class NotificationPermissionCallback implements PermissionHelper.PermissionCallback {
    public final MainLaunchActivity mainActivity;

    public NotificationPermissionCallback(MainLaunchActivity activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onPermissionGot() {
        Logger.getInstance().writeLog(MainLaunchActivity.class.getSimpleName(), "POST_NOTIFICATIONS has Granted");
    }

    @Override
    public void onPermissionDenied(String perm) {
        Logger.getInstance().writeLog(MainLaunchActivity.class.getSimpleName(), "POST_NOTIFICATIONS has Denied");
    }

    @Override
    public void onPermissionDeniedAndNeverAskAgain() {

    }
}
