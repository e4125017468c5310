package resources;

import windinfo.android.brimelin.R;

/**
 * Theme attributes of the quote detail's finance tab, from R.
 */
public final class AttrIds {
    public static final int wind_link_text_color = R.attr.wind_link_text_color;

    private AttrIds() {
    }
}
