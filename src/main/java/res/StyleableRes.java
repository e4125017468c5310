package res;

import windinfo.android.brimelin.R;

/**
 * Attribute sets of the quote detail's header views and their indexes, from R.
 */
public final class StyleableRes {
    public static final int[] F5SuperHandicapLayout = R.styleable.F5SuperHandicapLayout;
    public static final int F5SuperHandicapLayout_handicap_type = R.styleable.F5SuperHandicapLayout_handicap_type;

    private StyleableRes() {
    }
}
