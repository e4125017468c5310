package drawables;

import windinfo.android.brimelin.R;

/**
 * Drawable resource ids under the name the agent web page imports.
 */
public final class FinanceDataHolder {
    private FinanceDataHolder() {
    }

    /** The applet title bar's option buttons' background, white style. */
    public static final int icon_applet_btn_w = R.drawable.icon_applet_btn_w;
}
