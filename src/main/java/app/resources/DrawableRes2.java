package app.resources;

/**
 * Drawable ids, from R.
 */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int ic_del_black = windinfo.android.brimelin.R.drawable.ic_del_black;
    public static final int ic_del_white = windinfo.android.brimelin.R.drawable.ic_del_white;
}
