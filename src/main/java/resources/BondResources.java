package resources;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the bond market, from R.
 */
public final class BondResources {
    public static final int add_black = R.drawable.add_icon;

    private BondResources() {
    }
}
