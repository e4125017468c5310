package cp;

import windinfo.android.brimelin.R;

/**
 * Layout ids of the live screens, from R.
 */
public final class LayoutRes2 {
    public static final int lib_live_bottom_document = R.layout.lib_live_bottom_document;
    public static final int lib_live_item_ai_subtitle = R.layout.lib_live_item_ai_subtitle;
    public static final int lib_live_item_list_subtitle_search_result = R.layout.lib_live_item_list_subtitle_search_result;
    public static final int lib_live_item_ai_summary = R.layout.lib_live_item_ai_summary;
    public static final int lib_live_fragment_source_open = R.layout.lib_live_fragment_source_open;
    public static final int lib_live_activity_alpt_audio_recorder = R.layout.lib_live_activity_alpt_audio_recorder;
    public static final int lib_live_fragment_subtitle_search_bottom = R.layout.lib_live_fragment_subtitle_search_bottom;
    public static final int lib_live_sheet_box_file_open = R.layout.lib_live_sheet_box_file_open;


    public static final int fragment_smart_link = R.layout.fragment_smart_link;
    public static final int fragment_smart_search = R.layout.fragment_smart_search;

    private LayoutRes2() {
    }
    public static final int lib_live_activity_pip_player = R.layout.lib_live_activity_pip_player;
    public static final int lib_live_sheet_chat_action_more = R.layout.lib_live_sheet_chat_action_more;
    public static final int lib_live_view_live_column_list_top = R.layout.lib_live_view_live_column_list_top;
    public static final int lib_live_fragment_live_column_detail = R.layout.lib_live_fragment_live_column_detail;
    public static final int lib_live_item_live_column_vertical = R.layout.lib_live_item_live_column_vertical;
    public static final int lib_live_item_gird_recommend = R.layout.lib_live_item_gird_recommend;
    public static final int lib_live_item_list_recommend = R.layout.lib_live_item_list_recommend;
    public static final int lib_live_fragment_detail_hd_recommend = R.layout.lib_live_fragment_detail_hd_recommend;
    public static final int lib_live_fragment_live_detail_hd = R.layout.lib_live_fragment_live_detail_hd;
    public static final int lib_live_fragment_live_room_title = R.layout.lib_live_fragment_live_room_title;
    public static final int lib_live_activity_box_media = R.layout.lib_live_activity_box_media;
}
