package app.resources;

/**
 * The colour ids that the bond screens import from this package, taken from the app's R.
 */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int wgm_text_level_1 = windinfo.android.brimelin.R.color.wgm_text_level_1;
}
