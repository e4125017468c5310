package com.selmetix.base.config.myapp.manager;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * Where a push prompt is asked for (the index of the main screen's tab that shows it), and the way
 * to the system's notification settings of the app, which a prompt's button opens.
 */
public final class PushNotifyRequest {
    public static final int homeIndex = 0;

    private static final PushNotifyRequest INSTANCE = new PushNotifyRequest();

    private PushNotifyRequest() {
    }

    public static PushNotifyRequest getInstance() {
        return INSTANCE;
    }

    /** Opens the app's notification settings; afterOpen (may be null) runs once they are opened. */
    public void openNotify(Activity activity, Runnable afterOpen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
        if (afterOpen != null) {
            afterOpen.run();
        }
    }
}
