package welmevan.bridge;

/** The themes of the bond market screens (black and white), taken from the app's R. */
public final class WelmeVanStyleIds {
    private WelmeVanStyleIds() {
    }

    public static final int WelmeVan_black = windinfo.android.brimelin.R.style.AppTheme_black;
    public static final int WelmeVan_white = windinfo.android.brimelin.R.style.AppTheme_white;
}
