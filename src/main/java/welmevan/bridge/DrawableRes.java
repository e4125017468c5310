package welmevan.bridge;

/**
 * The drawable ids that the bond option screens import from this package, taken from the app's R.
 */
public final class DrawableRes {
    private DrawableRes() {
    }

    public static final int icon_setting_b = windinfo.android.brimelin.R.drawable.icon_setting_b;
    public static final int icon_setting_w = windinfo.android.brimelin.R.drawable.icon_setting_w;
}
