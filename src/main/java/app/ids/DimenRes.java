package app.ids;

import windinfo.android.brimelin.R;

/**
 * Dimension resource ids.
 */
public final class DimenRes {
    public static final int normal_content_font_size = R.dimen.normal_content_font_size;
    public static final int dp_50 = R.dimen.dp_50;
    public static final int dp_24 = R.dimen.dp_24;
    public static final int card_between_margin = R.dimen.card_between_margin;
    public static final int list_divider_height = R.dimen.list_divider_height;
}
