package qo;

import windinfo.android.brimelin.R;

/** The colour ids that the overseas bond quote page takes from this package, from R. */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int wgm_list_divider_color = R.color.wgm_list_divider_color;
    public static final int wgm_text_level_3 = R.color.wgm_text_level_3;
    public static final int wgm_accent_color = R.color.wgm_accent_color;
}
