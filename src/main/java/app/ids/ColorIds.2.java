package app.ids;

/**
 * Holds only static int constants, one per name. Every initialized value here is distinct, and
 * each one is one greater than the value above it when the fields are read in name order, from
 * 2131100080 at dim_foreground_material_dark up to 2131100468 at info_text_label_default_b. A
 * constant with a literal initializer is a compile-time constant. Java copies its value into each
 * class compiled against it, so changing a number here only reaches callers after they are
 * recompiled. The same property lets these names serve as switch case labels.
 */
public final class ColorIds {

    /**
     * The _dark and _light variants of a name sit on adjacent values, here 2131100080 and
     * 2131100081. They are still two separate ids, so each caller must pick one explicitly.
     */
    public static final int dim_foreground_material_dark = 2131100080;

    public static final int dim_foreground_material_light = 2131100081;

    public static final int divider_color = 2131100082;

    public static final int divider_color_thin = 2131100083;

    /**
     * The name mixes case, and Java names are case-sensitive, so references must write downRow
     * with the capital R. Its value 2131100084 still follows the name-order sequence between
     * divider_color_thin and draw_board_mask.
     */
    public static final int downRow = 2131100084;

    public static final int draw_board_mask = 2131100085;

    public static final int draw_board_tab_txt_selector = 2131100086;

    public static final int drop_down_selected = 2131100087;

    public static final int drop_down_unselected = 2131100088;

    /**
     * Color For Eco.
     */
    public static final int eco_value_color_b;

    /**
     * Color For Eco.
     */
    public static final int eco_value_color_w;

    public static final int economy_color = 2131100091;

    public static final int em_indicator_normal = 2131100092;

    public static final int em_indicator_select = 2131100093;

    public static final int emojicon_tab_nomal = 2131100094;

    public static final int emojicon_tab_selected = 2131100095;

    /**
     * The same text ordering applies here: emui_color_gray_10 (2131100097) sits between
     * emui_color_gray_1 (2131100096) and emui_color_gray_7 (2131100098). Do not assume a larger
     * suffix means a larger value.
     */
    public static final int emui_color_gray_1 = 2131100096;

    public static final int emui_color_gray_10 = 2131100097;

    public static final int emui_color_gray_7 = 2131100098;

    public static final int encode_view = 2131100099;

    public static final int enterprise_green = 2131100100;

    public static final int enterprise_red = 2131100101;

    /**
     * The material_dark and material_light names in this class always come in pairs on consecutive
     * values, dark first, as with 2131100102 and 2131100103 here.
     */
    public static final int error_color_material_dark = 2131100102;

    public static final int error_color_material_light = 2131100103;

    public static final int estimate_line_black = 2131100104;

    public static final int estimate_line_white = 2131100105;

    public static final int exlist_title_bg_black = 2131100106;

    public static final int exlist_title_bg_white = 2131100107;

    public static final int exlist_title_txt_black = 2131100108;

    public static final int exlist_title_txt_white = 2131100109;

    public static final int exo_edit_mode_background_color = 2131100110;

    public static final int exo_error_message_background_color = 2131100111;

    /**
     * Here _b and _w mark the two variants rather than _black and _white; both suffix styles
     * appear in this class. f5_active_seat_header_b is 2131100112 and f5_active_seat_header_w is
     * 2131100113.
     */
    public static final int f5_active_seat_header_b = 2131100112;

    public static final int f5_active_seat_header_w = 2131100113;

    public static final int f5_blue = 2131100114;

    /**
     * black.
     */
    public static final int f5_bnond_pop_view_black = 2131100115;

    /**
     * white.
     */
    public static final int f5_bnond_pop_view_white = 2131100116;

    /**
     * Every f5_bond_kungfu_ name with a _black or _white suffix, or _b and _w for the text colors,
     * has its partner on the next value. The one exception is f5_bond_kungfu_no_match_point at
     * 2131100121, which stands alone.
     */
    public static final int f5_bond_kungfu_common_font_black = 2131100117;

    public static final int f5_bond_kungfu_common_font_white = 2131100118;

