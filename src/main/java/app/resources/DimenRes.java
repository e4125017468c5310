package app.resources;

/**
 * The dimension ids that the bond screens import from this package, taken from the app's R.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int wgm_dp_80 = windinfo.android.brimelin.R.dimen.wgm_dp_80;
    public static final int wgm_dp_120 = windinfo.android.brimelin.R.dimen.wgm_dp_120;
}
