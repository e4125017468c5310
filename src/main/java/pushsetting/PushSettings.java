package pushsetting;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether pushes can reach the user: the system's notification switch for this app.
 */
public final class PushSettings {
    private PushSettings() {
    }

    public static boolean isPushEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
