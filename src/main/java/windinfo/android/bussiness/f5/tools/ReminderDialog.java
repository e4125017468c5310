package windinfo.android.bussiness.f5.tools;

import android.content.Context;

/** F5PopWindow (the reminder popup) under the name the bond toolbar uses; setGravity shows it. */
public class ReminderDialog extends F5PopWindow {
    /** Hears whether the reminder was deleted. */
    public interface Listener {
        void onAlertChanged(boolean alertDeleted);
    }

    public ReminderDialog(Context context, String windCode) {
        super(context, windCode);
    }

    public void setGravity(int gravity, int x, int y) {
        showWithGravity(gravity, x, y);
    }

    public void setListener(Listener listener) {
        setResultListener(listener == null ? null : listener::onAlertChanged);
    }
}
