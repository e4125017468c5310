package res;

import windinfo.android.brimelin.R;

/**
 * Style resource ids, from R.
 */
public final class Styles {
    public static final int default_rtc_activityTheme = R.style.default_rtc_activityTheme;

    private Styles() {
    }
}
