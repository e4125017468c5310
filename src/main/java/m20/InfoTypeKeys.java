package m20;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the web page screen's messages, from R.
 */
public final class InfoTypeKeys {
    /** Shown when no app on the device opens a link meant for the browser. */
    public static final int open_browser_error = R.string.open_browser_error;

    private InfoTypeKeys() {
    }
}