    public static final int f5_bond_kungfu_estimate_line_black = 2131100119;

    public static final int f5_bond_kungfu_estimate_line_white = 2131100120;

    public static final int f5_bond_kungfu_no_match_point = 2131100121;

    public static final int f5_bond_kungfu_overlap_line_black = 2131100122;

    public static final int f5_bond_kungfu_overlap_line_white = 2131100123;

    public static final int f5_bond_kungfu_overseas_legend_bg_black = 2131100124;

    public static final int f5_bond_kungfu_overseas_legend_bg_white = 2131100125;

    public static final int f5_bond_kungfu_overseas_line_price_black = 2131100126;

    public static final int f5_bond_kungfu_overseas_line_price_white = 2131100127;

    public static final int f5_bond_kungfu_overseas_line_spread_black = 2131100128;

    public static final int f5_bond_kungfu_overseas_line_spread_white = 2131100129;

    public static final int f5_bond_kungfu_overseas_line_ytm_black = 2131100130;

    public static final int f5_bond_kungfu_overseas_line_ytm_white = 2131100131;

    public static final int f5_bond_kungfu_text_color_estate_b = 2131100132;

    public static final int f5_bond_kungfu_text_color_estate_w = 2131100133;

    public static final int f5_bond_kungfu_text_color_finance_b = 2131100134;

    public static final int f5_bond_kungfu_text_color_finance_w = 2131100135;

    public static final int f5_bond_kungfu_text_color_normal_b = 2131100136;

    public static final int f5_bond_kungfu_text_color_normal_w = 2131100137;

    public static final int f5_bond_kungfu_text_color_nothing_b = 2131100138;

    public static final int f5_bond_kungfu_text_color_nothing_w = 2131100139;

    public static final int f5_bond_kungfu_text_color_smi_b = 2131100140;

    public static final int f5_bond_kungfu_text_color_smi_w = 2131100141;

    public static final int f5_bond_kungfu_trend_line_black = 2131100142;

    public static final int f5_bond_kungfu_trend_line_white = 2131100143;

    public static final int f5_bottom_operate_text_color = 2131100144;

    public static final int f5_chart_paint_text = 2131100145;

    public static final int f5_check_txt_selector_color_b = 2131100146;

    public static final int f5_check_txt_selector_color_w = 2131100147;

    public static final int f5_color_buy_selector = 2131100148;

    public static final int f5_color_event_blue = 2131100149;

    public static final int f5_common_list_code_text = 2131100150;

    public static final int f5_daily_briefing_stroke = 2131100151;

    public static final int f5_danmaku_text = 2131100152;

    public static final int f5_flash_trade_select_hold_black = 2131100153;

    public static final int f5_flash_trade_select_hold_white = 2131100154;

    /**
     * 资金流入颜色.
     */
    public static final int f5_flow_in_black = 2131100155;

    /**
     * 资金流入颜色.
     */
    public static final int f5_flow_in_white = 2131100156;

    /**
     * 资金流出颜色.
     */
    public static final int f5_flow_out_black = 2131100157;

    /**
     * 资金流出颜色.
     */
    public static final int f5_flow_out_white = 2131100158;

    /**
     * The f5_grade_ fields and the grade_ fields at the lower block share suffixes but not values;
     * for example, f5_grade_green_1 is 2131100159 and grade_green_1 is 2131100284. They are
     * different ids, and one cannot stand in for the other.
     */
    public static final int f5_grade_green_1 = 2131100159;

    public static final int f5_grade_green_2 = 2131100160;

    public static final int f5_grade_red_1 = 2131100161;

    public static final int f5_grade_red_2 = 2131100162;

    public static final int f5_grade_red_3 = 2131100163;

    public static final int f5_handicap_back = 2131100164;

    public static final int f5_heavy_canbuy_color = 2131100165;

    public static final int f5_heavy_color_buy_selector = 2131100166;

    public static final int f5_heavy_notbuy_color = 2131100167;

    public static final int f5_indicator_title_black = 2131100168;

    public static final int f5_indicator_title_white = 2131100169;

