package res;

import windinfo.android.brimelin.R;

/**
 * Drawable ids, from R.
 */
public final class Drawables {
    public static final int icon = R.drawable.icon;

    private Drawables() {
    }
}
