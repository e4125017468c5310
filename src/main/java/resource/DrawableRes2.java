package resource;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids of the user certification page, from R.
 */
public final class DrawableRes2 {
    public static final int icon_auth_approve = R.drawable.icon_auth_approve;

    private DrawableRes2() {
    }
}