    public static final int f5_list_divider_color_black = 2131100170;

    public static final int f5_list_divider_color_white = 2131100171;

    public static final int f5_news_year = 2131100172;

    public static final int f5_paint_text = 2131100173;

    public static final int f5_plate_line_color = 2131100174;

    public static final int f5_red = 2131100175;

    /**
     * The six green and six red entries run without gaps. f5_sector_item_bg_green_n equals
     * 2131100175 + n and f5_sector_item_bg_red_n equals 2131100181 + n for n from 1 to 6, so
     * green_6 is 2131100181 and red_1 is 2131100182.
     */
    public static final int f5_sector_item_bg_green_1 = 2131100176;

    public static final int f5_sector_item_bg_green_2 = 2131100177;

    public static final int f5_sector_item_bg_green_3 = 2131100178;

    public static final int f5_sector_item_bg_green_4 = 2131100179;

    public static final int f5_sector_item_bg_green_5 = 2131100180;

    public static final int f5_sector_item_bg_green_6 = 2131100181;

    public static final int f5_sector_item_bg_red_1 = 2131100182;

    public static final int f5_sector_item_bg_red_2 = 2131100183;

    public static final int f5_sector_item_bg_red_3 = 2131100184;

    public static final int f5_sector_item_bg_red_4 = 2131100185;

    public static final int f5_sector_item_bg_red_5 = 2131100186;

    public static final int f5_sector_item_bg_red_6 = 2131100187;

    public static final int f5_sector_item_text_common_white = 2131100188;

    public static final int f5_sector_item_text_green_1 = 2131100189;

    public static final int f5_sector_item_text_green_2 = 2131100190;

    public static final int f5_sector_item_text_red = 2131100191;

    public static final int f5_share_black_bg = 2131100192;

    public static final int f5_share_white_bg;

    public static final int f5_sub_title_text = 2131100194;

    public static final int f5_tab_fund_driver_white = 2131100195;

    public static final int f5_text_black = 2131100196;

    public static final int f5_tip = 2131100197;

    public static final int f5_tip_bg = 2131100198;

    /**
     * F9.
     */
    public static final int f9_bg_b = 2131100199;

    /**
     * F9.
     */
    public static final int f9_bg_choose_normal_black = 2131100200;

    /**
     * F9.
     */
    public static final int f9_bg_choose_normal_white = 2131100201;

    /**
     * This pairs with f9_bg_choose_select_white on the next value, 2131100203, in the same way
     * f9_bg_choose_normal_black and f9_bg_choose_normal_white pair on 2131100200 and 2131100201.
     */
    public static final int f9_bg_choose_select_black = 2131100202;

    public static final int f9_bg_choose_select_white = 2131100203;

    /**
     * F9.
     */
    public static final int f9_bg_w = 2131100204;

    public static final int f9_blank_white_c = 2131100205;

    public static final int f9_bottom_textColor = 2131100206;

    public static final int f9_catalogue_txt_color = 2131100207;

    public static final int f9_catalogue_txt_color_b = 2131100208;

    public static final int f9_eps_line = 2131100209;

    /**
     * F9.
     */
    public static final int f9_footer_b = 2131100210;

    /**
     * F9.
     */
    public static final int f9_footer_w = 2131100211;

    public static final int f9_group_b = 2131100212;

    /**
     * F9.
     */
    public static final int f9_group_background_b = 2131100213;

    /**
     * F9.
     */
    public static final int f9_group_background_w = 2131100214;

    public static final int f9_group_w = 2131100215;

    /**
     * F9.
     */
    public static final int f9_header_b = 2131100216;

    /**
     * F9.
     */
    public static final int f9_header_w = 2131100217;

    public static final int f9_item_b = 2131100218;

    public static final int f9_item_w = 2131100219;

    /**
     * F9.
     */
    public static final int f9_news_time_txt_black = 2131100220;

    /**
     * F9.
     */
    public static final int f9_news_time_txt_white = 2131100221;

    public static final int f9_post_btn_delete_selector = 2131100222;

    public static final int f9_search_bg = 2131100223;

