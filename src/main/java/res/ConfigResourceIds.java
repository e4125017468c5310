package res;

import windinfo.android.brimelin.R;

/**
 * Style ids that the F9 screens import from this package, from R.
 */
public final class ConfigResourceIds {
    private ConfigResourceIds() {
    }

    public static final int CustomProgressDialog = R.style.CustomProgressDialog;

    public static final int tipDialog = R.style.tipDialog;
}
