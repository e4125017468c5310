package app.ids;

/**
 * 颜色资源 ID 类。
 */
public final class ColorIds {
    /**
     * Fields without an initializer are blank finals. Each must be assigned exactly once in the
     * static block below. Adding an initializer here as well, or a second assignment there, will
     * not compile. They are not compile-time constants, so callers read them at run time and
     * cannot use them as switch case labels or annotation values.
     */
    public static final int adf_list_divider_color_black;
    public static final int adf_list_divider_color_white;
    public static final int app_item_name_black;
    public static final int app_item_name_white;
    public static final int app_name_color_black;
    public static final int app_name_color_white;
    public static final int bg_black_color;
    public static final int bg_card_color_black;
    public static final int bg_color_normal_white;
    public static final int bg_hot_card_b;
    public static final int bg_hot_card_w;
    public static final int bg_white_color;
    public static final int black;
    public static final int black_gray;
    public static final int bond_gj_color;
    public static final int bond_gl_color;
    public static final int bond_pa_color;
    public static final int bond_st_color;
    public static final int bond_trend_dot_color;
    public static final int bond_xt_color;
    public static final int bond_zc_color;
    public static final int cal_cursor_b;
    public static final int cal_cursor_w;
    public static final int cal_grey_text;
    public static final int calendar_selected;
    public static final int chart_divider_color_white;
    public static final int color_black;
    public static final int color_black_light_black;
    public static final int color_black_light_white;
    public static final int color_blue_style;
    public static final int color_gray_light;
    public static final int color_line_setting_black;
    public static final int color_line_setting_white;
    public static final int color_select_red;
    public static final int color_txt_blue;
    public static final int color_txt_blue_w;
    public static final int color_white;
    public static final int common_color;
    public static final int common_lite_text_b;
    public static final int common_lite_text_w;
    public static final int common_normal_text_b;
    public static final int common_normal_text_w;
    public static final int common_sub_title_text_color_black;
    public static final int common_sub_title_text_color_white;
    public static final int common_tab_view_bg;
    public static final int default_base_title_color_b;
    public static final int default_base_title_color_w;
    public static final int default_black_color;
    public static final int default_cloud_title_b;
    public static final int default_cloud_title_w;
    public static final int default_cloud_value_b;
    public static final int default_cloud_value_w;
    public static final int default_f5_bottom_toolbar_text_color_w;
    public static final int default_hint_color_b;
    public static final int default_hint_color_w;
    public static final int default_news_content_b;
    public static final int default_news_content_w;
    public static final int default_txt_blue_b;
    public static final int default_txt_blue_w;
    public static final int default_txt_color_b_3;
    public static final int default_txt_color_w_3;
    public static final int default_white_color;
    public static final int eco_value_color_b;
    public static final int eco_value_color_w;
    public static final int f5_share_white_bg;
    public static final int find_space_bg_color_black;
    public static final int find_space_bg_color_white;
    public static final int fixed_list_title_bg_black;
    public static final int fixed_list_title_bg_white;
    public static final int fixed_list_title_text_black;
    public static final int fixed_list_title_text_white;
    public static final int font_color_red;
    public static final int font_color_red_w;
    public static final int fund_textColor_w;
    public static final int fund_valueColor_b;
    public static final int gap_bg_color_white;
    public static final int home_title_line_color;
    public static final int home_wind_esg_content_white;
    public static final int home_wind_esg_title_color_black;
    public static final int hot_3c_live_color;
    public static final int hot_3c_pending_color;
    public static final int hot_search_background_color_black;
    public static final int hot_search_bg_black;
    public static final int hot_search_bg_white;
    public static final int im_bg_bottom_action_dark;
    public static final int im_bg_bottom_action_light;
    public static final int im_bg_page_light;
    public static final int im_text_main_light;
    public static final int im_text_secondary_light;
    public static final int industry_bg_color_1_black;
    public static final int industry_bg_color_1_white;
    public static final int industry_bg_color_2_black;
    public static final int industry_bg_color_2_white;
    public static final int item_bg_gray;
    public static final int iwind_gray;
    public static final int label_risk_high_b;
    public static final int label_risk_high_w;
    public static final int label_risk_low_b;
    public static final int label_risk_low_w;
    public static final int label_risk_medium_b;
    public static final int label_risk_medium_w;
    public static final int law_search_background_black;
    public static final int law_search_background_white;
    public static final int listview_divider;
    public static final int login_color_131313;
    public static final int login_color_dddddd;
    public static final int meeting_color;
    public static final int meeting_header_text_color_normal;
    public static final int meeting_scroll_line;
    public static final int news_abstruct_color;
    public static final int normal_color;
    public static final int opt_money_flow_name_black;
    public static final int opt_money_flow_name_white;
    public static final int rainbow1_bg_normal_color_w;
    public static final int rainbow4_bg_selected_color_w;
    public static final int rainbow_normal_three_text_b;
    public static final int red;
    public static final int red_bg_for_stock;
    public static final int red_color;
    public static final int replay_cy_enable_color;
    public static final int replay_hs_300_enable_color;
    public static final int replay_hy_enable_color;
    public static final int replay_sz_enable_color;
    public static final int replay_zz1000_enable_color;
    public static final int replay_zz500_enable_color;
    public static final int report_filter_dark_text;
    public static final int report_filter_item_bg;
    public static final int report_filter_line_color;
    public static final int report_filter_normal_text;
    public static final int wind_tag_color_ft_w;
    public static final int wind_tag_color_ft_w_bg;
    public static final int wind_tag_color_fund;
    public static final int wind_tag_color_fund_bg;
    public static final int wind_tag_color_fund_w;
    public static final int wind_tag_color_fund_w_bg;
    public static final int wind_tag_color_fx;
    public static final int wind_tag_color_fx_bg;
    public static final int wind_tag_color_fx_w;
    public static final int wind_tag_color_fx_w_bg;
    public static final int wind_tag_color_hk;
    public static final int wind_tag_color_hk_bg;
    public static final int wind_tag_color_hk_w;
    public static final int wind_tag_color_hk_w_bg;
    public static final int wind_tag_color_hs;
    public static final int wind_tag_color_hs_bg;
    public static final int wind_tag_color_hs_w;
    public static final int wind_tag_color_hs_w_bg;
    public static final int wind_tag_color_opt;
    public static final int wind_tag_color_opt_bg;
    public static final int wind_tag_color_opt_w;
    public static final int wind_tag_color_opt_w_bg;
    public static final int wind_tag_color_sg;
    public static final int wind_tag_color_sg_bg;
    public static final int wind_tag_color_sg_w;
    public static final int wind_tag_color_sg_w_bg;
    public static final int wind_tag_color_tw;
    public static final int wind_tag_color_tw_bg;
    public static final int wind_tag_color_uk;
    public static final int wind_tag_color_uk_bg;
    public static final int wind_tag_color_uk_w;
    public static final int wind_tag_color_uk_w_bg;
    public static final int wind_tag_color_us;
    public static final int wind_tag_color_us_bg;
    public static final int wind_tag_color_us_w;
    public static final int wind_tag_color_us_w_bg;
    /**
     * From here down, most fields have a constant initializer, so the compiler copies the number
     * into every class that reads it. Changing one of these values means recompiling those
     * readers, which is not needed for the blank finals above. The numbering continues in name
     * order from the static block: wind_tag_color_us_w_bg is 2131102027 there, and this field is
     * 2131102028.
     */
    public static final int wind_three_bg_color_black 			= 2131102028;
    public static final int wind_three_bg_color_card_black 		= 2131102029;
    public static final int wind_three_bg_color_card_white 		= 2131102030;
    public static final int wind_three_bg_color_white 			= 2131102031;
    public static final int wind_title_small 					= 2131102032;
    public static final int wind_two_bg_color_black = 2131102033;
    public static final int wind_two_bg_color_white = 2131102034;
    /**
     * These two blank finals sit among the constants and take 2131102035 and 2131102036 in the
     * static block. That fills the gap between wind_two_bg_color_white at 2131102034 and
     * wind_versions at 2131102037, so the run stays one apart.
     */
    public static final int wind_unselected_txt_black;
    public static final int wind_unselected_txt_white;
    public static final int wind_versions = 2131102037;
    public static final int wind_warning_6 = 2131102038;
	public static final int wind_warning_7 = 2131102039;
	public static final int windinfo_black_textcolor_1          = 2131102040;
	public static final int windinfo_black_textcolor_2          = 2131102041;
	public static final int windinfo_black_textcolor_3          = 2131102042;
	public static final int windinfo_black_textcolor_4          = 2131102043;
	public static final int windinfo_black_textcolor_5          = 2131102044;
	/**
	 * These four are assigned 2131102045 to 2131102048 in the static block. That is exactly the
	 * gap between windinfo_black_textcolor_5 at 2131102044 and windinfo_white_textcolor_1 at
	 * 2131102049.
	 */
	public static final int windinfo_bottom_toolbar_bg;
	public static final int windinfo_bottom_toolbar_bg_w;
	public static final int windinfo_toolbar_bg;
	public static final int windinfo_toolbar_bg_w;
	public static final int windinfo_white_textcolor_1          = 2131102049;
	public static final int windinfo_white_textcolor_2          = 2131102050;
	public static final int windinfo_white_textcolor_3          = 2131102051;
	public static final int windinfo_white_textcolor_4          = 2131102052;
	public static final int windinfo_white_textcolor_5          = 2131102053;
	/**
	 * Assigned 2131102054 in the static block, between windinfo_white_textcolor_5 at 2131102053
	 * and windstock_toolbar_bg_w at 2131102055.
	 */
	public static final int windstock_toolbar_bg;
	public static final int windstock_toolbar_bg_w 	= 	2131102055;
	public static final int wm_bg_forward_popup_cancel_dark = 2131102056;
	public static final int wm_bg_forward_popup_cancel_light = 2131102057;
	public static final int wm_bg_forward_popup_dark = 2131102058;
	public static final int wm_bg_forward_popup_light = 2131102059;
	public static final int wmpush_bg = 2131102060;
	public static final int wui_blue_text_color_selector = 2131102061;
	public static final int wui_checkbox_text_color_selector = 2131102062;
	public static final int wui_filter_button_option_text_color = 2131102063;
	public static final int wui_filter_calendar_label_selector = 2131102064;
	public static final int wui_lable_text_color = 2131102065;
	public static final int x_recycler_color_loading_color1 = 2131102066;
	public static final int x_recycler_color_loading_color2 = 2131102067;
	public static final int x_recycler_color_loading_color3 = 2131102068;
	public static final int x_recycler_color_text_gray = 2131102069;

