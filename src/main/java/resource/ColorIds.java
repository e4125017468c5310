package resource;

import windinfo.android.brimelin.R;

/**
 * Colour resource ids of the watch-list pages, from R.
 */
public final class ColorIds {
    public static final int default_base_title_color_b = R.color.default_base_title_color_b;
    public static final int default_base_title_color_w = R.color.default_base_title_color_w;

    private ColorIds() {
    }
}
