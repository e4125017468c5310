package f5res;

import windinfo.android.brimelin.R;

/** Drawable ids of the F5 pages, from R. */
public final class Drawables {
    public static final int transparent = R.drawable.transparent;

    private Drawables() {
    }
}
