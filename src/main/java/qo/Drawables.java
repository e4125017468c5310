package qo;

import windinfo.android.brimelin.R;

/** The drawable ids of the overseas bond quote page's filter icon, from R. */
public final class Drawables {
    private Drawables() {
    }

    public static final int f9_filter_default = R.drawable.f9_filter_default;
    public static final int f9_source_filter_black = R.drawable.f9_source_filter_black;
}
