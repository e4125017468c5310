package infores;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the info library's pages, from R.
 */
public final class AxisTextLabels {
    public static final int info_tips_portrait = R.drawable.info_tips_portrait;
    public static final int info_tips_landscape = R.drawable.info_tips_landscape;

    private AxisTextLabels() {
    }
}
