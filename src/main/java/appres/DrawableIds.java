package appres;

import windinfo.android.brimelin.R;

/**
 * Drawable ids of the f5 mock module's tab, from R.
 */
public final class DrawableIds {
    public static final int adf_radio_button_on = R.drawable.adf_radio_button_on;
    public static final int adf_radio_button_off = R.drawable.adf_radio_button_off;

    private DrawableIds() {
    }
}
