package briefingres;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids of the daily briefing views, from R.
 */
public final class DrawableIds {
    public static final int circle_wind_red_6 = R.drawable.circle_wind_red_6;
    public static final int circle_wind_red_6_w = R.drawable.circle_wind_red_6_w;

    private DrawableIds() {
    }
}
