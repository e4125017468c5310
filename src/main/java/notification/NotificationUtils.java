package notification;

import android.content.Context;

import pushsetting.PushSettings;

/**
 * Whether the system lets this app show notifications (the alert pages' prompt asks the user to
 * turn them on when not).
 */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static boolean isEnabled(Context context) {
        return PushSettings.isPushEnabled(context);
    }
}
