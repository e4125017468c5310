package app.res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, under the package the voice call and chat screens import them from.
 */
public final class MiddlewareResourceIds {
    public static final int im_activity_voice_call = R.layout.im_activity_voice_call;
    public static final int activity_flexile_my_account = R.layout.activity_flexile_my_account;
    public static final int popup_qr = R.layout.popup_qr;

    private MiddlewareResourceIds() {
    }
}
