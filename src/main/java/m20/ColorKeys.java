package m20;

import windinfo.android.brimelin.R;

/** Colour ids of the fund page's charts (the fund's own line in the dark and light themes), from R. */
public final class ColorKeys {
    public static final int default_line_b = R.color.default_line_b;
    public static final int default_line_w = R.color.default_line_w;

    private ColorKeys() {
    }
}