    public static final int f9_selector_color_b = 2131100224;

    public static final int f9_selector_color_w = 2131100225;

    public static final int f9_tv_choose_black = 2131100226;

    public static final int f9_tv_choose_white = 2131100227;

    public static final int filter_item_text_color = 2131100228;

    public static final int finance_model_belowLine_black = 2131100229;

    public static final int finance_model_belowLine_white = 2131100230;

    public static final int finance_model_topLine_black = 2131100231;

    public static final int finance_model_topLine_white = 2131100232;

    public static final int finance_naviga_bg = 2131100233;

    public static final int find_line_color_black = 2131100234;

    public static final int find_line_color_white = 2131100235;

    public static final int find_sep_color_black = 2131100236;

    public static final int find_sep_color_white = 2131100237;

    public static final int find_space_bg_color_black;

    public static final int find_space_bg_color_white;

    public static final int find_text1_color_black = 2131100240;

    public static final int find_text1_color_white = 2131100241;

    public static final int fixed_list_title_bg_black;

    public static final int fixed_list_title_bg_black_select = 2131100243;

    public static final int fixed_list_title_bg_white;

    public static final int fixed_list_title_bg_white_select = 2131100245;

    public static final int fixed_list_title_text_black;

    public static final int fixed_list_title_text_white;

    /**
     * 资金流入颜色.
     */
    public static final int flow_in_black = 2131100248;

    /**
     * 资金流入颜色.
     */
    public static final int flow_in_white = 2131100249;

    /**
     * 资金流出颜色.
     */
    public static final int flow_out_black = 2131100250;

    /**
     * 资金流出颜色.
     */
    public static final int flow_out_white = 2131100251;

    /**
     * 字体颜色.
     */
    public static final int font_color_1 = 2131100252;

    /**
     * The counterpart of font_color_1 (2131100252) is this _w field at 2131100253. In the
     * font_color_ series the unsuffixed name takes the place that _b or _black takes elsewhere.
     * The pattern repeats through font_color_6 and font_color_green.
     */
    public static final int font_color_1_w = 2131100253;

    public static final int font_color_2 = 2131100254;

    public static final int font_color_2_w = 2131100255;

    public static final int font_color_3 = 2131100256;

    public static final int font_color_3_w = 2131100257;

    public static final int font_color_4 = 2131100258;

    public static final int font_color_4_w = 2131100259;

    public static final int font_color_5 = 2131100260;

    public static final int font_color_5_w = 2131100261;

    public static final int font_color_6 = 2131100262;

    public static final int font_color_6_w = 2131100263;

    public static final int font_color_green = 2131100264;

    public static final int font_color_green_w = 2131100265;

    public static final int font_color_red;

    public static final int font_color_red_w;

    public static final int forecast_textColor_black = 2131100268;

    public static final int forecast_textColor_white = 2131100269;

    /**
     * This is distinct from dim_foreground_material_dark (2131100080) even though the names
     * overlap. Its value is 2131100270, and the _light variant follows at 2131100271.
     */
    public static final int foreground_material_dark = 2131100270;

    public static final int foreground_material_light = 2131100271;

    /**
     * Three related ids with distinct values: fundCode_normal 2131100272, fundCode_normal_b
     * 2131100273 and fundCode_normal_w 2131100274. The unsuffixed one does not equal either
     * suffixed one.
     */
    public static final int fundCode_normal = 2131100272;

    public static final int fundCode_normal_b = 2131100273;

    public static final int fundCode_normal_w = 2131100274;

    public static final int fundName_large = 2131100275;

    public static final int fund_holders_structure_text_color_b = 2131100276;

    public static final int fund_holders_structure_text_color_w = 2131100277;

    public static final int fund_textColor_b = 2131100278;

    public static final int fund_textColor_w;

    public static final int fund_trend_line_color = 2131100280;

    public static final int fund_valueColor_b;

    public static final int fund_valueColor_w = 2131100282;

    public static final int gap_bg_color_white;

