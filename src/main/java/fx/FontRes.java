package fx;

import windinfo.android.brimelin.R;

/**
 * Theme attributes of the chat module's text colours; each one names the colour resource that
 * the current (black or white) theme gives it.
 */
public final class FontRes {
    public static final int wm_font_short_clickable_button_hollow = R.attr.wm_font_short_clickable_button_hollow;

    private FontRes() {
    }
}
