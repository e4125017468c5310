package app.resources;

/**
 * Style ids, from R.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int CustomProgressDialog = windinfo.android.brimelin.R.style.CustomProgressDialog;
}
