package theme;

import windinfo.android.brimelin.R;

/**
 * Colour ids, from R.
 */
public final class ColorResources {
    public static final int trend_line_black = R.color.trend_line_black;
    public static final int trend_line_white = R.color.trend_line_white;

    private ColorResources() {
    }
}
