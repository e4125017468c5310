package vo;

import res.R;

/** Colours of the live home, from R. */
public final class ColorRes2 {
    public static final int color_f8 = R.color.color_f8;

    private ColorRes2() {
    }
}
