package resources;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes2 {
    public static final int layout_menu_refresh_header = R.layout.layout_menu_refresh_header;
    public static final int lib_live_toast_doc_page_tip = R.layout.lib_live_toast_doc_page_tip;
    public static final int lib_live_item_list_doc_landscape = R.layout.lib_live_item_list_doc_landscape;
    public static final int lib_live_item_document_landscape = R.layout.lib_live_item_document_landscape;
    public static final int lib_live_item_list_live = R.layout.lib_live_item_list_live;
    public static final int lib_live_item_list_main_anchor = R.layout.lib_live_item_list_main_anchor;
    public static final int lib_live_item_list_hot_speaker = R.layout.lib_live_item_list_hot_speaker;
    public static final int lib_live_view_hot_speaker_item = R.layout.lib_live_view_hot_speaker_item;
    public static final int lib_live_item_list_column = R.layout.lib_live_item_list_column;
    public static final int lib_home_fragment_main_hot_holder = R.layout.lib_home_fragment_main_hot_holder;
    public static final int lib_home_fragment_main_recommend_holder = R.layout.lib_home_fragment_main_recommend_holder;
    public static final int lib_home_fragment_main_speaker_holder = R.layout.lib_home_fragment_main_speaker_holder;


    private LayoutRes2() {
    }
}