    /**
     * These carry the same suffixes as the f5_grade_ block but have their own values, starting at
     * 2131100284. The fields described as 资金流入颜色 or 资金流出颜色 likewise exist twice: f5_flow_in_black
     * is 2131100155 while flow_in_black is 2131100248.
     */
    public static final int grade_green_1 = 2131100284;

    public static final int grade_green_2 = 2131100285;

    public static final int grade_red_1 = 2131100286;

    public static final int grade_red_2 = 2131100287;

    public static final int grade_red_3 = 2131100288;

    public static final int grail_bg_b = 2131100289;

    public static final int grail_bg_w = 2131100290;

    public static final int grail_line_b = 2131100291;

    public static final int grail_line_w = 2131100292;

    public static final int grail_name_b = 2131100293;

    public static final int grail_name_w = 2131100294;

    public static final int gray = 2131100295;

    public static final int green_color = 2131100296;

    public static final int green_down = 2131100297;

    public static final int green_transparent = 2131100298;

    /**
     * Only _black variants of the grid_picker_ ids appear in this class. No _white name is
     * declared for any of them.
     */
    public static final int grid_picker_bg_selected_black = 2131100299;

    public static final int grid_picker_bg_unselected_black = 2131100300;

    public static final int grid_picker_text2_selected_black = 2131100301;

    public static final int grid_picker_text2_unselected_black = 2131100302;

    public static final int grid_picker_text_selected_black = 2131100303;

    public static final int grid_picker_text_unselected_black = 2131100304;

    public static final int grid_state_focused = 2131100305;

    /**
     * 隐私管理取消按钮背景颜色.
     */
    public static final int gt_one_login_auth_dialog_disagree_btn_normal = 2131100306;

    /**
     * 隐私管理取消按钮点击状态背景颜色.
     */
    public static final int gt_one_login_auth_dialog_disagree_btn_pressed = 2131100307;

    /**
     * 一键登录背景颜色.
     */
    public static final int gt_one_login_bg_color = 2131100308;

    /**
     * 隐私管理同意按钮背景颜色.
     */
    public static final int gt_one_login_btn_normal_color = 2131100309;

    /**
     * 隐私管理同意按钮点击状态背景颜色.
     */
    public static final int gt_one_login_btn_pressed_color = 2131100310;

    /**
     * 协议复选框未选中状态背景颜色.
     */
    public static final int gt_one_login_btn_unchecked_normal_color = 2131100311;

    /**
     * 协议复选框点击状态背景颜色.
     */
    public static final int gt_one_login_btn_unchecked_pressed_color = 2131100312;

    /**
     * 导航栏背景颜色.
     */
    public static final int gt_one_login_nav_color = 2131100313;

    /**
     * 导航栏字体颜色.
     */
    public static final int gt_one_login_nav_text_color = 2131100314;

    /**
     * 手机号字体颜色.
     */
    public static final int gt_one_login_number_color = 2131100315;

    /**
     * 口号字体颜色.
     */
    public static final int gt_one_login_slogan_text_color = 2131100316;

    /**
     * 切换账号字体颜色.
     */
    public static final int gt_one_login_switch_text_color = 2131100317;

    /**
     * The _b variant comes first and the _w variant follows one higher, 2131100318 and 2131100319.
     */
    public static final int header_text_color_b = 2131100318;

    public static final int header_text_color_w = 2131100319;

    public static final int help_button_view = 2131100320;

    public static final int help_view = 2131100321;

    public static final int highlighted_text_material_dark = 2131100322;

    public static final int highlighted_text_material_light = 2131100323;

    public static final int hint_gray = 2131100324;

    public static final int history_content_color = 2131100325;

    public static final int history_title_color = 2131100326;

    public static final int home_item_label_color_black = 2131100327;

    public static final int home_item_label_color_white = 2131100328;

    public static final int home_title_line_color;

    public static final int home_wind_esg_content_black = 2131100330;

    public static final int home_wind_esg_content_white;

    public static final int home_wind_esg_line_color_black = 2131100332;

    public static final int home_wind_esg_second_title_color_black = 2131100333;

    public static final int home_wind_esg_title_color_black;

