package app.ids;

// Excerpt: colour keys from nav_second_tv_bg_light through trend_bg.
public final class ColorIds {
    /**
     * Each key here is a public static final int with a literal initializer, so Java treats it as
     * a compile-time constant. Classes that read it get the number copied in at compile time, and
     * changing a value here only reaches them once they are recompiled too. Every initialized
     * value shown starts with 0x7f06. The low 16 bits rise strictly in declaration order, which
     * follows the alphabetical order of the names. So no two keys share a value, and a key can
     * serve as a switch label or a map key without colliding.
     */
    public static final int nav_second_tv_bg_light = 0x7f0605df;
    /**
     * The gap from 0x7f0605df to 0x7f0605e1 leaves 0x7f0605e0 without a name in this class. Code
     * that walks ids by adding one to a key can land on a value that none of these names holds.
     */
    public static final int navigation_title_color = 0x7f0605e1;
    public static final int netValue = 0x7f0605e2;
    public static final int net_warning_bg = 0x7f0605e3;
    public static final int network_error_bg_dark = 0x7f0605e4;
    public static final int network_error_bg_light = 0x7f0605e5;
    public static final int new_f5_bg_black = 0x7f0605e6;
    public static final int new_f5_bg_white = 0x7f0605e7;
    public static final int new_f5_tab_bg_light_gray = 0x7f0605e8;
    public static final int new_f5_tab_bg_light_red = 0x7f0605e9;
    public static final int new_f5_text_black = 0x7f0605ea;
    public static final int new_stock_calendar_attention_button_color = 0x7f0605eb;
    public static final int new_stock_calendar_bg_line_color = 0x7f0605ec;
    public static final int new_stock_calendar_share_button_color = 0x7f0605ed;
    /**
     * A key with no initializer here is not a constant expression. Unlike its neighbours, it
     * cannot appear as a case label.
     */
    public static final int news_abstruct_color;
    public static final int news_divider_last_read_black = 0x7f0605ef;
    public static final int news_divider_last_read_white = 0x7f0605f0;
    public static final int news_divider_text_last_read_black = 0x7f0605f1;
    public static final int news_divider_text_last_read_white = 0x7f0605f2;
    public static final int news_list_divider_color_black = 0x7f0605f3;
    public static final int news_list_divider_color_white = 0x7f0605f4;
    public static final int news_live_stock_bg_b = 0x7f0605f5;
    public static final int news_live_stock_bg_w = 0x7f0605f6;
    public static final int news_sub_selector_color = 0x7f0605f7;
    public static final int news_text_label_default_b = 0x7f0605f8;
    public static final int news_text_label_default_w = 0x7f0605f9;
    public static final int news_tip_bkg_black = 0x7f0605fa;
    public static final int news_tip_bkg_corner_black = 0x7f0605fb;
    public static final int news_tip_bkg_corner_white = 0x7f0605fc;
    public static final int news_tip_bkg_white = 0x7f0605fd;
    public static final int nine_text_bg = 0x7f0605fe;
    public static final int nine_text_bg_white = 0x7f0605ff;
    /**
     * The counter carries across the byte boundary. nine_text_bg_white is 0x7f0605ff, and
     * nine_text_green is 0x7f060600, one above it. The low 16 bits go from 0x05ff to 0x0600, so
     * the third byte is part of the index and not a separate group number. Comparisons or masks
     * that want the whole index must keep all 16 low bits, as in value & 0xffff.
     */
    public static final int nine_text_green = 0x7f060600;
    public static final int nine_text_red = 0x7f060601;
    public static final int nine_text_yellow = 0x7f060602;
    public static final int no_match_point = 0x7f060603;
    public static final int none_color = 0x7f060604;
    public static final int normal_color;
    public static final int noti_text_color = 0x7f060606;
    public static final int notification_action_color_filter = 0x7f060607;
    public static final int notification_icon_bg_color = 0x7f060608;
    public static final int notification_material_background_media_default_color = 0x7f060609;
    public static final int notify_tv_black = 0x7f06060a;
    public static final int notify_tv_white = 0x7f06060b;
    public static final int notify_view_black = 0x7f06060c;
    public static final int notify_view_white = 0x7f06060d;
    public static final int opt_money_flow_name_black;
    public static final int opt_money_flow_name_white;
    public static final int option_item_bg = 0x7f060610;
    public static final int option_item_bg_white = 0x7f060611;
    public static final int option_item_blue = 0x7f060612;
    public static final int option_item_yellow = 0x7f060613;
    public static final int optional_group_pw_bg = 0x7f060614;
    public static final int org_buy = 0x7f060615;
    public static final int org_hold = 0x7f060616;
    public static final int org_middle = 0x7f060617;
    public static final int org_recommend = 0x7f060618;
    public static final int org_reduce = 0x7f060619;
    public static final int org_sail = 0x7f06061a;
    public static final int ori_warn = 0x7f06061b;
    public static final int overlap_line_black = 0x7f06061c;
    public static final int overlap_line_white = 0x7f06061d;
    public static final int paint_pen = 0x7f06061e;
    public static final int password_line_delver = 0x7f06061f;
    public static final int past_fund = 0x7f060620;
    public static final int peacall_common_red = 0x7f060621;
    public static final int photo_rectangle_bg_color = 0x7f060622;
    public static final int photo_thumb_main_background = 0x7f060623;
    public static final int pink_text_btn = 0x7f060624;
    public static final int plate_line_color = 0x7f060625;
    public static final int pms_list_item_background_black = 0x7f060626;
    public static final int pms_list_item_background_white = 0x7f060627;
    public static final int pms_payback_trend_color_one = 0x7f060628;
    public static final int pms_payback_trend_color_two = 0x7f060629;
    public static final int pms_payback_trend_common_black = 0x7f06062a;
    public static final int pms_payback_trend_common_white = 0x7f06062b;
    public static final int popup_dialog_background = 0x7f06062c;
    public static final int popup_dialog_tab_color = 0x7f06062d;
    public static final int popup_dialog_text_color = 0x7f06062e;
    public static final int possible_result_points = 0x7f06062f;
    public static final int post_btn_delete_selector = 0x7f060630;
    public static final int primary_dark_material_dark = 0x7f060631;
    public static final int primary_dark_material_light = 0x7f060632;
    public static final int primary_material_dark = 0x7f060633;
    public static final int primary_material_light = 0x7f060634;
    public static final int primary_text_default_material_dark = 0x7f060635;
    public static final int primary_text_default_material_light = 0x7f060636;
    public static final int primary_text_disabled_material_dark = 0x7f060637;
    public static final int primary_text_disabled_material_light = 0x7f060638;
    public static final int productDetail_text_color = 0x7f060639;
    public static final int productName_text_color = 0x7f06063a;
    public static final int product_detaiInfo_label_text_color = 0x7f06063b;
    /**
     * The keys jump from 0x7f06063b on the line above to 0x7f060640 here. The four values
     * 0x7f06063c through 0x7f06063f belong to none of these names. Ordering by value still matches
     * ordering by name, but a count of keys is not the difference between the first and last
     * value.
     */
    public static final int pui_text_color_333 = 0x7f060640;
    public static final int pui_toolbar_color = 0x7f060641;
    /**
     * Another jump, from 0x7f060641 to 0x7f060644. No key in this class holds 0x7f060642 or
     * 0x7f060643.
     */
    public static final int purple_200 = 0x7f060644;
    public static final int purple_500 = 0x7f060645;
    public static final int purple_700 = 0x7f060646;
    public static final int radio_text_color = 0x7f060647;
    public static final int radiobutton_themeable_attribute_color = 0x7f060648;
    public static final int rainbow1_bg_normal_color_b = 0x7f060649;
    public static final int rainbow1_bg_normal_color_w;
    public static final int rainbow1_bg_selected_color_b = 0x7f06064b;
    public static final int rainbow1_bg_selected_color_w = 0x7f06064c;
    public static final int rainbow2_bg_color_b = 0x7f06064d;
    public static final int rainbow2_bg_color_w = 0x7f06064e;
    public static final int rainbow2_bg_selected_color_b = 0x7f06064f;
    public static final int rainbow2_bg_selected_color_w = 0x7f060650;
    public static final int rainbow3_bottom_divider_color_b = 0x7f060651;
    public static final int rainbow3_bottom_divider_color_w = 0x7f060652;
    public static final int rainbow3_text_selected_color_b = 0x7f060653;
    public static final int rainbow3_text_selected_color_w = 0x7f060654;
    public static final int rainbow3_text_unselected_color_b = 0x7f060655;
    public static final int rainbow3_text_unselected_color_w = 0x7f060656;
    public static final int rainbow4_bg_selected_color_b = 0x7f060657;
    public static final int rainbow4_bg_selected_color_w;
    public static final int rainbow_normal_three_text_b;
    public static final int rainbow_normal_three_text_w = 0x7f06065a;
    public static final int rainbow_selected_three_text_b = 0x7f06065b;
    public static final int rainbow_selected_three_text_w = 0x7f06065c;
    public static final int recommend_color_black = 0x7f06065d;
    public static final int recommend_update_info_bg_black = 0x7f06065e;
    public static final int recommend_update_info_bg_white = 0x7f06065f;
    public static final int rect_bg = 0x7f060660;
    public static final int red;
    public static final int red_bg_for_stock;
    public static final int red_btn_disable = 0x7f060663;
    public static final int red_btn_press = 0x7f060664;
    public static final int red_color;
    public static final int red_error = 0x7f060666;
    public static final int red_transparent = 0x7f060667;
    public static final int red_up = 0x7f060668;
    public static final int register_blue = 0x7f060669;
    public static final int register_gray = 0x7f06066a;
    public static final int replay_cy_enable_color;
    public static final int replay_hs_300_enable_color;
    public static final int replay_hy_enable_color;
    public static final int replay_sz_enable_color;
    public static final int replay_zz1000_enable_color;
    public static final int replay_zz500_enable_color;
    public static final int report_filter_blue_bg = 0x7f060671;
    public static final int report_filter_blue_text = 0x7f060672;
    public static final int report_filter_dark_text;
    public static final int report_filter_divider_color = 0x7f060674;
    public static final int report_filter_item_bg;
    public static final int report_filter_line_color;
    public static final int report_filter_line_color_main = 0x7f060677;
    public static final int report_filter_normal_bg = 0x7f060678;
    public static final int report_filter_normal_text;
    public static final int report_filter_source_selitem_bg = 0x7f06067a;
    public static final int report_filter_source_selitem_border = 0x7f06067b;
    public static final int report_filter_weak_line_color = 0x7f06067c;
    public static final int report_filter_weak_text = 0x7f06067d;
    public static final int report_filter_white_bg;
    public static final int resinvest_year_value = 0x7f06067f;
    public static final int resinvest_year_year = 0x7f060680;
    public static final int result_image_border = 0x7f060681;
    public static final int result_minor_text = 0x7f060682;
    public static final int result_points = 0x7f060683;
    public static final int result_text = 0x7f060684;
    public static final int result_view = 0x7f060685;
    public static final int resume_test = 0x7f060686;
    public static final int right_button_txt_color_black = 0x7f060687;
    public static final int right_button_txt_color_white = 0x7f060688;
    public static final int ripple_material_dark = 0x7f060689;
    public static final int ripple_material_light = 0x7f06068a;
    public static final int risk_high_b = 0x7f06068b;
    public static final int risk_high_w = 0x7f06068c;
    public static final int risk_low_b = 0x7f06068d;
    public static final int risk_low_w = 0x7f06068e;
    public static final int risk_medium_b = 0x7f06068f;
    /**
     * Names ending in _b and _w appear in pairs, and in every shown pair the _b value sits exactly
     * one below its _w partner; risk_high_b is 0x7f06068b and risk_high_w is 0x7f06068c. Nothing
     * in this class enforces that spacing. Code that picks one of a pair should name the key
     * directly rather than add or subtract one.
     */
    public static final int risk_medium_w = 0x7f060690;
    public static final int row_double_bg_color = 0x7f060691;
    public static final int row_single_bg_color = 0x7f060692;
    public static final int rsbColorSeekBarDefault = 0x7f060693;
    public static final int rsbColorThumbBorder = 0x7f060694;
    public static final int rsbColorThumbDefault = 0x7f060695;
    public static final int rsbColorThumbPressed = 0x7f060696;
    public static final int rtc_live_gray = 0x7f060697;
    public static final int rtc_live_red = 0x7f060698;
    public static final int rtc_red = 0x7f060699;
    public static final int rtc_red_12 = 0x7f06069a;
    public static final int rtc_statusbar_bg = 0x7f06069b;
    public static final int save_and_share_text_color_b = 0x7f06069c;
    public static final int save_and_share_text_color_w = 0x7f06069d;
    public static final int sb__button_text_color = 0x7f06069e;
    public static final int sb__dim_white = 0x7f06069f;
    public static final int sb__snack_alert_bkgnd = 0x7f0606a0;
    public static final int sb__snack_bkgnd = 0x7f0606a1;
    public static final int sb__transparent = 0x7f0606a2;
    public static final int sbc_header_text = 0x7f0606a3;
    public static final int sbc_header_view = 0x7f0606a4;
    public static final int sbc_layout_view = 0x7f0606a5;
    public static final int sbc_list_item = 0x7f0606a6;
    public static final int sbc_page_number_text = 0x7f0606a7;
    public static final int sbc_snippet_text = 0x7f0606a8;
    public static final int scan_dialog_bg_color = 0x7f0606a9;
    public static final int scan_normal_text_color = 0x7f0606aa;
    public static final int scan_result_border_color = 0x7f0606ab;
    public static final int scan_result_circle_color = 0x7f0606ac;
    public static final int scan_secondary_text_color = 0x7f0606ad;
    public static final int scankit_mask = 0x7f0606ae;
    public static final int scankit_viewfinder_corner = 0x7f0606af;
    public static final int scankit_viewfinder_frame = 0x7f0606b0;
    public static final int scankit_viewfinder_lasers = 0x7f0606b1;
    public static final int scankit_viewfinder_mask = 0x7f0606b2;
    public static final int scankit_viewfinder_result_point_color = 0x7f0606b3;
    public static final int scankit_viewfinder_text_color = 0x7f0606b4;
    public static final int scankit_viewfinder_translant = 0x7f0606b5;
    public static final int schedule_group_b = 0x7f0606b6;
    public static final int schedule_group_w = 0x7f0606b7;
    public static final int secondary_text_default_material_dark = 0x7f0606b8;
    public static final int secondary_text_default_material_light = 0x7f0606b9;
    public static final int secondary_text_disabled_material_dark = 0x7f0606ba;
    public static final int secondary_text_disabled_material_light = 0x7f0606bb;
    public static final int sector_expand_common = 0x7f0606bc;
    /**
     * The numbered sector_item_bg_black keys are ordered as text, not as numbers. _1 is
     * 0x7f0606bd, _10 through _15 follow at 0x7f0606be to 0x7f0606c3, and _2 comes only after them
     * at 0x7f0606c4. Building the n-th key by adding n to _1 gives the wrong key for every n from
     * 2 upward. For n = 2 that lands on 0x7f0606bf, which is _11.
     */
    public static final int sector_item_bg_black_1 = 0x7f0606bd;
    public static final int sector_item_bg_black_10 = 0x7f0606be;
    public static final int sector_item_bg_black_11 = 0x7f0606bf;
    public static final int sector_item_bg_black_12 = 0x7f0606c0;
    public static final int sector_item_bg_black_13 = 0x7f0606c1;
    public static final int sector_item_bg_black_14 = 0x7f0606c2;
    public static final int sector_item_bg_black_15 = 0x7f0606c3;
    public static final int sector_item_bg_black_2 = 0x7f0606c4;
    public static final int sector_item_bg_black_3 = 0x7f0606c5;
    public static final int sector_item_bg_black_4 = 0x7f0606c6;
    public static final int sector_item_bg_black_5 = 0x7f0606c7;
    public static final int sector_item_bg_black_6 = 0x7f0606c8;
    public static final int sector_item_bg_black_7 = 0x7f0606c9;
    public static final int sector_item_bg_black_8 = 0x7f0606ca;
    public static final int sector_item_bg_black_9 = 0x7f0606cb;
    public static final int sector_item_bg_gray = 0x7f0606cc;
    public static final int sector_item_bg_gray_white = 0x7f0606cd;
    public static final int sector_item_bg_green_1 = 0x7f0606ce;
    public static final int sector_item_bg_green_1_white = 0x7f0606cf;
    public static final int sector_item_bg_green_2 = 0x7f0606d0;
    public static final int sector_item_bg_green_2_white = 0x7f0606d1;
    public static final int sector_item_bg_green_3 = 0x7f0606d2;
    public static final int sector_item_bg_green_3_white = 0x7f0606d3;
    public static final int sector_item_bg_red_1 = 0x7f0606d4;
    public static final int sector_item_bg_red_1_white = 0x7f0606d5;
    public static final int sector_item_bg_red_2 = 0x7f0606d6;
    public static final int sector_item_bg_red_2_white = 0x7f0606d7;
    public static final int sector_item_bg_red_3 = 0x7f0606d8;
    public static final int sector_item_bg_red_3_white = 0x7f0606d9;
    /**
     * The white series keeps the same text ordering, from 0x7f0606da for _1 to 0x7f0606e8 for _9.
     * The same offset arithmetic fails here in the same way.
     */
    public static final int sector_item_bg_white_1 = 0x7f0606da;
    public static final int sector_item_bg_white_10 = 0x7f0606db;
    public static final int sector_item_bg_white_11 = 0x7f0606dc;
    public static final int sector_item_bg_white_12 = 0x7f0606dd;
    public static final int sector_item_bg_white_13 = 0x7f0606de;
    public static final int sector_item_bg_white_14 = 0x7f0606df;
    public static final int sector_item_bg_white_15 = 0x7f0606e0;
    public static final int sector_item_bg_white_2 = 0x7f0606e1;
    public static final int sector_item_bg_white_3 = 0x7f0606e2;
    public static final int sector_item_bg_white_4 = 0x7f0606e3;
    public static final int sector_item_bg_white_5 = 0x7f0606e4;
    public static final int sector_item_bg_white_6 = 0x7f0606e5;
    public static final int sector_item_bg_white_7 = 0x7f0606e6;
    public static final int sector_item_bg_white_8 = 0x7f0606e7;
    public static final int sector_item_bg_white_9 = 0x7f0606e8;
    public static final int sector_item_text_common_white = 0x7f0606e9;
    public static final int select_color_red = 0x7f0606ea;
    public static final int select_pop_dialog_background = 0x7f0606eb;
    public static final int select_pop_dialog_color;
    public static final int select_pop_dialog_selector_color;
    public static final int select_pop_diglog_text_color = 0x7f0606ee;
    public static final int selection_gray_b = 0x7f0606ef;
    public static final int selection_gray_w = 0x7f0606f0;
    public static final int selection_light_gray_b = 0x7f0606f1;
    public static final int selection_light_gray_w = 0x7f0606f2;
    public static final int selector_black_grey = 0x7f0606f3;
    public static final int selector_color_level_1 = 0x7f0606f4;
    public static final int selector_color_text_event_type = 0x7f0606f5;
    public static final int selector_color_text_event_type_dark_theme = 0x7f0606f6;
    public static final int selector_live_control = 0x7f0606f7;
    public static final int selector_news_font_item = 0x7f0606f8;
    public static final int selector_news_show_all_font_item = 0x7f0606f9;
    public static final int selector_red_white = 0x7f0606fa;
    public static final int selector_tab_txt = 0x7f0606fb;
    public static final int selector_txt_black;
    public static final int selector_txt_white;
    public static final int selector_white = 0x7f0606fe;
    public static final int separate_line_color_b = 0x7f0606ff;
    public static final int separate_line_color_w = 0x7f060700;
    public static final int shade_mask_color_b;
    public static final int shade_mask_color_w;
    public static final int shader = 0x7f060703;
    public static final int shadow = 0x7f060704;
    public static final int share_bg = 0x7f060705;
    public static final int share_text = 0x7f060706;
    public static final int share_view = 0x7f060707;
    public static final int shareholdings_selector_color = 0x7f060708;
    public static final int show_all_selected_black = 0x7f060709;
    public static final int show_all_selected_white = 0x7f06070a;
    public static final int show_all_unselected_black = 0x7f06070b;
    public static final int show_all_unselected_white = 0x7f06070c;
    public static final int single_bgground_detail_b = 0x7f06070d;
    public static final int single_bgground_detail_w = 0x7f06070e;
    public static final int single_choice_background_color_black = 0x7f06070f;
    public static final int single_choice_background_color_white = 0x7f060710;
    public static final int special_key_white_bg = 0x7f060711;
    public static final int speed_lite_color_b;
    public static final int speed_lite_color_w = 0x7f060713;
    public static final int speed_normal_color_b = 0x7f060714;
    public static final int speed_normal_color_w = 0x7f060715;
    public static final int speed_test_background = 0x7f060716;
    public static final int speed_test_background_black = 0x7f060717;
    public static final int speed_test_background_white = 0x7f060718;
    public static final int speed_test_button_retry = 0x7f060719;
    public static final int speed_test_button_retry_black = 0x7f06071a;
    public static final int speed_test_button_retry_white = 0x7f06071b;
    public static final int speed_test_card_background = 0x7f06071c;
    public static final int speed_test_card_background_black = 0x7f06071d;
    public static final int speed_test_card_background_white = 0x7f06071e;
    public static final int speed_test_error = 0x7f06071f;
    public static final int speed_test_error_black = 0x7f060720;
    public static final int speed_test_error_white = 0x7f060721;
    public static final int speed_test_success = 0x7f060722;
    public static final int speed_test_success_black = 0x7f060723;
    public static final int speed_test_success_white = 0x7f060724;
    public static final int speed_test_text_hint = 0x7f060725;
    public static final int speed_test_text_hint_black = 0x7f060726;
    public static final int speed_test_text_hint_white = 0x7f060727;
    public static final int speed_test_text_primary = 0x7f060728;
    public static final int speed_test_text_primary_black = 0x7f060729;
    public static final int speed_test_text_primary_white = 0x7f06072a;
    public static final int speed_test_text_secondary = 0x7f06072b;
    public static final int speed_test_text_secondary_black = 0x7f06072c;
    public static final int speed_test_text_secondary_white = 0x7f06072d;
    public static final int status_text = 0x7f06072e;
    public static final int status_view = 0x7f06072f;
    public static final int stock_color;
    public static final int stockname_color_black;
    public static final int stockname_color_white;
    public static final int strate_detail_item1_color = 0x7f060733;
    public static final int strate_item_bg_color = 0x7f060734;
    public static final int strate_txt_dark_color = 0x7f060735;
    public static final int strate_welcom_txt_color = 0x7f060736;
    /**
     * Values 0x7f060737 and 0x7f060738 lie between strate_welcom_txt_color at 0x7f060736 and this
     * key, and no name here holds them.
     */
    public static final int support_recycler_color_loading_color1 = 0x7f060739;
    public static final int support_recycler_color_loading_color2 = 0x7f06073a;
    public static final int support_recycler_color_loading_color3 = 0x7f06073b;
    public static final int support_recycler_color_text_gray = 0x7f06073c;
    public static final int switch_thumb_disabled_material_dark = 0x7f06073d;
    public static final int switch_thumb_disabled_material_light = 0x7f06073e;
    public static final int switch_thumb_material_dark = 0x7f06073f;
    public static final int switch_thumb_material_light = 0x7f060740;
    public static final int switch_thumb_normal_material_dark = 0x7f060741;
    public static final int switch_thumb_normal_material_light = 0x7f060742;
    public static final int tab_background_b = 0x7f060743;
    public static final int tab_background_w = 0x7f060744;
    public static final int tab_bg_color_black = 0x7f060745;
    public static final int tab_bg_color_selected_b = 0x7f060746;
    public static final int tab_bg_color_selected_w = 0x7f060747;
    public static final int tab_bg_color_white = 0x7f060748;
    public static final int tab_col_blue = 0x7f060749;
    public static final int tab_col_def_txt = 0x7f06074a;
    public static final int tab_col_def_txt_c = 0x7f06074b;
    public static final int tab_col_green = 0x7f06074c;
    public static final int tab_col_orange = 0x7f06074d;
    public static final int tab_col_purple = 0x7f06074e;
    public static final int tab_col_red = 0x7f06074f;
    public static final int tab_col_yellow;
    public static final int tab_select_color = 0x7f060751;
    public static final int tab_text_color_b = 0x7f060752;
    public static final int tab_text_color_selected = 0x7f060753;
    public static final int tab_text_color_w = 0x7f060754;
    public static final int tab_txt_red = 0x7f060755;
    public static final int table_bg_color = 0x7f060756;
    public static final int table_border_line_color = 0x7f060757;
    public static final int table_value = 0x7f060758;
    public static final int tallest_list_divider_color = 0x7f060759;
    public static final int teal_200 = 0x7f06075a;
    public static final int teal_700 = 0x7f06075b;
    public static final int test_color = 0x7f06075c;
    public static final int test_mtrl_calendar_day = 0x7f06075d;
    public static final int test_mtrl_calendar_day_selected = 0x7f06075e;
    public static final int text_bg_color = 0x7f06075f;
    public static final int text_color_1_black;
    public static final int text_color_1_white;
    public static final int text_color_accent = 0x7f060762;
    public static final int text_color_estate_b = 0x7f060763;
    public static final int text_color_estate_w = 0x7f060764;
    public static final int text_color_finance_b = 0x7f060765;
    public static final int text_color_finance_w = 0x7f060766;
    public static final int text_color_normal_b = 0x7f060767;
    public static final int text_color_normal_w = 0x7f060768;
    public static final int text_color_nothing_b = 0x7f060769;
    public static final int text_color_nothing_w = 0x7f06076a;
    public static final int text_color_smi_b = 0x7f06076b;
    public static final int text_color_smi_w = 0x7f06076c;
    public static final int text_credit_black = 0x7f06076d;
    public static final int text_credit_white = 0x7f06076e;
    public static final int text_gray_white = 0x7f06076f;
    public static final int text_gray_white_dark = 0x7f060770;
    public static final int text_label_default_b = 0x7f060771;
    public static final int text_label_default_w = 0x7f060772;
    public static final int text_orange = 0x7f060773;
    public static final int textcolor_more_b = 0x7f060774;
    public static final int textcolor_more_w = 0x7f060775;
    public static final int theme_bule = 0x7f060776;
    public static final int title_tab_txt_selector_b;
    public static final int title_tab_txt_selector_w;
    public static final int toast_bg_black = 0x7f060779;
    public static final int toast_icon_black = 0x7f06077a;
    public static final int toast_text_black = 0x7f06077b;
    public static final int tooltip_background_dark = 0x7f06077c;
    public static final int tooltip_background_light = 0x7f06077d;
    public static final int top_textColor = 0x7f06077e;
    public static final int topmanage_bg = 0x7f06077f;
    /**
     * The sequence skips from topmanage_bg at 0x7f06077f to 0x7f060783. Three values, 0x7f060780
     * to 0x7f060782, have no name in this class.
     */
    public static final int translucent = 0x7f060783;
    public static final int translucent_background;
    public static final int transparent;
    /**
     * This is the highest initialized value shown, 0x7f060786. A range check built from the first
     * and last keys here, 0x7f0605df to 0x7f060786, covers 424 values. Some of those values belong
     * to none of these names, so being in range does not make a value one of these keys.
     */
    public static final int trend_bg = 0x7f060786;
}
