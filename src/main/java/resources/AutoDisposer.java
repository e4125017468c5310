package resources;

/**
 * The layout ids that the quote detail screen (SpeedDetailActivity) imports from this package,
 * taken from the app's R.
 */
public final class AutoDisposer {
    private AutoDisposer() {
    }

    public static final int speed_pager_screen = windinfo.android.brimelin.R.layout.speed_pager_screen;
    public static final int shade_mask = windinfo.android.brimelin.R.layout.shade_mask;
}