	static {
		// Runs once, when the class is first initialized, so every blank final holds its value
		// before any outside read. Assignments follow the same alphabetical order as the
		// declarations, and the values rise with that order. All values in the class lie between
		// 2131099679 (hex 0x7F06001F) and 2131102069 (hex 0x7F060975). So they share the high 16
		// bits 0x7F06 and differ only in the low 16.
		adf_list_divider_color_black = 2131099679;
		adf_list_divider_color_white = 2131099680;
		app_item_name_black = 2131099692;
		app_item_name_white = 2131099693;
		app_name_color_black = 2131099694;
		app_name_color_white = 2131099695;
		bg_black_color = 2131099711;
		bg_card_color_black = 2131099712;
		bg_color_normal_white = 2131099716;
		bg_hot_card_b = 2131099718;
		bg_hot_card_w = 2131099719;
		bg_white_color = 2131099729;
		black = 2131099734;
		black_gray = 2131099735;
		// Neighbouring names are not always one apart in value. bond_gl_color is 2131099770 but
		// bond_pa_color is 2131099780, so do not derive one field from another by adding an
		// offset.
		bond_gj_color = 2131099769;
		bond_gl_color = 2131099770;
		bond_pa_color = 2131099780;
		bond_st_color = 2131099783;
		bond_trend_dot_color = 2131099784;
		bond_xt_color = 2131099787;
		bond_zc_color = 2131099788;
		// Most _b/_w and _black/_white pairs are adjacent, for example cal_cursor_b 2131099814 and
		// cal_cursor_w 2131099815. Code that picks the light or dark variant should still name
		// each field rather than add 1.
		cal_cursor_b = 2131099814;
		cal_cursor_w = 2131099815;
		cal_grey_text = 2131099816;
		calendar_selected = 2131099819;
		chart_divider_color_white = 2131099826;
		color_black = 2131099872;
		color_black_light_black = 2131099877;
		color_black_light_white = 2131099878;
		color_blue_style = 2131099881;
		color_gray_light = 2131099915;
		color_line_setting_black = 2131099919;
		color_line_setting_white = 2131099920;
		color_select_red = 2131099926;
		color_txt_blue = 2131099933;
		color_txt_blue_w = 2131099935;
		color_white = 2131099948;
		common_color = 2131099954;
		common_lite_text_b = 2131099966;
		common_lite_text_w = 2131099967;
		common_normal_text_b = 2131099969;
		common_normal_text_w = 2131099970;
		common_sub_title_text_color_black = 2131099971;
		common_sub_title_text_color_white = 2131099972;
		common_tab_view_bg = 2131099973;
		default_base_title_color_b = 2131099986;
		default_base_title_color_w = 2131099987;
		default_black_color = 2131099988;
		default_cloud_title_b = 2131099994;
		default_cloud_title_w = 2131099995;
		default_cloud_value_b = 2131099996;
		default_cloud_value_w = 2131099997;
		default_f5_bottom_toolbar_text_color_w = 2131100000;
		default_hint_color_b = 2131100001;
		default_hint_color_w = 2131100002;
		default_news_content_b = 2131100011;
		default_news_content_w = 2131100012;
		default_txt_blue_b = 2131100023;
		default_txt_blue_w = 2131100024;
		default_txt_color_b_3 = 2131100025;
		default_txt_color_w_3 = 2131100026;
		default_white_color = 2131100029;
		eco_value_color_b = 2131100089;
		eco_value_color_w = 2131100090;
		f5_share_white_bg = 2131100193;
		find_space_bg_color_black = 2131100238;
		find_space_bg_color_white = 2131100239;
		// A pair that is not adjacent: fixed_list_title_bg_black is 2131100242 and
		// fixed_list_title_bg_white is 2131100244, two apart.
		fixed_list_title_bg_black = 2131100242;
		fixed_list_title_bg_white = 2131100244;
		fixed_list_title_text_black = 2131100246;
		fixed_list_title_text_white = 2131100247;
		font_color_red = 2131100266;
		font_color_red_w = 2131100267;
		fund_textColor_w = 2131100279;
		fund_valueColor_b = 2131100281;
		gap_bg_color_white = 2131100283;
		home_title_line_color = 2131100329;
		home_wind_esg_content_white = 2131100331;
		home_wind_esg_title_color_black = 2131100334;
		hot_3c_live_color = 2131100337;
		hot_3c_pending_color = 2131100339;
		hot_search_background_color_black = 2131100340;
		hot_search_bg_black = 2131100341;
		hot_search_bg_white = 2131100342;
		im_bg_bottom_action_dark = 2131100359;
		im_bg_bottom_action_light = 2131100360;
		im_bg_page_light = 2131100394;
		im_text_main_light = 2131100422;
		im_text_secondary_light = 2131100428;
		industry_bg_color_1_black = 2131100450;
		industry_bg_color_1_white = 2131100451;
		industry_bg_color_2_black = 2131100452;
		industry_bg_color_2_white = 2131100453;
		item_bg_gray = 2131100489;
		iwind_gray = 2131100491;
		label_risk_high_b = 2131100502;
		label_risk_high_w = 2131100503;
		label_risk_low_b = 2131100504;
		label_risk_low_w = 2131100505;
		label_risk_medium_b = 2131100506;
		label_risk_medium_w = 2131100507;
		law_search_background_black = 2131100508;
		law_search_background_white = 2131100509;
		listview_divider = 2131100572;
		// Like every other field here, this holds an ID (2131100582), not the colour value the
		// name spells out. The same applies to login_color_dddddd at 2131100602.
		login_color_131313 = 2131100582;
		login_color_dddddd = 2131100602;
		meeting_color = 2131101073;
		meeting_header_text_color_normal = 2131101080;
		meeting_scroll_line = 2131101088;
		news_abstruct_color = 2131101166;
		normal_color = 2131101189;
		opt_money_flow_name_black = 2131101198;
		opt_money_flow_name_white = 2131101199;
		rainbow1_bg_normal_color_w = 2131101258;
		rainbow4_bg_selected_color_w = 2131101272;
		rainbow_normal_three_text_b = 2131101273;
		red = 2131101281;
		red_bg_for_stock = 2131101282;
		red_color = 2131101285;
		replay_cy_enable_color = 2131101291;
		replay_hs_300_enable_color = 2131101292;
		replay_hy_enable_color = 2131101293;
		replay_sz_enable_color = 2131101294;
		replay_zz1000_enable_color = 2131101295;
		replay_zz500_enable_color = 2131101296;
		report_filter_dark_text = 2131101299;
		report_filter_item_bg = 2131101301;
		report_filter_line_color = 2131101302;
		report_filter_normal_text = 2131101305;
		report_filter_white_bg = 2131101310;
		select_pop_dialog_color = 2131101420;
		select_pop_dialog_selector_color = 2131101421;
		selector_txt_black = 2131101436;
		selector_txt_white = 2131101437;
		shade_mask_color_b = 2131101441;
		shade_mask_color_w = 2131101442;
		speed_lite_color_b = 2131101458;
		stock_color = 2131101488;
		stockname_color_black = 2131101489;
		stockname_color_white = 2131101490;
		tab_col_yellow = 2131101520;
		text_color_1_black = 2131101536;
		text_color_1_white = 2131101537;
		title_tab_txt_selector_b = 2131101559;
		title_tab_txt_selector_w = 2131101560;
		translucent_background = 2131101572;
		transparent = 2131101573;
		txt_black = 2131101578;
		txt_color_black_1 = 2131101580;
		txt_color_black_2 = 2131101581;
		txt_color_black_3 = 2131101582;
		txt_color_white_1 = 2131101589;
		txt_color_white_2 = 2131101590;
		txt_color_white_3 = 2131101591;
		txt_default_white_color = 2131101594;
		txt_risk_high_b = 2131101596;
		txt_risk_high_w = 2131101597;
		txt_risk_low_b = 2131101598;
		txt_risk_low_w = 2131101599;
		txt_risk_medium_b = 2131101600;
		txt_risk_medium_w = 2131101601;
		txt_white = 2131101602;
		unselect_pop_dialog_color = 2131101608;
		view_bg = 2131101614;
		view_bg_black_windinfo = 2131101616;
		view_bg_white_windinfo = 2131101620;
		wfc_tab_bg_color = 2131101633;
		white = 2131101677;
		wind_basic_1 = 2131101689;
		wind_basic_12 = 2131101694;
		wind_basic_3 = 2131101699;
		wind_basic_3_w = 2131101700;
		wind_basic_6 = 2131101705;
		wind_basic_7 = 2131101707;
		wind_basic_7_w = 2131101708;
		wind_basic_9_w = 2131101712;
		wind_chart_color_1 = 2131101732;
		wind_chart_color_2 = 2131101755;
		wind_chart_color_3 = 2131101777;
		wind_chart_color_4 = 2131101781;
		wind_chart_color_5 = 2131101783;
		wind_chart_color_7 = 2131101787;
		wind_click_5 = 2131101818;
		wind_click_5_w = 2131101819;
		wind_flat_color_black = 2131101834;
		wind_flat_color_white = 2131101835;
		wind_gray_1 = 2131101836;
		wind_gray_1_w = 2131101837;
		wind_gray_3 = 2131101840;
		wind_green_fall_color_black = 2131101864;
		wind_green_fall_color_white = 2131101865;
		wind_green_fall_rect_color_black = 2131101868;
		wind_green_fall_rect_color_white = 2131101869;
		wind_indicator_name_black = 2131101872;
		wind_indicator_name_white = 2131101873;
		wind_indicator_value_black = 2131101874;
		wind_indicator_value_white = 2131101875;
		wind_label_bg = 2131101880;
		wind_label_bg_w = 2131101881;
		wind_link_text_color_black = 2131101886;
		wind_link_text_color_white = 2131101887;
		wind_market_divider_color_black = 2131101894;
		wind_market_divider_color_white = 2131101895;
		wind_menu_divider_color_black = 2131101898;
		wind_menu_divider_color_white = 2131101899;
		wind_menu_not_selected_text_color = 2131101900;
		wind_menu_selected_text_color = 2131101901;
		wind_neutral_import_text_color_black = 2131101906;
		wind_neutral_import_text_color_white = 2131101907;
		wind_neutral_normal_text_color_black = 2131101908;
		wind_neutral_normal_text_color_white = 2131101909;
		wind_neutral_second_text_color_black = 2131101910;
		wind_neutral_second_text_color_white = 2131101911;
		wind_neutral_three_text_color_black = 2131101912;
		wind_neutral_three_text_color_white = 2131101913;
		wind_one_bg_color_black = 2131101914;
		wind_one_bg_color_white = 2131101915;
		wind_orange_4 = 2131101924;
		wind_orange_4_w = 2131101925;
		wind_red_rise_color_black = 2131101964;
		wind_red_rise_color_white = 2131101965;
		wind_search_bg_black = 2131101970;
		wind_search_bg_white = 2131101971;
		wind_search_selected = 2131101972;
		wind_second_split_line_color_black = 2131101973;
		wind_second_split_line_color_white = 2131101974;
		wind_selected_txt_black = 2131101975;
		wind_selected_txt_white = 2131101976;
		wind_tag_color_debt = 2131101986;
		wind_tag_color_debt_bg = 2131101987;
		wind_tag_color_debt_w = 2131101988;
		wind_tag_color_debt_w_bg = 2131101989;
		wind_tag_color_ft = 2131101990;
		wind_tag_color_ft_bg = 2131101991;
		wind_tag_color_ft_w = 2131101992;
		wind_tag_color_ft_w_bg = 2131101993;
		// Most tag entries come in groups of four consecutive values: base, _bg, _w and _w_bg.
		// Here fund runs 2131101994, 2131101995, 2131101996, 2131101997.
		wind_tag_color_fund = 2131101994;
		wind_tag_color_fund_bg = 2131101995;
		wind_tag_color_fund_w = 2131101996;
		wind_tag_color_fund_w_bg = 2131101997;
		wind_tag_color_fx = 2131101998;
		wind_tag_color_fx_bg = 2131101999;
		wind_tag_color_fx_w = 2131102000;
		wind_tag_color_fx_w_bg = 2131102001;
		wind_tag_color_hk = 2131102002;
		wind_tag_color_hk_bg = 2131102003;
		wind_tag_color_hk_w = 2131102004;
		wind_tag_color_hk_w_bg = 2131102005;
		wind_tag_color_hs = 2131102006;
		wind_tag_color_hs_bg = 2131102007;
		wind_tag_color_hs_w = 2131102008;
		wind_tag_color_hs_w_bg = 2131102009;
		wind_tag_color_opt = 2131102010;
		wind_tag_color_opt_bg = 2131102011;
		wind_tag_color_opt_w = 2131102012;
		wind_tag_color_opt_w_bg = 2131102013;
		wind_tag_color_sg = 2131102014;
		wind_tag_color_sg_bg = 2131102015;
		wind_tag_color_sg_w = 2131102016;
		wind_tag_color_sg_w_bg = 2131102017;
		// The tw tag breaks the four-per-tag pattern. It has only a base and a _bg entry
		// (2131102018 and 2131102019), and uk starts right after at 2131102020, so code that steps
		// through tags in fours would go out of step here.
		wind_tag_color_tw = 2131102018;
		wind_tag_color_tw_bg = 2131102019;
		wind_tag_color_uk = 2131102020;
		wind_tag_color_uk_bg = 2131102021;
		wind_tag_color_uk_w = 2131102022;
		wind_tag_color_uk_w_bg = 2131102023;
		// us is the last tag group, ending at 2131102027. The next value, 2131102028, belongs to
		// wind_three_bg_color_black, which is declared with its initializer in the field list
		// above.
		wind_tag_color_us = 2131102024;
		wind_tag_color_us_bg = 2131102025;
		wind_tag_color_us_w = 2131102026;
		wind_tag_color_us_w_bg = 2131102027;
		wind_unselected_txt_black = 2131102035;
		wind_unselected_txt_white = 2131102036;
		windinfo_bottom_toolbar_bg = 2131102045;
		windinfo_bottom_toolbar_bg_w = 2131102046;
		windinfo_toolbar_bg = 2131102047;
		windinfo_toolbar_bg_w = 2131102048;
		windstock_toolbar_bg = 2131102054;
	}
}
