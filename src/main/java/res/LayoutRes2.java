package res;

import windinfo.android.brimelin.R;

/**
 * Layout ids, from R.
 */
public final class LayoutRes2 {
    public static final int lib_live_document_empty_normal = R.layout.lib_live_document_empty_normal;
    public static final int lib_live_fragment_document_list = R.layout.lib_live_fragment_document_list;
    public static final int lib_live_item_document = R.layout.lib_live_item_document;
    public static final int lib_live_fragment_document_content = R.layout.lib_live_fragment_document_content;
    public static final int view_holderchange = R.layout.view_holderchange;
    public static final int activity_finance_single_header = R.layout.activity_finance_single_header;
    public static final int item_ppt_pager = R.layout.item_ppt_pager;
    public static final int fragment_operation_anylisis_detail = R.layout.fragment_operation_anylisis_detail;
    public static final int lib_live_drawer_quality = R.layout.lib_live_drawer_quality;
    public static final int lib_live_item_speed_drawer = R.layout.lib_live_item_speed_drawer;
    public static final int lib_live_fragment_detail_hd_right = R.layout.lib_live_fragment_detail_hd_right;
    public static final int adapter_cloudtextinfo = R.layout.adapter_cloudtextinfo;
    public static final int layout_smart_wind_search_item = R.layout.layout_smart_wind_search_item;
    public static final int share_item_ad_view = R.layout.share_item_ad_view;
    public static final int popup_window_edit_tab = R.layout.popup_window_edit_tab;
    public static final int activity_market_list_edit = R.layout.activity_market_list_edit;

    public static final int drop_menu_option_more = R.layout.drop_menu_option_more;

    public static final int activity_live_draft = R.layout.activity_live_draft;
    public static final int lib_live_item_draft = R.layout.lib_live_item_draft;

    private LayoutRes2() {
    }
    public static final int bond_f5_activity_bond_calculator = R.layout.bond_f5_activity_bond_calculator;
    public static final int bond_f5_fragment_valuation = R.layout.bond_f5_fragment_valuation;
    public static final int bond_f5_fragment_same_issuer = R.layout.bond_f5_fragment_same_issuer;
    public static final int bond_f5_fragment_valuation_detail = R.layout.bond_f5_fragment_valuation_detail;
    public static final int lib_live_activity_famous_speaker_detail = R.layout.lib_live_activity_famous_speaker_detail;
    public static final int lib_live_item_list_live_recommend = R.layout.lib_live_item_list_live_recommend;
    public static final int lib_live_activity_amtg_link = R.layout.lib_live_activity_amtg_link;
    public static final int lib_live_sheet_amtg_link_detected = R.layout.lib_live_sheet_amtg_link_detected;
    public static final int lib_live_item_amtg_link = R.layout.lib_live_item_amtg_link;
    public static final int lib_live_activity_alpt_main = R.layout.lib_live_activity_alpt_main;
    public static final int lib_live_fragment_alpt_title = R.layout.lib_live_fragment_alpt_title;
    public static final int lib_live_fragment_alpt_upload = R.layout.lib_live_fragment_alpt_upload;
    public static final int lib_live_view_alpt_upload_task = R.layout.lib_live_view_alpt_upload_task;
    public static final int lib_live_fragment_live_comment = R.layout.lib_live_fragment_live_comment;
    public static final int lib_live_item_chat = R.layout.lib_live_item_chat;
    public static final int lib_live_fragment_ai_subtitle = R.layout.lib_live_fragment_ai_subtitle;
    public static final int lib_live_ai_subtitle_rights = R.layout.lib_live_ai_subtitle_rights;
    public static final int layout_correct_error = R.layout.layout_correct_error;
    public static final int lib_live_sheet_subtitle_correction = R.layout.lib_live_sheet_subtitle_correction;
    public static final int lib_live_fragment_control_bottom = R.layout.lib_live_fragment_control_bottom;
    public static final int fragment_bond_government_publisher = R.layout.fragment_bond_government_publisher;
    public static final int lib_live_fragment_live_full_screen = R.layout.lib_live_fragment_live_full_screen;
    public static final int lib_live_activity_live_full_screen = R.layout.lib_live_activity_live_full_screen;
    public static final int live_input_dialog = R.layout.live_input_dialog;
    public static final int lib_live_drawer_options = R.layout.lib_live_drawer_options;
    public static final int lib_live_drawer_more = R.layout.lib_live_drawer_more;
    public static final int lib_live_activity_live_detail = R.layout.lib_live_activity_live_detail;
    public static final int lib_live_fragment_live_top = R.layout.lib_live_fragment_live_top;
    public static final int lib_live_layout_box_media_operation_new = R.layout.lib_live_layout_box_media_operation_new;
}
