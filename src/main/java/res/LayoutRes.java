package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes {
    public static final int bond_f5_fragment_intelligent_analysis = R.layout.bond_f5_fragment_intelligent_analysis;

    private LayoutRes() {
    }
    public static final int lib_live_fragment_ai_subtitle_search_result = R.layout.lib_live_fragment_ai_subtitle_search_result;
    public static final int lib_live_item_live_subtitle_tag = R.layout.lib_live_item_live_subtitle_tag;
}
