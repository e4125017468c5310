package access;

import android.app.Activity;

import com.selmetix.sky.SkyProcessor;

import app.config.ResourceUtils2;
import app.config.ToastUtils2;

/**
 * Whether the user may open a function, by the function's event id (e.g. a fund's or a bond's
 * F9 screen): 0 lets it open; NOT_LOGGED_IN (a function named by an event id needs a signed-in
 * account) keeps it closed, and showAccessTip tells the user why.
 */
public final class AccessGate {
    public static final int ALLOWED = 0;
    public static final int NOT_LOGGED_IN = 1;

    private static final AccessGate INSTANCE = new AccessGate();

    private AccessGate() {
    }

    public static AccessGate getInstance() {
        return INSTANCE;
    }

    /** ALLOWED for no event id or a signed-in user; NOT_LOGGED_IN otherwise. */
    public int checkAccess(String eventId) {
        if (eventId == null || SkyProcessor.isLoggedIn()) {
            return ALLOWED;
        }
        return NOT_LOGGED_IN;
    }

    public void showAccessTip(Activity activity, int accessCode) {
        if (accessCode == NOT_LOGGED_IN) {
            ToastUtils2.show(ResourceUtils2.getString(windinfo.android.brimelin.R.string.access_login_required));
        }
    }
}
