package app.ids;

/**
 * A table of int ids, one public static final field per name. The class is final and cannot be
 * subclassed, and it declares no instance state, so every use goes through the static fields.
 * Because the initialized fields are constant variables, javac copies their values into any class
 * that reads them. Changing a number here has no effect on such a class until that class is
 * recompiled as well.
 */
public final class ViewIds {
    /**
     * The initialized values climb by exactly one per declared field, counting the uninitialized
     * fields too. Up to the break at login_edit_password_layout, a field's value is 2131368723
     * plus its position from zero. For example, ll_choose_date is the seventh field, so its value
     * is 2131368723 + 6 = 2131368729. Inserting or removing a field in the middle therefore shifts
     * the expected number of every later field.
     */
    public static final int ll_calltotal = 2131368723;
    public static final int ll_cb_compare_last = 2131368724;
    public static final int ll_chart_container = 2131368725;
    /**
     * This is the first field without an initializer. Each such field is a blank final, so Java
     * must assign it exactly once while the class initializes. It is therefore not a compile-time
     * constant and cannot serve as a switch case label or an annotation argument, unlike the
     * initialized fields around it.
     */
    public static final int ll_choose_company;
    public static final int ll_choose_company_view;
    public static final int ll_choose_contract;
    /**
     * The three blank fields above sit exactly in the gap between 2131368725 and 2131368729, one
     * slot each for 2131368726 to 2131368728. The numbers stay in step with position even where no
     * value is written.
     */
    public static final int ll_choose_date = 2131368729;
    public static final int ll_choose_view;
    public static final int ll_cnbd_vs_csi_basic = 2131368731;
    public static final int ll_code_info = 2131368732;
    public static final int ll_coming_call = 2131368733;
    public static final int ll_config_container = 2131368734;
    /**
     * The next value, 2131368736, is two above 2131368734, leaving room for this single blank
     * field. Every uninitialized field in this class fills such a one-value gap.
     */
    public static final int ll_container;
    public static final int ll_content = 2131368736;
    public static final int ll_content_container;
    public static final int ll_content_item = 2131368738;
    public static final int ll_content_middle = 2131368739;
    public static final int ll_credit_spread = 2131368740;
    public static final int ll_data_rows = 2131368741;
    public static final int ll_date = 2131368742;
    public static final int ll_date_choose;
    public static final int ll_debt_clause = 2131368744;
    public static final int ll_divider = 2131368745;
    public static final int ll_empty = 2131368746;
    public static final int ll_f9_h2_leaf = 2131368747;
    public static final int ll_forecast;
    public static final int ll_fund_awkward = 2131368749;
    public static final int ll_fund_total = 2131368750;
    public static final int ll_goodwill_chart = 2131368751;
    public static final int ll_h2_leaf;
    public static final int ll_h2_leaf_recent;
    public static final int ll_h4_content;
    public static final int ll_has_matured = 2131368755;
    public static final int ll_has_permission = 2131368756;
    public static final int ll_head;
    public static final int ll_header = 2131368758;
    public static final int ll_header_currency = 2131368759;
    public static final int ll_header_title = 2131368760;
    public static final int ll_history_data = 2131368761;
    public static final int ll_important_trade = 2131368762;
    public static final int ll_index_list_parent = 2131368763;
    public static final int ll_index_research;
    public static final int ll_indicator_choose = 2131368765;
    public static final int ll_info_container = 2131368766;
    public static final int ll_iv;
    public static final int ll_layout_column = 2131368768;
    public static final int ll_layout_column_applet = 2131368769;
    public static final int ll_line;
    public static final int ll_list_container = 2131368771;
    public static final int ll_list_layout = 2131368772;
    public static final int ll_lock = 2131368773;
    public static final int ll_messenger;
    public static final int ll_monitor_apps;
    public static final int ll_monitor_ranks = 2131368776;
    public static final int ll_negative;
    public static final int ll_net_value = 2131368778;
    public static final int ll_news_list_parent = 2131368779;
    public static final int ll_newstitle_novalue;
    public static final int ll_no_permission = 2131368781;
    public static final int ll_notify = 2131368782;
    public static final int ll_now_data;
    public static final int ll_picker = 2131368784;
    public static final int ll_pie_chart;
    public static final int ll_positive;
    public static final int ll_pre_data;
    public static final int ll_puttotal = 2131368788;
    public static final int ll_quick = 2131368789;
    public static final int ll_rate = 2131368790;
    public static final int ll_real_time_first_row = 2131368791;
    public static final int ll_real_time_index = 2131368792;
    public static final int ll_real_time_second_row = 2131368793;
    public static final int ll_real_time_third_row = 2131368794;
    public static final int ll_reload = 2131368795;
    public static final int ll_report_author = 2131368796;
    public static final int ll_risk_search_links;
    public static final int ll_root = 2131368798;
    public static final int ll_root_chartView = 2131368799;
    public static final int ll_row = 2131368800;
    public static final int ll_search = 2131368801;
    public static final int ll_select_banks = 2131368802;
    public static final int ll_show_list = 2131368803;
    public static final int ll_size_container = 2131368804;
    public static final int ll_smart_search_empty = 2131368805;
    public static final int ll_state = 2131368806;
    public static final int ll_stock_attr = 2131368807;
    public static final int ll_stock_name;
    public static final int ll_swap = 2131368809;
    public static final int ll_tab = 2131368810;
    public static final int ll_test;
    public static final int ll_tick_content = 2131368812;
    public static final int ll_time;
    public static final int ll_time_change = 2131368814;
    public static final int ll_tip_content = 2131368815;
    public static final int ll_title;
    public static final int ll_title2;
    public static final int ll_title3;
    public static final int ll_title_1 = 2131368819;
    public static final int ll_title_2 = 2131368820;
    public static final int ll_title_container = 2131368821;
    public static final int ll_title_head_layout = 2131368822;
    public static final int ll_title_header = 2131368823;
    public static final int ll_title_layout = 2131368824;
    public static final int ll_title_view = 2131368825;
    public static final int ll_top = 2131368826;
    public static final int ll_top_five = 2131368827;
    public static final int ll_top_flow = 2131368828;
    public static final int ll_top_layout = 2131368829;
    public static final int ll_top_view;
    public static final int ll_top_view1;
    public static final int ll_top_view_layout = 2131368832;
    public static final int ll_trade_container = 2131368833;
    public static final int ll_treaty_article = 2131368834;
    public static final int ll_trend;
    public static final int ll_trend_view = 2131368836;
    public static final int ll_type;
    public static final int ll_voice_control = 2131368838;
    public static final int ll_volume = 2131368839;
    /**
     * This blank field and the blank fields below it up to llytm5y sit between 2131368839 and
     * 2131368841, then between 2131368842 and 2131368848. Together they account for the one and
     * five skipped values.
     */
    public static final int ll_watchlist_content_container;
    public static final int ll_week = 2131368841;
    public static final int ll_year_headers = 2131368842;
    public static final int llheader;
    public static final int llytm10y;
    public static final int llytm1y;
    public static final int llytm3y;
    public static final int llytm5y;
    public static final int lme_view = 2131368848;
    public static final int load_more = 2131368849;
    public static final int load_more_load_end_view = 2131368850;
    public static final int load_more_load_fail_view = 2131368851;
    public static final int load_more_loading_view = 2131368852;
    public static final int loadindView = 2131368853;
    public static final int loading = 2131368854;
    public static final int loading_container = 2131368855;
    public static final int loading_content = 2131368856;
    public static final int loading_group = 2131368857;
    public static final int loading_iv = 2131368858;
    public static final int loading_mask = 2131368859;
    public static final int loading_more;
    public static final int loading_pb = 2131368861;
    public static final int loading_progress = 2131368862;
    public static final int loading_status;
    public static final int loading_text = 2131368864;
    public static final int loading_tv = 2131368865;
    public static final int loading_txt = 2131368866;
    /**
     * These five blank fields cover the five values between 2131368866 and 2131368872. Moving any
     * of them out of this run would break the one-value-per-field count relied on above.
     */
    public static final int loading_view;
    public static final int local_debt_change_tv;
    public static final int local_debt_lly;
    public static final int local_debt_tv;
    public static final int local_gov_debt_total_outstanding_tv;
    public static final int locale = 2131368872;
    public static final int lock = 2131368873;
    public static final int lock_icon = 2131368874;
    public static final int lock_iv = 2131368875;
    public static final int log_ll = 2131368876;
    public static final int login_action = 2131368877;
    public static final int login_agreement_item_checkbox = 2131368878;
    public static final int login_agreement_item_content = 2131368879;
    public static final int login_area = 2131368880;
    public static final int login_area_down = 2131368881;
    public static final int login_button = 2131368882;
    public static final int login_cancel_agree_id = 2131368883;
    public static final int login_comm_progressBar = 2131368884;
    public static final int login_comm_web_view = 2131368885;
    /**
     * The sequence skips a value here. The field above holds 2131368885 and this one 2131368887,
     * so no field in this class holds 2131368886. Anyone adding a field at this spot cannot rely
     * on the neighbouring numbers to choose its value.
     */
    public static final int login_edit_password_layout = 2131368887;
    public static final int login_edit_username_layout = 2131368888;
    public static final int login_extra_view = 2131368889;
    public static final int login_frag_container = 2131368890;
    public static final int login_frag_container_overlay = 2131368891;
    public static final int login_logo_appname = 2131368892;
    public static final int login_logo_icon = 2131368893;
    public static final int login_name_delete = 2131368894;
    public static final int login_name_delete_layout = 2131368895;
    public static final int login_onekey_others = 2131368896;
    public static final int login_other_icon = 2131368897;
    public static final int login_other_name = 2131368898;
    public static final int login_other_padding = 2131368899;
    public static final int login_other_verify = 2131368900;
    public static final int login_other_verify_icon = 2131368901;
    public static final int login_other_verify_name = 2131368902;
    public static final int login_others_parent = 2131368903;
    public static final int login_password = 2131368904;
    public static final int login_phone_account = 2131368905;
    public static final int login_phone_account_edit = 2131368906;
    public static final int login_phone_send_verifycode = 2131368907;
    public static final int login_phone_verifycode = 2131368908;
    public static final int login_ps_delete = 2131368909;
    public static final int login_ps_delete_layout = 2131368910;
    public static final int login_ps_show = 2131368911;
    public static final int login_ps_show_layout = 2131368912;
    public static final int login_pwd_account = 2131368913;
    public static final int login_pwd_account_delete = 2131368914;
    public static final int login_pwd_forget = 2131368915;
    public static final int login_pwd_pwd = 2131368916;
    public static final int login_pwd_pwd_delete = 2131368917;
    public static final int login_pwd_show = 2131368918;
    public static final int login_pwd_show1 = 2131368919;
    public static final int login_pwd_show2 = 2131368920;
    public static final int login_pwd_show_icon = 2131368921;
    public static final int login_pwd_show_icon1 = 2131368922;
    public static final int login_pwd_show_icon2 = 2131368923;
    public static final int login_register = 2131368924;
    public static final int login_reset_pwd_new1 = 2131368925;
    public static final int login_reset_pwd_new2 = 2131368926;
    public static final int login_rest_pwd_tips = 2131368927;
    public static final int login_simple_item_0 = 2131368928;
    public static final int login_simple_item_1 = 2131368929;
    public static final int login_space = 2131368930;
    public static final int login_time;
    public static final int login_top_close = 2131368932;
    public static final int login_top_language = 2131368933;
    public static final int login_upload_log;
    public static final int login_username = 2131368935;
    public static final int login_verify_email = 2131368936;
    public static final int login_view_account_pwd = 2131368937;
    public static final int login_view_agreement = 2131368938;
    public static final int login_view_bg = 2131368939;
    public static final int login_view_logo = 2131368940;
    public static final int login_view_phone_input = 2131368941;
    public static final int login_view_phone_verify = 2131368942;
    public static final int login_view_top = 2131368943;
    public static final int logo = 2131368944;
    public static final int logo_bg_icon = 2131368945;
    public static final int logo_bottom = 2131368946;
    public static final int logo_img;
    public static final int logo_large_logo_slogan = 2131368948;
    public static final int logo_layout;
    public static final int logo_wind_icon = 2131368950;
    public static final int logout = 2131368951;
    public static final int long_graph = 2131368952;
    public static final int long_iv = 2131368953;
    public static final int long_set_id = 2131368954;
    public static final int long_short_percent_layout = 2131368955;
    public static final int long_short_percent_title = 2131368956;
    public static final int look_all_statistics = 2131368957;
    public static final int loop_view_pager_view = 2131368958;
    public static final int losers;
    public static final int lowestPoint = 2131368960;
    public static final int lowest_price_paid = 2131368961;
    public static final int lowest_trans_price_tv = 2131368962;
    public static final int ltr = 2131368963;
    public static final int lv_bond_news = 2131368964;
    public static final int lv_cache = 2131368965;
    public static final int lv_fund = 2131368966;
    public static final int lv_hot_search = 2131368967;
    public static final int lv_news = 2131368968;
    public static final int lv_pop_list = 2131368969;
    public static final int lv_risk_daily = 2131368970;
    public static final int lv_risk_monitor_news;
    public static final int lv_search_content = 2131368972;
    public static final int ly_card = 2131368973;
    public static final int ly_input_container = 2131368974;
    public static final int ly_share_tip = 2131368975;
    /**
     * Names here mix camelCase and snake_case, and some repeat a stem with a suffix, such as
     * ma_cb_id1 to ma_cb_id5. They are separate fields with separate values, so code must pick the
     * exact name. No field aliases another.
     */
    public static final int mLabelContainer = 2131368976;
    public static final int ma_cb_id1 = 2131368977;
    public static final int ma_cb_id2 = 2131368978;
    public static final int ma_cb_id3 = 2131368979;
    public static final int ma_cb_id4 = 2131368980;
    public static final int ma_cb_id5 = 2131368981;
    public static final int ma_et_indicator_value1 = 2131368982;
    public static final int ma_et_indicator_value2 = 2131368983;
    public static final int ma_et_indicator_value3 = 2131368984;
    public static final int ma_et_indicator_value4 = 2131368985;
    public static final int ma_et_indicator_value5 = 2131368986;
    public static final int ma_layout_indicator1 = 2131368987;
    public static final int ma_layout_indicator2 = 2131368988;
    public static final int ma_layout_indicator3 = 2131368989;
    public static final int ma_layout_indicator4 = 2131368990;
    public static final int ma_layout_indicator5 = 2131368991;
    public static final int ma_layout_seekbar1 = 2131368992;
    public static final int ma_layout_seekbar2 = 2131368993;
    public static final int ma_layout_seekbar3 = 2131368994;
    public static final int ma_layout_seekbar4 = 2131368995;
    public static final int ma_layout_seekbar5 = 2131368996;
    public static final int ma_tv_indicator_str1 = 2131368997;
    public static final int ma_tv_indicator_str2 = 2131368998;
    public static final int ma_tv_left_seek_1 = 2131368999;
    public static final int ma_tv_left_seek_2 = 2131369000;
    public static final int ma_tv_left_seek_3 = 2131369001;
    public static final int ma_tv_left_seek_4 = 2131369002;
    public static final int ma_tv_left_seek_5 = 2131369003;
    public static final int ma_tv_right_seek_1 = 2131369004;
    public static final int ma_tv_right_seek_2 = 2131369005;
    public static final int ma_tv_right_seek_3 = 2131369006;
    public static final int ma_tv_right_seek_4 = 2131369007;
    public static final int ma_tv_right_seek_5 = 2131369008;
    public static final int macd = 2131369009;
    public static final int mail_layout;
    public static final int mail_num_textView = 2131369011;
    public static final int mail_num_textView_value = 2131369012;
    public static final int mail_view_id;
    public static final int main = 2131369014;
    public static final int mainContainer = 2131369015;
    public static final int mainLine = 2131369016;
    public static final int mainPosition = 2131369017;
    public static final int mainProductAndBusiness;
    public static final int mainRow;
    public static final int mainUnderWriter = 2131369020;
    public static final int mainView;
    public static final int mainViewPager;
    public static final int main_add = 2131369023;
    public static final int main_bg;
    public static final int main_body;
    public static final int main_body_layout = 2131369026;
    public static final int main_bottom_blank = 2131369027;
    public static final int main_composition = 2131369028;
    public static final int main_composition_textView = 2131369029;
    public static final int main_composition_textView_value = 2131369030;
    public static final int main_container = 2131369031;
    public static final int main_content;
    public static final int main_filters_list = 2131369033;
    public static final int main_id;
    public static final int main_launcher = 2131369035;
    public static final int main_layout;
    public static final int main_leader_stockname = 2131369037;
    public static final int main_leader_value = 2131369038;
    public static final int main_param_view = 2131369039;
    public static final int main_power_in;
    public static final int main_root;
    public static final int main_scroller = 2131369042;
    public static final int main_top_blank = 2131369043;
    public static final int main_trend_chart = 2131369044;
    public static final int main_view;
    public static final int majorExpainView = 2131369046;
    public static final int majorPieChartView = 2131369047;
    public static final int major_empty = 2131369048;
    public static final int major_expain_view_contain = 2131369049;
    /**
     * These seven blank fields match the seven values between 2131369049 and 2131369057. This is
     * the longest run without written values in the class.
     */
    public static final int manage_content_contain;
    public static final int manage_item_remind;
    public static final int manage_item_stick;
    public static final int manage_listview;
    public static final int manage_progressbar;
    public static final int managed_fund_num;
    public static final int managementFee;
    public static final int managementFeeRatio = 2131369057;
    public static final int managementFeeRatioLayout = 2131369058;
    public static final int manager = 2131369059;
    public static final int managerName = 2131369060;
    public static final int managerText = 2131369061;
    public static final int managerView = 2131369062;
    public static final int managerWebView = 2131369063;
    public static final int manager_average_year;
    public static final int manager_chairman = 2131369065;
    public static final int manager_chairman_of_board_of_supervisors = 2131369066;
    public static final int manager_company = 2131369067;
    public static final int manager_contain = 2131369068;
    public static final int manager_duty = 2131369069;
    public static final int manager_filter = 2131369070;
    public static final int manager_general_manager = 2131369071;
    public static final int manager_img = 2131369072;
    public static final int manager_income = 2131369073;
    public static final int manager_incomeText = 2131369074;
    public static final int manager_info_layout;
    public static final int manager_item1 = 2131369076;
    public static final int manager_item2 = 2131369077;
    public static final int manager_item3 = 2131369078;
    public static final int manager_layout_column;
    public static final int manager_listview = 2131369080;
    public static final int manager_maximum_year;
    public static final int manager_name = 2131369082;
    public static final int manager_number;
    public static final int manager_parent = 2131369084;
    public static final int manager_performance = 2131369085;
    public static final int manager_performance_trend_chart_view;
    public static final int manager_scale_view;
    public static final int manager_stability;
    public static final int manager_time_layout = 2131369089;
    public static final int manager_title_container = 2131369090;
    public static final int manager_type = 2131369091;
    public static final int manager_view;
    public static final int manager_view_id;
    public static final int manger_holding_shrs_rate = 2131369094;
    public static final int manger_info_container = 2131369095;
    public static final int manger_info_industry_ranking = 2131369096;
    public static final int manger_info_layout_bottom = 2131369097;
    public static final int manger_info_layout_middle = 2131369098;
    public static final int manger_info_layout_top = 2131369099;
    public static final int manger_info_salary_chg_rate = 2131369100;
    public static final int manger_info_summarous = 2131369101;
    public static final int manger_year = 2131369102;
    /**
     * The sequence skips 2131369103 here: manger_year above holds 2131369102 and this field holds
     * 2131369104. As at login_edit_password_layout, this is the only other break in the otherwise
     * unbroken count.
     */
    public static final int manual_service = 2131369104;
    public static final int mapView;
    public static final int margin = 2131369106;
    public static final int marginTrading_img;
    public static final int margin_layout = 2131369108;
    public static final int mark_lay = 2131369109;
    public static final int market = 2131369110;
    public static final int marketAdView = 2131369111;
    public static final int marketBgView = 2131369112;
    public static final int marketCap = 2131369113;
    public static final int marketDay = 2131369114;
    public static final int marketList = 2131369115;
    public static final int marketValue;
    public static final int marketValueView = 2131369117;
    public static final int market_ad_image = 2131369118;
    public static final int market_all = 2131369119;
    public static final int market_china = 2131369120;
    public static final int market_daily_briefing_container = 2131369121;
    public static final int market_date_id = 2131369122;
    public static final int market_display_preview_rly;
    public static final int market_display_preview_tv;
    public static final int market_filter = 2131369125;
    public static final int market_hk = 2131369126;
    public static final int market_hs_tab_layout = 2131369127;
    public static final int market_hs_text = 2131369128;
    public static final int market_item_layout_id;
    public static final int market_maker_ll = 2131369130;
    public static final int market_maker_textView_value = 2131369131;
    public static final int market_maker_textview = 2131369132;
    public static final int market_name = 2131369133;
    public static final int market_num = 2131369134;
    public static final int market_other = 2131369135;
    public static final int market_performance_list = 2131369136;
    public static final int market_tab_view = 2131369137;
    public static final int market_tw = 2131369138;
    public static final int market_us = 2131369139;
    public static final int market_valuation_text = 2131369140;
    public static final int market_value;
    public static final int market_value0;
    public static final int market_value1;
    public static final int market_value2;
    public static final int market_value_one = 2131369145;
    public static final int market_value_text = 2131369146;
    public static final int market_value_three = 2131369147;
    public static final int market_value_two = 2131369148;
    public static final int marquee_text_view = 2131369149;
    public static final int mask = 2131369150;
    public static final int mask_layout = 2131369151;
    public static final int mask_view;
    public static final int mask_view_sort;
    public static final int mask_vol = 2131369154;
    public static final int masked = 2131369155;
    public static final int masker = 2131369156;
    /**
     * Some names here, such as match_parent, ltr and locale, are ordinary ints like the rest. They
     * have no special meaning in this class beyond their value in the sequence.
     */
    public static final int match_parent = 2131369157;
    public static final int material_clock_display = 2131369158;
    public static final int material_clock_face = 2131369159;
    public static final int material_clock_hand = 2131369160;
    public static final int material_clock_period_am_button = 2131369161;
    public static final int material_clock_period_pm_button = 2131369162;
    public static final int material_clock_period_toggle = 2131369163;
    public static final int material_hour_text_input = 2131369164;
    public static final int material_hour_tv = 2131369165;
    public static final int material_label = 2131369166;
    public static final int material_minute_text_input = 2131369167;
    public static final int material_minute_tv = 2131369168;
    public static final int material_textinput_timepicker = 2131369169;
    public static final int material_timepicker_cancel_button = 2131369170;
    public static final int material_timepicker_container = 2131369171;
    public static final int material_timepicker_edit_text = 2131369172;
    public static final int material_timepicker_mode_button = 2131369173;
    public static final int material_timepicker_ok_button = 2131369174;
    public static final int material_timepicker_view = 2131369175;
    public static final int material_value_index = 2131369176;
    public static final int maxPointView = 2131369177;
    public static final int max_buy = 2131369178;
    public static final int max_buy_contain = 2131369179;
    public static final int max_buy_value = 2131369180;
    public static final int max_purchase_per_day = 2131369181;
    public static final int mcv_pager = 2131369182;
    public static final int medal_view = 2131369183;
    public static final int media = 2131369184;
    public static final int mediaAnalyseView;
    public static final int mediaListView;
    public static final int media_actions = 2131369187;
    public static final int media_ai_caption_label = 2131369188;
    public static final int media_ai_caption_status = 2131369189;
    public static final int media_ai_digest_label = 2131369190;
    public static final int media_ai_digest_status = 2131369191;
    public static final int media_ai_qa_label = 2131369192;
    public static final int media_ai_smart_qa_status = 2131369193;
    public static final int media_ai_swift_data_status = 2131369194;
    public static final int media_ai_swift_label = 2131369195;
    public static final int media_bottom_navi_container = 2131369196;
    public static final int media_controller_compat_view_tag = 2131369197;
    public static final int media_file_file_size_label = 2131369198;
    public static final int media_file_icon = 2131369199;
    public static final int media_file_name = 2131369200;
    public static final int media_file_size = 2131369201;
    public static final int media_file_type = 2131369202;
    public static final int media_file_type_label = 2131369203;
    public static final int media_file_upload_time = 2131369204;
    public static final int media_file_upload_time_label = 2131369205;
    public static final int media_summary = 2131369206;
    public static final int media_upload_fail = 2131369207;
    public static final int medium;
    public static final int meetingDate;
    public static final int meetingNo;
    public static final int meetingYear;
    public static final int meeting_debug_switch = 2131369212;
    public static final int meeting_divider;
    public static final int meeting_dot;
    public static final int meeting_layout;
    public static final int meeting_line = 2131369216;
    public static final int meeting_search_keywords = 2131369217;
    public static final int meeting_search_line = 2131369218;
    public static final int meeting_speed_test = 2131369219;
    public static final int meeting_title = 2131369220;
    public static final int member = 2131369221;
    public static final int member_item_root = 2131369222;
    public static final int member_rv = 2131369223;
    public static final int member_text = 2131369224;
    public static final int member_tv = 2131369225;
    public static final int menuContainer = 2131369226;
    public static final int menuLayout = 2131369227;
    public static final int menuText = 2131369228;
    public static final int menu_iv = 2131369229;
    public static final int message = 2131369230;
    public static final int messageTip = 2131369231;
    public static final int message_auth_btn;
    public static final int message_bg = 2131369233;
    public static final int message_layout;
    public static final int message_layout_id = 2131369235;
    public static final int message_send = 2131369236;
    public static final int message_text;
    /**
     * This is the last field; the largest written value is 2131369236 on message_send. That is
     * about 16 million below Integer.MAX_VALUE, so continuing the one-per-field count for many
     * more names stays within int range and never wraps negative.
     */
    public static final int message_text_id;
}
