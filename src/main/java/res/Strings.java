package res;

import windinfo.android.brimelin.R;

/**
 * String resource ids of the live module's base screens, from R.
 */
public final class Strings {
    public static final int peacall_lib_ui_dialog_loading = R.string.peacall_lib_ui_dialog_loading;

    private Strings() {
    }
}
