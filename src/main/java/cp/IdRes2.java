package cp;

import windinfo.android.brimelin.R;

/**
 * View ids of the live screens, from R.
 */
public final class IdRes2 {
    public static final int item_content_wrap = R.id.item_content_wrap;
    public static final int speaker = R.id.speaker;
    public static final int subtitle = R.id.subtitle;
    public static final int tv_content = R.id.tv_content;
    public static final int view_tag_data = R.id.view_tag_data;
    public static final int content = R.id.content;
    public static final int title = R.id.title;
    public static final int open_content = R.id.open_content;
    public static final int close = R.id.close;
    public static final int keyword = R.id.keyword;
    public static final int file_save = R.id.file_save;
    public static final int file_save_divider = R.id.file_save_divider;
    public static final int file_send = R.id.file_send;
    public static final int file_open = R.id.file_open;
    public static final int cancel = R.id.cancel;
    public static final int btnRecord = R.id.btnRecord;
    public static final int title_bar = R.id.title_bar;
    public static final int restart_record = R.id.restart_record;
    public static final int record_finish = R.id.record_finish;
    public static final int record_start_time = R.id.record_start_time;
    public static final int chronometer = R.id.chronometer;
    public static final int tvRemainingTime = R.id.tvRemainingTime;
    public static final int audioRecordView = R.id.audioRecordView;


    public static final int fragment_smart_link_img_back = R.id.fragment_smart_link_img_back;
    public static final int fragment_smart_search_layout_top = R.id.fragment_smart_search_layout_top;
    public static final int fragment_smart_search_img_back = R.id.fragment_smart_search_img_back;
    public static final int fragment_smart_search_ed_search = R.id.fragment_smart_search_ed_search;
    public static final int rtc_smart_wind_chat_list = R.id.rtc_smart_wind_chat_list;
    public static final int line_smart_search = R.id.line_smart_search;
    public static final int fragment_smart_link_img_upload = R.id.fragment_smart_link_img_upload;
    public static final int fragment_smart_link_text_upload_img = R.id.fragment_smart_link_text_upload_img;
    public static final int fragment_smart_link_btn_publish = R.id.fragment_smart_link_btn_publish;
    public static final int fragment_smart_link_edit_linktitle = R.id.fragment_smart_link_edit_linktitle;
    public static final int fragment_smart_link_edit_description = R.id.fragment_smart_link_edit_description;
    public static final int fragment_smart_link_edit_address = R.id.fragment_smart_link_edit_address;

    private IdRes2() {
    }
    public static final int main_container = R.id.main_container;
    public static final int live_poster = R.id.live_poster;
    public static final int player_container = R.id.player_container;
    public static final int chat_more_pic_frame = R.id.chat_more_pic_frame;
    public static final int chat_more_vote_frame = R.id.chat_more_vote_frame;
    public static final int bottom_more_view = R.id.bottom_more_view;
    public static final int smartRecyclerView = R.id.smartRecyclerView;
    public static final int filters = R.id.filters;
    public static final int column_icon = R.id.column_icon;
    public static final int column_name = R.id.column_name;
    public static final int column_des = R.id.column_des;
    public static final int column_anchor_name = R.id.column_anchor_name;
    public static final int column_anchor_profile = R.id.column_anchor_profile;
    public static final int tvColumnSubscribe = R.id.tvColumnSubscribe;
    public static final int column_live_cover = R.id.column_live_cover;
    public static final int column_live_title = R.id.column_live_title;
    public static final int column_live_state = R.id.column_live_state;
    public static final int img = R.id.img;
    public static final int tv_hot = R.id.tv_hot;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_time = R.id.tv_time;
    public static final int live_recommend_container = R.id.live_recommend_container;
    public static final int recommend_label = R.id.recommend_label;
    public static final int tv_title = R.id.tv_title;
    public static final int tagSubscribe = R.id.tagSubscribe;
    public static final int ll_state = R.id.ll_state;
    public static final int live_live = R.id.live_live;
    public static final int tv_state = R.id.tv_state;
    public static final int left_navi_bar = R.id.left_navi_bar;
    public static final int live_hd_left = R.id.live_hd_left;
    public static final int title_like = R.id.title_like;
    public static final int title_collect = R.id.title_collect;
    public static final int room_more = R.id.room_more;
    public static final int room_back = R.id.room_back;
    public static final int room_title_root = R.id.room_title_root;
}
