package adf;

import windinfo.android.brimelin.R;

/**
 * Colour ids of the list dividers, from R.
 */
public final class AdfColorIds {
    public static final int adf_list_divider_color_black = R.color.adf_list_divider_color_black;
    public static final int adf_list_divider_color_white = R.color.adf_list_divider_color_white;

    private AdfColorIds() {
    }
}
