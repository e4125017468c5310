package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class Layouts {
    public static final int main_ui = R.layout.main_ui;
    public static final int fragment_error = R.layout.fragment_error;
    public static final int activity_mask = R.layout.activity_mask;
    public static final int webview_ssl_error_layout = R.layout.webview_ssl_error_layout;

    private Layouts() {
    }
}
