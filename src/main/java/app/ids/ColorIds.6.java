package app.ids;

/**
 * Holds colour ids as int constants. Every value given here is unique and rises down the file in
 * the alphabetical order of the names. So an id can be found by name order, but it cannot be
 * worked out by arithmetic on a numeric suffix. Both kinds of field are final, so nothing can
 * reassign them after class initialization.
 */
public final class ColorIds {
    /**
     * A field with a constant initializer, like this one, is a compile-time constant. Java copies
     * its value into every class that reads it. If the number changes here, any class compiled
     * against the old value keeps the old number until it is recompiled too.
     */
    public static final int trend_line_black = 2131101575;
    public static final int trend_line_white = 2131101576;
    public static final int txt_back = 2131101577;
    /**
     * This field has no initializer, so it is not a compile-time constant. Readers fetch it at run
     * time after this class initializes, instead of having it inlined. It also cannot serve as a
     * switch case label or an annotation value, unlike the fields that are given a number.
     */
    public static final int txt_black;
    public static final int txt_black2 = 2131101579;
    public static final int txt_color_black_1;
    public static final int txt_color_black_2;
    public static final int txt_color_black_3;
    /**
     * Light and dark variants often sit next to each other in name order, as in the black and
     * white pairs here. Then their ids differ by one, for example 2131101583 here and 2131101592
     * for the white one, which is further down the list.
     */
    public static final int txt_color_black_f5_bottom_text = 2131101583;
    public static final int txt_color_content = 2131101584;
    public static final int txt_color_login_black = 2131101585;
    public static final int txt_color_login_input_black = 2131101586;
    public static final int txt_color_login_input_white = 2131101587;
    public static final int txt_color_login_white = 2131101588;
    public static final int txt_color_white_1;
    public static final int txt_color_white_2;
    public static final int txt_color_white_3;
    public static final int txt_color_white_f5_bottom_text = 2131101592;
    public static final int txt_default_black_color = 2131101593;
    public static final int txt_default_white_color;
    public static final int txt_red = 2131101595;
    public static final int txt_risk_high_b;
    public static final int txt_risk_high_w;
    public static final int txt_risk_low_b;
    public static final int txt_risk_low_w;
    public static final int txt_risk_medium_b;
    public static final int txt_risk_medium_w;
    public static final int txt_white;
    /**
     * Names starting txtcolor_ sort after every txt_ name, because '_' comes before 'c' in
     * character order. That is why this block follows txt_white rather than sitting among the
     * txt_color_ names.
     */
    public static final int txtcolor_listview_title_black = 2131101603;
    public static final int txtcolor_listview_title_white = 2131101604;
    public static final int txtcolor_optional_title_black = 2131101605;
    public static final int txtcolor_optional_title_white = 2131101606;
    public static final int un_press_color = 2131101607;
    public static final int unselect_pop_dialog_color;
    public static final int update_info_bg_black = 2131101609;
    public static final int update_info_bg_white = 2131101610;
    public static final int utils_toast_bg_black = 2131101611;
    public static final int utils_toast_bg_white = 2131101612;
    public static final int utils_toast_txt_color = 2131101613;
    public static final int view_bg;
    public static final int view_bg_black_color = 2131101615;
    public static final int view_bg_black_windinfo;
    public static final int view_bg_item_color_black = 2131101617;
    public static final int view_bg_item_color_white = 2131101618;
    public static final int view_bg_white_color = 2131101619;
    public static final int view_bg_white_windinfo;
    public static final int viewfinder_frame = 2131101621;
    public static final int viewfinder_laser = 2131101622;
    public static final int viewfinder_mask = 2131101623;
    public static final int voip_interface_text_color = 2131101624;
    public static final int w3c_color_blue_gradient_btn_1 = 2131101625;
    public static final int w3c_color_blue_gradient_btn_2 = 2131101626;
    public static final int w3c_color_blue_gradient_btn_3 = 2131101627;
    public static final int w3c_color_blue_gradient_btn_4 = 2131101628;
    public static final int w3c_red = 2131101629;
    public static final int week_view_text_color = 2131101630;
    public static final int wfc_color_selector_tab = 2131101631;
    public static final int wfc_tab_bg_color;
    /**
     * This value is three past wfc_color_selector_tab at 2131101631. The id order therefore does
     * not move by one at each line here, so do not count lines to find an id.
     */
    public static final int wfc_tab_txt_color_selected = 2131101634;
    public static final int wgm_accent_color_b = 2131101635;
    public static final int wgm_accent_color_w = 2131101636;
    public static final int wgm_bottom_navigation_b = 2131101637;
    public static final int wgm_bottom_navigation_w = 2131101638;
    public static final int wgm_color_black = 2131101639;
    /**
     * Suffixes sort as text, not as numbers. c1 is 2131101640 and c10 is 2131101641, while c2
     * comes only after c17, at 2131101649.
     */
    public static final int wgm_color_c1 = 2131101640;
    public static final int wgm_color_c10 = 2131101641;
    public static final int wgm_color_c11 = 2131101642;
    public static final int wgm_color_c12 = 2131101643;
    public static final int wgm_color_c13 = 2131101644;
    public static final int wgm_color_c14 = 2131101645;
    public static final int wgm_color_c15 = 2131101646;
    public static final int wgm_color_c16 = 2131101647;
    public static final int wgm_color_c17 = 2131101648;
    public static final int wgm_color_c2 = 2131101649;
    /**
     * c27 directly follows c2 in both name and id, 2131101649 then 2131101650. No name between c2
     * and c27 appears in this class.
     */
    public static final int wgm_color_c27 = 2131101650;
    public static final int wgm_color_c28 = 2131101651;
    public static final int wgm_color_c29 = 2131101652;
    public static final int wgm_color_c3 = 2131101653;
    public static final int wgm_color_c30 = 2131101654;
    public static final int wgm_color_c31 = 2131101655;
    public static final int wgm_color_c32 = 2131101656;
    public static final int wgm_color_c33 = 2131101657;
    public static final int wgm_color_c34 = 2131101658;
    public static final int wgm_color_c35 = 2131101659;
    public static final int wgm_color_c36 = 2131101660;
    public static final int wgm_color_c37 = 2131101661;
    public static final int wgm_color_c38 = 2131101662;
    public static final int wgm_color_c4 = 2131101663;
    public static final int wgm_color_c42 = 2131101664;
    public static final int wgm_color_c5 = 2131101665;
    public static final int wgm_color_c6 = 2131101666;
    public static final int wgm_color_c7 = 2131101667;
    public static final int wgm_color_c8 = 2131101668;
    public static final int wgm_color_c9 = 2131101669;
    public static final int wgm_color_segment_b = 2131101670;
    public static final int wgm_color_segment_w = 2131101671;
    public static final int wgm_color_white = 2131101672;
    public static final int wgm_common_blue = 2131101673;
    public static final int wgm_no_un_down_bg = 2131101674;
    public static final int wheel_timebtn_nor = 2131101675;
    public static final int wheel_timebtn_pre = 2131101676;
    public static final int white;
    public static final int white_20 = 2131101678;
    public static final int white_50 = 2131101679;
    public static final int white_60 = 2131101680;
    public static final int white_70 = 2131101681;
    public static final int white_80 = 2131101682;
    public static final int whitesmoke = 2131101683;
    public static final int wind_account_manager = 2131101684;
    public static final int wind_alert_bg = 2131101685;
    public static final int wind_axis_color_black = 2131101686;
    public static final int wind_axis_color_white = 2131101687;
    public static final int wind_bar_background = 2131101688;
    /**
     * In the numbered families, the plain name and its _w partner are not adjacent. Here
     * wind_basic_10 is 2131101690 and wind_basic_1_w is 2131101696, because "1_" sorts after "10",
     * "11" and "12". Look up the _w id by name and never by adding an offset.
     */
    public static final int wind_basic_1;
    public static final int wind_basic_10 = 2131101690;
    public static final int wind_basic_10_w = 2131101691;
    public static final int wind_basic_11 = 2131101692;
    public static final int wind_basic_11_w = 2131101693;
    public static final int wind_basic_12;
    public static final int wind_basic_12_w = 2131101695;
    public static final int wind_basic_1_w = 2131101696;
    public static final int wind_basic_2 = 2131101697;
    public static final int wind_basic_2_w = 2131101698;
    public static final int wind_basic_3;
    public static final int wind_basic_3_w;
    public static final int wind_basic_4 = 2131101701;
    public static final int wind_basic_4_w = 2131101702;
    public static final int wind_basic_5 = 2131101703;
    public static final int wind_basic_5_w = 2131101704;
    public static final int wind_basic_6;
    public static final int wind_basic_6_w = 2131101706;
    public static final int wind_basic_7;
    public static final int wind_basic_7_w;
    public static final int wind_basic_8 = 2131101709;
    public static final int wind_basic_8_w = 2131101710;
    public static final int wind_basic_9 = 2131101711;
    public static final int wind_basic_9_w;
    public static final int wind_blue_3_alpha = 2131101713;
    public static final int wind_blue_4_alpha = 2131101714;
    public static final int wind_blue_5_alpha8 = 2131101715;
    public static final int wind_border_color_active_black = 2131101716;
    public static final int wind_border_color_active_white = 2131101717;
    public static final int wind_border_color_black = 2131101718;
    public static final int wind_border_color_white = 2131101719;
    public static final int wind_button_bg = 2131101720;
    public static final int wind_button_text_color = 2131101721;
    public static final int wind_buy_and_sell_color_1 = 2131101722;
    public static final int wind_buy_and_sell_color_2 = 2131101723;
    public static final int wind_buy_and_sell_color_3 = 2131101724;
    public static final int wind_buy_and_sell_color_4 = 2131101725;
    public static final int wind_buy_and_sell_color_5 = 2131101726;
    public static final int wind_buy_and_sell_color_6 = 2131101727;
    public static final int wind_buy_and_sell_color_7 = 2131101728;
    public static final int wind_buy_and_sell_color_8 = 2131101729;
    public static final int wind_card_bg_color_black = 2131101730;
    public static final int wind_card_bg_color_white = 2131101731;
    public static final int wind_chart_color_1;
    public static final int wind_chart_color_10 = 2131101733;
    public static final int wind_chart_color_10_w = 2131101734;
    public static final int wind_chart_color_11 = 2131101735;
    /**
     * The _alpha entry sorts between wind_chart_color_11 and its _w partner. That puts 11_w at
     * 2131101737, two past 11 at 2131101735, whereas most other chart pairs differ by one.
     */
    public static final int wind_chart_color_11_alpha = 2131101736;
    public static final int wind_chart_color_11_w = 2131101737;
    public static final int wind_chart_color_12 = 2131101738;
    public static final int wind_chart_color_12_w = 2131101739;
    public static final int wind_chart_color_13 = 2131101740;
    public static final int wind_chart_color_13_w = 2131101741;
    public static final int wind_chart_color_14 = 2131101742;
    public static final int wind_chart_color_14_w = 2131101743;
    public static final int wind_chart_color_15 = 2131101744;
    public static final int wind_chart_color_15_w = 2131101745;
    public static final int wind_chart_color_16 = 2131101746;
    public static final int wind_chart_color_16_w = 2131101747;
    public static final int wind_chart_color_17 = 2131101748;
    public static final int wind_chart_color_17_w = 2131101749;
    public static final int wind_chart_color_18 = 2131101750;
    public static final int wind_chart_color_18_w = 2131101751;
    public static final int wind_chart_color_19 = 2131101752;
    public static final int wind_chart_color_19_w = 2131101753;
    /**
     * wind_chart_color_1_w is 2131101754 and lands after all the 1x entries. Its distance from
     * wind_chart_color_10 at 2131101733 is 21, so the 1 and 1_w pair are far apart in value.
     */
    public static final int wind_chart_color_1_w = 2131101754;
    public static final int wind_chart_color_2;
    public static final int wind_chart_color_20 = 2131101756;
    public static final int wind_chart_color_20_w = 2131101757;
    public static final int wind_chart_color_21 = 2131101758;
    public static final int wind_chart_color_21_w = 2131101759;
    public static final int wind_chart_color_22 = 2131101760;
    public static final int wind_chart_color_22_w = 2131101761;
    public static final int wind_chart_color_23 = 2131101762;
    public static final int wind_chart_color_23_w = 2131101763;
    public static final int wind_chart_color_24 = 2131101764;
    public static final int wind_chart_color_24_w = 2131101765;
    public static final int wind_chart_color_25 = 2131101766;
    public static final int wind_chart_color_25_w = 2131101767;
    public static final int wind_chart_color_26 = 2131101768;
    public static final int wind_chart_color_26_w = 2131101769;
    public static final int wind_chart_color_27 = 2131101770;
    public static final int wind_chart_color_27_w = 2131101771;
    public static final int wind_chart_color_28 = 2131101772;
    public static final int wind_chart_color_28_w = 2131101773;
    public static final int wind_chart_color_29 = 2131101774;
    public static final int wind_chart_color_29_w = 2131101775;
    public static final int wind_chart_color_2_w = 2131101776;
    public static final int wind_chart_color_3;
    public static final int wind_chart_color_30 = 2131101778;
    public static final int wind_chart_color_30_w = 2131101779;
    public static final int wind_chart_color_3_w = 2131101780;
    public static final int wind_chart_color_4;
    public static final int wind_chart_color_4_w = 2131101782;
    public static final int wind_chart_color_5;
    public static final int wind_chart_color_5_w = 2131101784;
    public static final int wind_chart_color_6 = 2131101785;
    public static final int wind_chart_color_6_w = 2131101786;
    public static final int wind_chart_color_7;
    public static final int wind_chart_color_7_w = 2131101788;
    public static final int wind_chart_color_8 = 2131101789;
    public static final int wind_chart_color_8_w = 2131101790;
    public static final int wind_chart_color_9 = 2131101791;
    public static final int wind_chart_color_9_w = 2131101792;
    public static final int wind_chart_color_finance_border = 2131101793;
    public static final int wind_chart_color_finance_fill = 2131101794;
    public static final int wind_chart_color_finance_forecast_black = 2131101795;
    public static final int wind_chart_color_finance_forecast_white = 2131101796;
    public static final int wind_chart_color_overlap0 = 2131101797;
    public static final int wind_chart_color_overlap1 = 2131101798;
    public static final int wind_chart_color_overlap2 = 2131101799;
    public static final int wind_chart_color_overlap3 = 2131101800;
    public static final int wind_chart_split_line_color_black = 2131101801;
    public static final int wind_chart_split_line_color_white = 2131101802;
    public static final int wind_chart_title_text_b = 2131101803;
    public static final int wind_chart_title_text_w = 2131101804;
    public static final int wind_chart_unit_text_b = 2131101805;
    public static final int wind_chart_unit_text_w = 2131101806;
    public static final int wind_checkbox_color = 2131101807;
    /**
     * Same text ordering as the other families: wind_click_1 is 2131101808, wind_click_10 is
     * 2131101809, wind_click_10_w is 2131101810 and wind_click_1_w is 2131101811.
     */
    public static final int wind_click_1 = 2131101808;
    public static final int wind_click_10 = 2131101809;
    public static final int wind_click_10_w = 2131101810;
    public static final int wind_click_1_w = 2131101811;
    public static final int wind_click_2 = 2131101812;
    public static final int wind_click_2_w = 2131101813;
    public static final int wind_click_3 = 2131101814;
    public static final int wind_click_3_w = 2131101815;
    public static final int wind_click_4 = 2131101816;
    public static final int wind_click_4_w = 2131101817;
    public static final int wind_click_5;
    public static final int wind_click_5_w;
    public static final int wind_click_6 = 2131101820;
    public static final int wind_click_6_w = 2131101821;
    public static final int wind_click_7 = 2131101822;
    public static final int wind_click_7_w = 2131101823;
    public static final int wind_click_8 = 2131101824;
    public static final int wind_click_8_w = 2131101825;
    public static final int wind_click_9 = 2131101826;
    public static final int wind_click_9_w = 2131101827;
    public static final int wind_danger_6 = 2131101828;
    public static final int wind_danger_6_w = 2131101829;
    public static final int wind_danger_7 = 2131101830;
    public static final int wind_danger_7_w = 2131101831;
    public static final int wind_divider = 2131101832;
    public static final int wind_divider_w = 2131101833;
    public static final int wind_flat_color_black;
    public static final int wind_flat_color_white;
    public static final int wind_gray_1;
    public static final int wind_gray_1_w;
    public static final int wind_gray_2 = 2131101838;
    public static final int wind_gray_2_w = 2131101839;
    public static final int wind_gray_3;
    public static final int wind_gray_3_w = 2131101841;
    public static final int wind_gray_4 = 2131101842;
    public static final int wind_gray_4_w = 2131101843;
    /**
     * wind_green_1 is 2131101844 and its _w partner is 2131101847, with the two 10 entries in
     * between.
     */
    public static final int wind_green_1 = 2131101844;
    public static final int wind_green_10 = 2131101845;
    public static final int wind_green_10_w = 2131101846;
    public static final int wind_green_1_w = 2131101847;
    public static final int wind_green_2 = 2131101848;
    public static final int wind_green_2_w = 2131101849;
    public static final int wind_green_3 = 2131101850;
    public static final int wind_green_3_w = 2131101851;
    public static final int wind_green_4 = 2131101852;
    public static final int wind_green_4_w = 2131101853;
    public static final int wind_green_5 = 2131101854;
    public static final int wind_green_5_w = 2131101855;
    public static final int wind_green_6 = 2131101856;
    public static final int wind_green_6_w = 2131101857;
    public static final int wind_green_7 = 2131101858;
    public static final int wind_green_7_w = 2131101859;
    public static final int wind_green_8 = 2131101860;
    public static final int wind_green_8_w = 2131101861;
    public static final int wind_green_9 = 2131101862;
    public static final int wind_green_9_w = 2131101863;
    public static final int wind_green_fall_color_black;
    public static final int wind_green_fall_color_white;
    public static final int wind_green_fall_line_color_black = 2131101866;
    public static final int wind_green_fall_line_color_white = 2131101867;
    public static final int wind_green_fall_rect_color_black;
    public static final int wind_green_fall_rect_color_white;
    public static final int wind_half_transparent_black = 2131101870;
    public static final int wind_half_transparent_white = 2131101871;
    public static final int wind_indicator_name_black;
    public static final int wind_indicator_name_white;
    public static final int wind_indicator_value_black;
    public static final int wind_indicator_value_white;
    public static final int wind_info_remind_bg_black = 2131101876;
    public static final int wind_info_remind_bg_white = 2131101877;
    public static final int wind_intelligent_background_black = 2131101878;
    public static final int wind_intelligent_background_white = 2131101879;
    public static final int wind_label_bg;
    public static final int wind_label_bg_w;
    public static final int wind_label_blue_bg_w = 2131101882;
    public static final int wind_link_active_text_color_black = 2131101883;
    public static final int wind_link_active_text_color_white = 2131101884;
    public static final int wind_link_text_color = 2131101885;
    public static final int wind_link_text_color_black;
    public static final int wind_link_text_color_white;
    /**
     * The next assigned value in this class is 2131101890, two past this one at 2131101888. So the
     * ids on either side of this line do not differ by one.
     */
    public static final int wind_login_hint = 2131101888;
    public static final int wind_market_background_color_black = 2131101890;
    public static final int wind_market_background_color_white = 2131101891;
    public static final int wind_market_cell_background_black = 2131101892;
    public static final int wind_market_cell_background_white = 2131101893;
    public static final int wind_market_divider_color_black;
    public static final int wind_market_divider_color_white;
    public static final int wind_market_group_item_text_color_black = 2131101896;
    public static final int wind_market_group_item_text_color_white = 2131101897;
    public static final int wind_menu_divider_color_black;
    public static final int wind_menu_divider_color_white;
    public static final int wind_menu_not_selected_text_color;
    public static final int wind_menu_selected_text_color;
    public static final int wind_neutral_button_text_color_black = 2131101902;
    public static final int wind_neutral_button_text_color_white = 2131101903;
    public static final int wind_neutral_disable_text_color_black = 2131101904;
    public static final int wind_neutral_disable_text_color_white = 2131101905;
    public static final int wind_neutral_import_text_color_black;
    public static final int wind_neutral_import_text_color_white;
    public static final int wind_neutral_normal_text_color_black;
    public static final int wind_neutral_normal_text_color_white;
    public static final int wind_neutral_second_text_color_black;
    public static final int wind_neutral_second_text_color_white;
    public static final int wind_neutral_three_text_color_black;
    public static final int wind_neutral_three_text_color_white;
    public static final int wind_one_bg_color_black;
    public static final int wind_one_bg_color_white;
    /**
     * The orange family follows the same layout. 1 is 2131101916, 10 and 10_w take the next two
     * values, and 1_w is 2131101919.
     */
    public static final int wind_orange_1 = 2131101916;
    public static final int wind_orange_10 = 2131101917;
    public static final int wind_orange_10_w = 2131101918;
    public static final int wind_orange_1_w = 2131101919;
    public static final int wind_orange_2 = 2131101920;
    public static final int wind_orange_2_w = 2131101921;
    public static final int wind_orange_3 = 2131101922;
    public static final int wind_orange_3_w = 2131101923;
    public static final int wind_orange_4;
    public static final int wind_orange_4_w;
    public static final int wind_orange_5 = 2131101926;
    public static final int wind_orange_5_w = 2131101927;
    public static final int wind_orange_6 = 2131101928;
    public static final int wind_orange_6_w = 2131101929;
    public static final int wind_orange_7 = 2131101930;
    public static final int wind_orange_7_w = 2131101931;
    public static final int wind_orange_8 = 2131101932;
    public static final int wind_orange_8_w = 2131101933;
    public static final int wind_orange_9 = 2131101934;
    public static final int wind_orange_9_w = 2131101935;
    public static final int wind_overlying_button_background_black = 2131101936;
    public static final int wind_overlying_button_background_white = 2131101937;
    public static final int wind_overlying_button_txt_black = 2131101938;
    public static final int wind_overlying_button_txt_white = 2131101939;
    public static final int wind_profit_forcast_text_color_black = 2131101940;
    public static final int wind_profit_forcast_text_color_white = 2131101941;
    public static final int wind_progress_background_black = 2131101942;
    public static final int wind_progress_background_white = 2131101943;
    /**
     * Worked example of the order: wind_red_1 2131101944, wind_red_10 2131101945, wind_red_10_w
     * 2131101946, wind_red_1_w 2131101947. From 2 to 9, each colour and its _w partner are
     * consecutive, for example 2131101948 and 2131101949.
     */
    public static final int wind_red_1 = 2131101944;
    public static final int wind_red_10 = 2131101945;
    public static final int wind_red_10_w = 2131101946;
    public static final int wind_red_1_w = 2131101947;
    public static final int wind_red_2 = 2131101948;
    public static final int wind_red_2_w = 2131101949;
    public static final int wind_red_3 = 2131101950;
    public static final int wind_red_3_w = 2131101951;
    public static final int wind_red_4 = 2131101952;
    public static final int wind_red_4_w = 2131101953;
    public static final int wind_red_5 = 2131101954;
    public static final int wind_red_5_w = 2131101955;
    public static final int wind_red_6 = 2131101956;
    public static final int wind_red_6_w = 2131101957;
    public static final int wind_red_7 = 2131101958;
    public static final int wind_red_7_w = 2131101959;
    public static final int wind_red_8 = 2131101960;
    public static final int wind_red_8_w = 2131101961;
    public static final int wind_red_9 = 2131101962;
    public static final int wind_red_9_w = 2131101963;
    /**
     * The rise colours and the fall colours above them come as separate black and white fields.
     * Code that picks a colour per theme must name the matching variant itself, since the two ids
     * are plain ints with no link between them.
     */
    public static final int wind_red_rise_color_black;
    public static final int wind_red_rise_color_white;
    public static final int wind_red_rise_line_color_black = 2131101966;
    public static final int wind_red_rise_line_color_white = 2131101967;
    public static final int wind_red_rise_rect_color_black = 2131101968;
    public static final int wind_red_rise_rect_color_white = 2131101969;
    public static final int wind_search_bg_black;
    public static final int wind_search_bg_white;
    public static final int wind_search_selected;
    public static final int wind_second_split_line_color_black;
    public static final int wind_second_split_line_color_white;
    public static final int wind_selected_txt_black;
    public static final int wind_selected_txt_white;
    /**
     * Values here climb one per line from 2131101977 through wind_success_7 at 2131101985. Their
     * names fall in a strict alphabetical run, so a new name placed among them would need an id
     * that no existing entry here uses.
     */
    public static final int wind_selection_background_color_black = 2131101977;
    public static final int wind_selection_background_color_white = 2131101978;
    public static final int wind_selection_boundary_color_black = 2131101979;
    public static final int wind_selection_boundary_color_white = 2131101980;
    public static final int wind_split_line_color_black = 2131101981;
    public static final int wind_split_line_color_white = 2131101982;
    public static final int wind_star_border = 2131101983;
    public static final int wind_success_6 = 2131101984;
    public static final int wind_success_7 = 2131101985;
    /**
     * The tag colours from here to the end of the class have no initializer. They behave like the
     * other fields without one: read at run time, and not usable where Java requires a constant
     * expression.
     */
    public static final int wind_tag_color_debt;
    public static final int wind_tag_color_debt_bg;
    public static final int wind_tag_color_debt_w;
    public static final int wind_tag_color_debt_w_bg;
    public static final int wind_tag_color_ft;
    public static final int wind_tag_color_ft_bg;
}