    public static final int hor_testFont = 2131100335;

    public static final int hot_3c_ended_color = 2131100336;

    public static final int hot_3c_live_color;

    public static final int hot_3c_live_red_color = 2131100338;

    public static final int hot_3c_pending_color;

    public static final int hot_search_background_color_black;

    public static final int hot_search_bg_black;

    public static final int hot_search_bg_white;

    public static final int hui_color_title = 2131100343;

    public static final int ic_back_press = 2131100344;

    /**
     * Names sort as text, not by their numeric suffix, and the values follow that text order. So
     * ijk_color_blue_50 holds 2131100349, which falls between ijk_color_blue_400 (2131100348) and
     * ijk_color_blue_500 (2131100350), not below ijk_color_blue_100 (2131100345).
     */
    public static final int ijk_color_blue_100 = 2131100345;

    public static final int ijk_color_blue_200 = 2131100346;

    public static final int ijk_color_blue_300 = 2131100347;

    public static final int ijk_color_blue_400 = 2131100348;

    public static final int ijk_color_blue_50 = 2131100349;

    public static final int ijk_color_blue_500 = 2131100350;

    public static final int ijk_color_blue_600 = 2131100351;

    public static final int ijk_color_blue_700 = 2131100352;

    public static final int ijk_color_blue_800 = 2131100353;

    public static final int ijk_color_blue_900 = 2131100354;

    public static final int ijk_color_blue_main = 2131100355;

    public static final int ijk_transparent_dark = 2131100356;

    public static final int im_bg_alert_dark = 2131100357;

    public static final int im_bg_alert_light = 2131100358;

    public static final int im_bg_bottom_action_dark;

    public static final int im_bg_bottom_action_light;

    public static final int im_bg_bubble_dark = 2131100361;

    public static final int im_bg_bubble_light = 2131100362;

    public static final int im_bg_bubble_selected_dark = 2131100363;

    public static final int im_bg_bubble_selected_light = 2131100364;

    public static final int im_bg_edit_dark = 2131100365;

    public static final int im_bg_edit_light = 2131100366;

    public static final int im_bg_emoji_delete_button_dark = 2131100367;

    public static final int im_bg_emoji_delete_button_light = 2131100368;

    public static final int im_bg_emoji_selected_dark = 2131100369;

    public static final int im_bg_emoji_selected_light = 2131100370;

    public static final int im_bg_file_dark = 2131100371;

    public static final int im_bg_file_item_dark = 2131100372;

    public static final int im_bg_file_item_light = 2131100373;

    public static final int im_bg_file_light = 2131100374;

    public static final int im_bg_float_dark = 2131100375;

    public static final int im_bg_float_light = 2131100376;

    public static final int im_bg_fun_page_dark = 2131100377;

    public static final int im_bg_fun_page_light = 2131100378;

    public static final int im_bg_index_dark = 2131100379;

    public static final int im_bg_index_light = 2131100380;

    public static final int im_bg_info_dark = 2131100381;

    public static final int im_bg_info_light = 2131100382;

    public static final int im_bg_input_dark = 2131100383;

    public static final int im_bg_input_light = 2131100384;

    public static final int im_bg_item_normal_dark = 2131100385;

    public static final int im_bg_item_normal_light = 2131100386;

    public static final int im_bg_item_selected_dark = 2131100387;

    public static final int im_bg_item_selected_light = 2131100388;

    public static final int im_bg_item_top_dark = 2131100389;

    public static final int im_bg_item_top_light = 2131100390;

    public static final int im_bg_new_message_dark = 2131100391;

    public static final int im_bg_new_message_light = 2131100392;

    public static final int im_bg_page_dark = 2131100393;

    public static final int im_bg_page_light;

    public static final int im_bg_search_dark = 2131100395;

    public static final int im_bg_search_light = 2131100396;

    public static final int im_bg_short_clickable_button_hollow_dark = 2131100397;

    public static final int im_bg_short_clickable_button_hollow_light = 2131100398;

    public static final int im_bg_short_clickable_button_solid_dark = 2131100399;

