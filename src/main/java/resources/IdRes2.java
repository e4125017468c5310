package resources;

import windinfo.android.brimelin.R;

/**
 * View ids of the live room's document lists and of the quote detail page's landscape K-line rows and
 * quarterly finance charts, from R.
 */
public final class IdRes2 {
    public static final int normal_chart_view = R.id.normal_chart_view;
    public static final int single_chart_view = R.id.single_chart_view;
    public static final int name = R.id.name;
    public static final int left_line = R.id.left_line;
    public static final int right_line = R.id.right_line;
    public static final int top_line = R.id.top_line;
    public static final int bottom_line = R.id.bottom_line;
    public static final int doc_img = R.id.doc_img;
    public static final int tv_status = R.id.tv_status;
    public static final int live_item = R.id.live_item;
    public static final int anchor_name = R.id.anchor_name;
    public static final int anchor_logo = R.id.anchor_logo;
    public static final int anchor_follow = R.id.anchor_follow;
    public static final int anchor_brief = R.id.anchor_brief;
    public static final int board = R.id.board;
    public static final int anchor_live_count = R.id.anchor_live_count;
    public static final int anchor_live = R.id.anchor_live;
    public static final int speaker_item_view = R.id.speaker_item_view;
    public static final int speaker_icon = R.id.speaker_icon;
    public static final int speaker_name = R.id.speaker_name;
    public static final int speaker_inst = R.id.speaker_inst;
    public static final int speaker_hot = R.id.speaker_hot;
    public static final int item_column_img_head = R.id.item_column_img_head;
    public static final int item_column_text_title = R.id.item_column_text_title;
    public static final int item_column_text_subtitle = R.id.item_column_text_subtitle;
    public static final int item_column_text_parts = R.id.item_column_text_parts;
    public static final int item_column_img_new = R.id.item_column_img_new;
    public static final int item_column_recommend_live = R.id.item_column_recommend_live;
    public static final int item_column_recommend_live_text = R.id.item_column_recommend_live_text;
    public static final int content_hot = R.id.content_hot;
    public static final int content_recommend = R.id.content_recommend;
    public static final int speaker_content = R.id.speaker_content;
    public static final int home_speaker_banner = R.id.home_speaker_banner;
    public static final int home_speaker_banner_container = R.id.home_speaker_banner_container;
    public static final int home_speaker_banner_indicator = R.id.home_speaker_banner_indicator;
    public static final int options = R.id.options;
    public static final int speaker_app_bar = R.id.speaker_app_bar;


    private IdRes2() {
    }
}
