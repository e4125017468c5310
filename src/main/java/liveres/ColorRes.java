package liveres;

import windinfo.android.brimelin.R;

/** Colours of the live room's "more" sheet, from R. */
public final class ColorRes {
    public static final int color_f2 = R.color.color_f2;

    private ColorRes() {
    }
}
