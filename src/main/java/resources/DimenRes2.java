package resources;

import windinfo.android.brimelin.R;

/**
 * Dimensions of the live home's pages, from R.
 */
public final class DimenRes2 {
    public static final int home_speaker_banner_horizontal_margin = R.dimen.home_speaker_banner_horizontal_margin;

    private DimenRes2() {
    }
}
