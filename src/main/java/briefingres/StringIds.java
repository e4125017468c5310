package briefingres;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the daily briefing views, from R.
 */
public final class StringIds {
    public static final int f6_daily_briefing = R.string.f6_daily_briefing;

    private StringIds() {
    }
}
