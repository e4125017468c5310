package resources;

/**
 * The dimension ids that the quote detail screen imports from this package, taken from the
 * app's R.
 */
public final class ActionIds {
    private ActionIds() {
    }

    public static final int mini_content_font_size = windinfo.android.brimelin.R.dimen.mini_content_font_size;
}
