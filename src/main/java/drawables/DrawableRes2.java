package drawables;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids under the name the money-flow column editor imports.
 */
public final class DrawableRes2 {
    private DrawableRes2() {
    }

    public static final int ico_drag_black = R.drawable.ico_drag_black;
    public static final int ico_drag_white = R.drawable.ico_drag_white;
}
