package liveres;

import windinfo.android.brimelin.R;

/**
 * Layouts of the live room's posters and summary, from R.
 */
public final class LayoutRes2 {
    public static final int lib_live_fragment_poster_incoming = R.layout.lib_live_fragment_poster_incoming;
    public static final int lib_live_fragment_poster_no_permission = R.layout.lib_live_fragment_poster_no_permission;
    public static final int lib_live_fragment_live_summary = R.layout.lib_live_fragment_live_summary;
    public static final int lib_live_layout_info_rights_disclaimer = R.layout.lib_live_layout_info_rights_disclaimer;

    private LayoutRes2() {
    }
}
