package w10;

import windinfo.android.brimelin.R;

/**
 * Style resource ids, from R.
 */
public final class StyleIds {
    public static final int tipDialog = R.style.tipDialog;

    private StyleIds() {
    }
}
