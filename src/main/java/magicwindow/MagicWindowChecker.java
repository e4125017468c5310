package magicwindow;

import android.app.Activity;

/**
 * Whether a screen shows beside another one (a tablet's side-by-side or split-screen mode); the
 * base screens log it.
 */
public final class MagicWindowChecker {
    private MagicWindowChecker() {
    }

    public static boolean check(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }
}
