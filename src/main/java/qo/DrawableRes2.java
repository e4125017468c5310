package qo;

import windinfo.android.brimelin.R;

/** The drawables of the overseas bond list under the names its code reads them by. */
public final class DrawableRes2 {
    public static final int wgm_ic_checkbox_default = R.drawable.wgm_ic_checkbox_default;
    public static final int wgm_ic_checkbox_checked = R.drawable.wgm_ic_checkbox_checked;
    public static final int wgm_ic_checkbox_disabled = R.drawable.wgm_ic_checkbox_disabled;

    private DrawableRes2() {
    }
}