    public static final int im_bg_short_clickable_button_solid_light = 2131100400;

    public static final int im_bg_speak_dark = 2131100401;

    public static final int im_bg_speak_light = 2131100402;

    public static final int im_div_one_dark = 2131100403;

    public static final int im_div_one_light = 2131100404;

    public static final int im_div_two_dark = 2131100405;

    public static final int im_div_two_light = 2131100406;

    public static final int im_text_alert_dark = 2131100407;

    public static final int im_text_alert_light = 2131100408;

    public static final int im_text_bottom_action_dark = 2131100409;

    public static final int im_text_bottom_action_light = 2131100410;

    public static final int im_text_disable_dark = 2131100411;

    public static final int im_text_disable_light = 2131100412;

    public static final int im_text_float_dark = 2131100413;

    public static final int im_text_float_light = 2131100414;

    public static final int im_text_index_dark = 2131100415;

    public static final int im_text_index_light = 2131100416;

    public static final int im_text_long_delete_button_dark = 2131100417;

    public static final int im_text_long_delete_button_light = 2131100418;

    public static final int im_text_long_normal_button_dark = 2131100419;

    public static final int im_text_long_normal_button_light = 2131100420;

    public static final int im_text_main_dark = 2131100421;

    public static final int im_text_main_light;

    public static final int im_text_new_message_dark = 2131100423;

    public static final int im_text_new_message_light = 2131100424;

    public static final int im_text_search_hint_dark = 2131100425;

    public static final int im_text_search_hint_light = 2131100426;

    public static final int im_text_secondary_dark = 2131100427;

    public static final int im_text_secondary_light;

    public static final int im_text_short_clickable_button_hollow_dark = 2131100429;

    public static final int im_text_short_clickable_button_hollow_light = 2131100430;

    public static final int im_text_short_clickable_button_solid_dark = 2131100431;

    public static final int im_text_short_clickable_button_solid_light = 2131100432;

    public static final int im_text_speak_dark = 2131100433;

    public static final int im_text_speak_light = 2131100434;

    public static final int im_voice_call_background = 2131100435;

    public static final int image_color_accent = 2131100436;

    public static final int image_color_black = 2131100437;

    public static final int image_color_blue = 2131100438;

    public static final int image_color_cyan = 2131100439;

    public static final int image_color_primary = 2131100440;

    public static final int image_color_red = 2131100441;

    public static final int image_color_white = 2131100442;

    public static final int image_color_yellow = 2131100443;

    public static final int index_analysis_color_b = 2131100444;

    public static final int index_analysis_color_w = 2131100445;

    /**
     * The value jumps from 2131100445 on index_analysis_color_w to 2131100448 here, and no field
     * in this class holds 2131100446 or 2131100447. The name is used as spelled, with "indudtry".
     * The industry_ fields below are separate constants with their own values.
     */
    public static final int indudtry_left_list_item_bg_black = 2131100448;

    public static final int indudtry_left_list_item_bg_white = 2131100449;

    public static final int industry_bg_color_1_black;

    public static final int industry_bg_color_1_white;

    public static final int industry_bg_color_2_black;

    public static final int industry_bg_color_2_white;

    public static final int industry_bg_color_3_black = 2131100454;

    public static final int industry_bg_color_3_white = 2131100455;

    public static final int industry_group_header_bg_black = 2131100456;

    public static final int industry_group_header_bg_white = 2131100457;

    public static final int industry_select_bg_black = 2131100458;

    public static final int industry_select_bg_white = 2131100459;

    public static final int info_live_news_time_txt_black = 2131100460;

    public static final int info_live_news_time_txt_white = 2131100461;

    public static final int info_selector_news_font_item = 2131100462;

    public static final int info_selector_news_show_all_font_item = 2131100463;

    public static final int info_show_all_selected_black = 2131100464;

    public static final int info_show_all_selected_white = 2131100465;

    public static final int info_show_all_unselected_black = 2131100466;

    public static final int info_show_all_unselected_white = 2131100467;

    public static final int info_text_label_default_b = 2131100468;
}
