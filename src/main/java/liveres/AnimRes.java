package liveres;

import windinfo.android.brimelin.R;

/** Animations of the live room's "more" sheet, from R. */
public final class AnimRes {
    public static final int lib_pui_fast_fade_in = R.anim.lib_pui_fast_fade_in;
    public static final int lib_pui_fast_fade_out = R.anim.lib_pui_fast_fade_out;

    private AnimRes() {
    }
}
