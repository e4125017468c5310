package app.ids;

/**
 * Resource identifiers for views.
 */
public final class ViewIds {
    /**
     * Each constant that has an initializer is a compile-time constant, so javac copies the number
     * itself into every class that reads it. After any value here changes, recompile every class
     * that uses it, or that class keeps the old number. The initialized values rise by one per
     * declaration in file order: for example, video_flag is 2131375721 and video_group is
     * 2131375722. Within this class, no two constants share a value.
     */
    public static final int video_flag = 2131375721;
    public static final int video_group = 2131375722;
    public static final int video_icon;
    public static final int video_iv = 2131375724;
    public static final int video_length;
    public static final int video_main_layout = 2131375726;
    public static final int video_max = 2131375727;
    public static final int video_name = 2131375728;
    public static final int video_nextBtn = 2131375729;
    public static final int video_playBtn = 2131375730;
    public static final int video_playBtn_position = 2131375731;
    public static final int video_play_btn = 2131375732;
    public static final int video_play_progress = 2131375733;
    public static final int video_preBtn = 2131375734;
    public static final int video_speaker = 2131375735;
    public static final int video_start_image;
    public static final int video_thumb_layout = 2131375737;
    public static final int video_time_text = 2131375738;
    public static final int video_total_time_text = 2131375739;
    public static final int video_user_name = 2131375740;
    public static final int video_view;
    public static final int view = 2131375742;
    /**
     * view0 and view_0 (2131375767) are separate constants. Java names are case-sensitive and
     * exact, so a reference to one never reaches the other. The same holds for view1 and view_1,
     * view2 and view_2, and so on.
     */
    public static final int view0;
    public static final int view1;
    public static final int view10 = 2131375745;
    public static final int view11 = 2131375746;
    public static final int view2;
    public static final int view3;
    public static final int view4;
    public static final int view5 = 2131375750;
    public static final int view6 = 2131375751;
    public static final int view7 = 2131375752;
    public static final int view8 = 2131375753;
    public static final int view9 = 2131375754;
    public static final int viewByPeriod;
    public static final int viewByYear;
    public static final int viewDebtRadio = 2131375757;
    public static final int viewHistoryTrade = 2131375758;
    public static final int viewInterestRateSpread = 2131375759;
    public static final int viewPager;
    public static final int viewPager_keyindex = 2131375761;
    public static final int viewPager_list = 2131375762;
    public static final int viewPager_market = 2131375763;
    public static final int viewPager_news = 2131375764;
    public static final int viewPager_optional = 2131375765;
    public static final int viewPager_stockinfo = 2131375766;
    public static final int view_0 = 2131375767;
    public static final int view_1;
    public static final int view_2;
    public static final int view_3;
    public static final int view_3c_id = 2131375771;
    public static final int view_a_or_h_stock = 2131375772;
    public static final int view_a_or_us_stock = 2131375773;
    public static final int view_amount_vol = 2131375774;
    public static final int view_anchor = 2131375775;
    public static final int view_annualreturn = 2131375776;
    public static final int view_balance = 2131375777;
    public static final int view_bar = 2131375778;
    public static final int view_bar1 = 2131375779;
    public static final int view_bar3 = 2131375780;
    public static final int view_before_or_after_market = 2131375781;
    public static final int view_bg_chart_switch = 2131375782;
    public static final int view_big_shareholder = 2131375783;
    public static final int view_blank = 2131375784;
    public static final int view_blank1 = 2131375785;
    public static final int view_blank2 = 2131375786;
    public static final int view_bond_cnex;
    public static final int view_bond_stats;
    /**
     * view_bottom_Line, view_bottom_line and view_bottomline are three different fields. They
     * differ only in case or an underscore, so look at the exact spelling before editing a caller.
     */
    public static final int view_bottom_Line = 2131375789;
    public static final int view_bottom_line;
    public static final int view_bottomline;
    public static final int view_bulletin_line;
    public static final int view_bulletin_title;
    /**
     * view_buy_0 through view_buy_3 hold consecutive values, 2131375794 to 2131375797. So
     * view_buy_0 + 2 currently equals view_buy_2, but only while no constant is placed between
     * them and the numbers stay as they are.
     */
    public static final int view_buy_0 = 2131375794;
    public static final int view_buy_1 = 2131375795;
    public static final int view_buy_2 = 2131375796;
    public static final int view_buy_3 = 2131375797;
    public static final int view_cashbook = 2131375798;
    public static final int view_chart = 2131375799;
    public static final int view_chip_setting = 2131375800;
    /**
     * The sequence skips a number here. view_chip_setting is 2131375800 and view_combined_chart is
     * 2131375802, and no constant in this class holds 2131375801.
     */
    public static final int view_combined_chart = 2131375802;
    public static final int view_common_filter = 2131375803;
    public static final int view_common_indicator = 2131375804;
    public static final int view_company_event = 2131375805;
    public static final int view_contact = 2131375806;
    public static final int view_container = 2131375807;
    public static final int view_content = 2131375808;
    public static final int view_coordinate = 2131375809;
    public static final int view_coordinate_layout = 2131375810;
    public static final int view_counter = 2131375811;
    public static final int view_cover;
    public static final int view_cqy_kline = 2131375813;
    public static final int view_credit_spread = 2131375814;
    public static final int view_current_price = 2131375815;
    public static final int view_cursor;
    public static final int view_display_amount = 2131375817;
    public static final int view_dist = 2131375818;
    public static final int view_divider_line;
    public static final int view_divider_line1;
    public static final int view_divider_line2;
    public static final int view_dividing_line = 2131375822;
    public static final int view_earnings_dividends = 2131375823;
    public static final int view_editplate;
    public static final int view_empty;
    public static final int view_event_line;
    public static final int view_event_line_bottom;
    public static final int view_event_title;
    public static final int view_expain = 2131375829;
    public static final int view_finance = 2131375830;
    public static final int view_finance_balance = 2131375831;
    public static final int view_finance_cashbook = 2131375832;
    public static final int view_finance_forecast = 2131375833;
    public static final int view_finance_profit = 2131375834;
    public static final int view_finance_report = 2131375835;
    public static final int view_finance_tabs = 2131375836;
    public static final int view_financekeyindex = 2131375837;
    public static final int view_financial_magnifying_glass = 2131375838;
    public static final int view_flipper_well_chosen = 2131375839;
    public static final int view_focus = 2131375840;
    public static final int view_follow_kline = 2131375841;
    public static final int view_forecast_concern_id;
    public static final int view_from;
    public static final int view_fund_buyinfo = 2131375844;
    public static final int view_fundperfor = 2131375845;
    public static final int view_fundreturn = 2131375846;
    public static final int view_gap_kline = 2131375847;
    public static final int view_global_map = 2131375848;
    public static final int view_gold_stock = 2131375849;
    public static final int view_goodwill = 2131375850;
    public static final int view_highlightkline = 2131375851;
    public static final int view_highlights = 2131375852;
    public static final int view_history_trade = 2131375853;
    public static final int view_hold_vol = 2131375854;
    public static final int view_ia_top = 2131375855;
    public static final int view_iac = 2131375856;
    public static final int view_image = 2131375857;
    public static final int view_image_close = 2131375858;
    public static final int view_indicator = 2131375859;
    public static final int view_industry = 2131375860;
    public static final int view_industryAllocation = 2131375861;
    public static final int view_industry_concern;
    public static final int view_institutional_investor = 2131375863;
    public static final int view_invest = 2131375864;
    public static final int view_key = 2131375865;
    public static final int view_line;
    public static final int view_line1 = 2131375867;
    public static final int view_line2;
    public static final int view_line3 = 2131375869;
    public static final int view_line5 = 2131375870;
    public static final int view_line_chart = 2131375871;
    public static final int view_line_vertical;
    public static final int view_listView_child;
    public static final int view_listView_main;
    public static final int view_market_maker = 2131375875;
    public static final int view_maturity = 2131375876;
    public static final int view_maxMinShow = 2131375877;
    public static final int view_more;
    public static final int view_na_attach = 2131375879;
    public static final int view_news;
    public static final int view_news_child;
    public static final int view_news_event;
    public static final int view_nine_group = 2131375883;
    public static final int view_offset_helper = 2131375884;
    public static final int view_pager;
    public static final int view_pager_level_one = 2131375886;
    public static final int view_pie_chart = 2131375887;
    public static final int view_popularity = 2131375888;
    public static final int view_profit = 2131375889;
    public static final int view_profit_forecast = 2131375890;
    public static final int view_profitforcast = 2131375891;
    public static final int view_rating = 2131375892;
    public static final int view_receivepush;
    public static final int view_scan;
    public static final int view_selected_bond = 2131375895;
    /**
     * view_sell_0 through view_sell_3 hold consecutive values, 2131375896 to 2131375899. This
     * mirrors the view_buy_ group, which has the same 2-to-1 index pattern but a different base
     * value.
     */
    public static final int view_sell_0 = 2131375896;
    public static final int view_sell_1 = 2131375897;
    public static final int view_sell_2 = 2131375898;
    public static final int view_sell_3 = 2131375899;
    public static final int view_shadow;
    public static final int view_sharepledge = 2131375901;
    public static final int view_smart_stare = 2131375902;
    public static final int view_solidkline = 2131375903;
    public static final int view_solidkline_layout = 2131375904;
    public static final int view_star;
    public static final int view_stock_relation = 2131375906;
    public static final int view_stockinfo = 2131375907;
    public static final int view_stopkline = 2131375908;
    public static final int view_stub_no_data = 2131375909;
    public static final int view_tag_data = 2131375910;
    public static final int view_tag_position = 2131375911;
    public static final int view_tag_view_holder = 2131375912;
    public static final int view_term = 2131375913;
    public static final int view_time_axis = 2131375914;
    public static final int view_tip_sameheight = 2131375915;
    public static final int view_title_bottom_line = 2131375916;
    public static final int view_title_line = 2131375917;
    public static final int view_title_tip = 2131375918;
    /**
     * view_toggleWripper (2131375919) and view_toggle_wrapper (2131375921) are distinct constants
     * with distinct values. Changing a caller from one to the other changes which id it receives.
     */
    public static final int view_toggleWripper = 2131375919;
    public static final int view_toggle_button;
    /**
     * view_toggle_wrapper is not the same constant as view_toggleWripper above. The two values
     * differ by 2.
     */
    public static final int view_toggle_wrapper = 2131375921;
    public static final int view_topHoldings = 2131375922;
    public static final int view_top_bg = 2131375923;
    public static final int view_top_line = 2131375924;
    public static final int view_topline = 2131375925;
    public static final int view_tradetime = 2131375926;
    public static final int view_tradetime_layout = 2131375927;
    public static final int view_transfer_debt = 2131375928;
    public static final int view_tree_lifecycle_owner = 2131375929;
    public static final int view_tree_saved_state_registry_owner = 2131375930;
    public static final int view_tree_view_model_store_owner = 2131375931;
    public static final int view_type_sticky_view = 2131375932;
    public static final int view_u_or_h_stock = 2131375933;
    public static final int view_vol = 2131375934;
    public static final int view_vs = 2131375935;
    /**
     * viewfinderView is listed next to the viewpage and viewpager fields only because of name
     * order. Its value does not depend on theirs.
     */
    public static final int viewfinderView = 2131375936;
    /**
     * viewpage, viewpager, view_pager and viewPager are four separately named fields. A reference
     * to one is not satisfied by another.
     */
    public static final int viewpage;
    public static final int viewpager;
    public static final int viewstub_content = 2131375939;
    public static final int violations_result_list;
    public static final int vip_communication;
    public static final int vip_image_id;
    public static final int vip_img = 2131375943;
    public static final int vip_title = 2131375944;
    public static final int vip_title2 = 2131375945;
    public static final int visible = 2131375946;
    public static final int visible_removing_fragment_view_tag = 2131375947;
    public static final int voice = 2131375948;
    public static final int voice_btn;
    public static final int voice_img = 2131375950;
    public static final int voice_img_id;
    public static final int voice_layout = 2131375952;
    public static final int voice_search = 2131375953;
    public static final int voice_search_layout = 2131375954;
    public static final int voice_touch_tip;
    public static final int vol = 2131375956;
    public static final int volChartView = 2131375957;
    public static final int volatility;
    /**
     * volatility_1 through volatility_7 hold consecutive values, 2131375959 to 2131375965. So
     * volatility_1 + 6 equals volatility_7 only as long as this run stays unbroken.
     */
    public static final int volatility_1 = 2131375959;
    public static final int volatility_2 = 2131375960;
    public static final int volatility_3 = 2131375961;
    public static final int volatility_4 = 2131375962;
    public static final int volatility_5 = 2131375963;
    public static final int volatility_6 = 2131375964;
    public static final int volatility_7 = 2131375965;
    /**
     * volatility_base, volatility_base_container and volatility_base_value are separate ids,
     * 2131375966 to 2131375968. Sharing a prefix links nothing between them.
     */
    public static final int volatility_base = 2131375966;
    public static final int volatility_base_container = 2131375967;
    public static final int volatility_base_value = 2131375968;
    public static final int volatility_customized_container = 2131375969;
    public static final int volatility_customized_value = 2131375970;
    public static final int volatility_title;
    public static final int volatility_type = 2131375972;
    public static final int volume = 2131375973;
    public static final int volumeContainer = 2131375974;
    public static final int volume_num = 2131375975;
    public static final int volume_parent_layout = 2131375976;
    public static final int volume_sort = 2131375977;
    public static final int volume_text = 2131375978;
    public static final int volumn = 2131375979;
    public static final int volumnTitle = 2131375980;
    public static final int volumnbid = 2131375981;
    public static final int volumnofr = 2131375982;
    public static final int vp;
    public static final int vp_adv_pager = 2131375984;
    public static final int vp_index = 2131375985;
    public static final int vp_institutional;
    public static final int vp_issue = 2131375987;
    public static final int vp_layout_id = 2131375988;
    public static final int vp_month = 2131375989;
    public static final int vp_week = 2131375990;
    public static final int vrify_tip_id = 2131375991;
    public static final int vs_op = 2131375992;
    public static final int vs_op_sub = 2131375993;
    public static final int w3c_applet_close = 2131375994;
    public static final int w3c_applet_more = 2131375995;
    public static final int w3c_bottom_play_area = 2131375996;
    public static final int w3c_fm_player = 2131375997;
    public static final int w3c_fm_title = 2131375998;
    public static final int w3c_home_search = 2131375999;
    public static final int w3c_home_title = 2131376000;
    public static final int wait = 2131376001;
    public static final int warrant_change_rate = 2131376002;
    public static final int warrant_item_change_rate = 2131376003;
    public static final int warrant_item_name = 2131376004;
    public static final int warrant_item_price = 2131376005;
    public static final int warrant_item_type = 2131376006;
    public static final int warrant_name = 2131376007;
    public static final int warrant_price = 2131376008;
    public static final int watch_popularity = 2131376009;
    public static final int water_image_id = 2131376010;
    public static final int water_mark = 2131376011;
    public static final int water_mark_h = 2131376012;
    public static final int watermark = 2131376013;
    public static final int watermark_img = 2131376014;
    public static final int waveLineView;
    public static final int wavecompoundview;
    public static final int way_value = 2131376017;
    public static final int web = 2131376018;
    /**
     * webView, web_view, webview and webview4internet (2131376035) are distinct fields. Match the
     * exact spelling a caller uses.
     */
    public static final int webView;
    public static final int webView_open;
    public static final int web_config_setting_btn_add = 2131376021;
    public static final int web_content = 2131376022;
    public static final int web_mask = 2131376023;
    public static final int web_title = 2131376024;
    public static final int web_top_space = 2131376025;
    public static final int web_view;
    public static final int web_view_hint = 2131376027;
    public static final int webrtc_bottom_exit = 2131376028;
    public static final int webrtc_bottom_mute = 2131376029;
    public static final int webrtc_bottom_speaker = 2131376030;
    public static final int webrtc_exit_img = 2131376031;
    public static final int webrtc_mute_img = 2131376032;
    public static final int webrtc_speaker_img = 2131376033;
    public static final int webview;
    public static final int webview4internet = 2131376035;
    public static final int webview_container;
    public static final int webview_hint = 2131376037;
    public static final int webview_parent;
    public static final int webview_video_view;
    public static final int wednesday = 2131376040;
    public static final int week = 2131376041;
    public static final int week_bar = 2131376042;
    /**
     * weicha_top1 through weicha_top5 hold consecutive values, 2131376043 to 2131376047.
     * weicha_top_linear follows directly at 2131376048.
     */
    public static final int weicha_top1 = 2131376043;
    public static final int weicha_top2 = 2131376044;
    public static final int weicha_top3 = 2131376045;
    public static final int weicha_top4 = 2131376046;
    public static final int weicha_top5 = 2131376047;
    public static final int weicha_top_linear = 2131376048;
    public static final int weight = 2131376049;
    public static final int welcome = 2131376050;
    public static final int well_know_contain_view;
    public static final int well_know_view = 2131376052;
    public static final int well_known_holddate;
    public static final int wfc_title_sort_view = 2131376054;
    /**
     * The sequence skips a number here. wfc_title_sort_view is 2131376054 and wheelRelativeLayout
     * is 2131376056, and no constant in this class holds 2131376055.
     */
    public static final int wheelRelativeLayout = 2131376056;
    public static final int wheelViewButtonLayout = 2131376057;
    public static final int wheelViewLinearLayout = 2131376058;
    public static final int when_playing = 2131376059;
    public static final int white_list_tag = 2131376060;
    public static final int wi_hot_stock_list_contain = 2131376061;
    public static final int wi_hot_stock_tabbar = 2131376062;
    public static final int wi_tool_bar_add_layout = 2131376063;
    public static final int wi_tool_bar_add_text = 2131376064;
    public static final int wi_tool_bar_comment_layout = 2131376065;
    public static final int wi_tool_bar_share_layout = 2131376066;
    public static final int wi_tool_bar_share_text = 2131376067;
    public static final int wi_tool_bar_trade_layout = 2131376068;
    public static final int widegt_todaygain;
    public static final int widget_back_button;
    public static final int widget_first;
    /**
     * The widget_first_lie_ values follow the alphabetical order of their suffixes, not numeric
     * position: first is 2131376072, five is 2131376073, for is 2131376074. Do not rely on their
     * order to mean first-to-fifth.
     */
    public static final int widget_first_lie_first = 2131376072;
    public static final int widget_first_lie_five = 2131376073;
    public static final int widget_first_lie_for = 2131376074;
    public static final int widget_first_lie_second = 2131376075;
    public static final int widget_first_lie_third = 2131376076;
    public static final int widget_first_row_first = 2131376077;
    public static final int widget_main_large = 2131376078;
    public static final int widget_next_button;
    public static final int widget_refresh_button;
    public static final int widget_search_button;
    public static final int widget_tab_row_first_change;
    public static final int widget_tab_row_first_change_inage;
    public static final int widget_tab_row_first_name;
    public static final int widget_tab_row_first_price;
    public static final int widget_tab_row_fourth_change;
    public static final int widget_tab_row_fourth_change_inage;
    public static final int widget_tab_row_fourth_name;
    public static final int widget_tab_row_fourth_price;
    public static final int widget_tab_row_second_change;
    public static final int widget_tab_row_second_change_inage;
    public static final int widget_tab_row_second_name;
    public static final int widget_tab_row_second_price;
    public static final int widget_tab_row_third_change;
    public static final int widget_tab_row_third_change_inage;
    public static final int widget_tab_row_third_name;
    public static final int widget_tab_row_third_price;
    public static final int widget_time;
    public static final int widget_top_view = 2131376099;
    public static final int wind3 = 2131376100;
    public static final int wind5 = 2131376101;
    public static final int windAdView;
    public static final int windAdView1 = 2131376103;
    /**
     * windCode, wind_code, windcode and windCode_txt (2131376106) are distinct fields. Likewise,
     * windName, wind_name (2131376125) and windname are separate.
     */
    public static final int windCode;
    public static final int windCodeText = 2131376105;
    public static final int windCode_txt = 2131376106;
    public static final int windCommonComponent = 2131376107;
    public static final int windEsgView = 2131376108;
    public static final int windIndustry = 2131376109;
    public static final int windMarketRatingLayout = 2131376110;
    public static final int windMarketRatingView = 2131376111;
    public static final int windName;
    public static final int windNameText = 2131376113;
    public static final int windPageBuilder = 2131376114;
    public static final int windRatingLayout = 2131376115;
    public static final int windRatingView = 2131376116;
    public static final int windRefreshRecyclerView = 2131376117;
    public static final int windStickyLayout;
    public static final int wind_a_recycler_view;
    public static final int wind_code;
    public static final int wind_code_text = 2131376121;
    public static final int wind_code_tv;
    public static final int wind_config_gridview_tableview = 2131376123;
    public static final int wind_edit;
    /**
     * wind_name carries 2131376125. It differs from windName and windname, which are separately
     * declared.
     */
    public static final int wind_name = 2131376125;
    public static final int wind_net_close = 2131376126;
    public static final int wind_net_tips = 2131376127;
    public static final int wind_net_tips_icon = 2131376128;
    public static final int wind_org_logo = 2131376129;
    public static final int wind_popular_icon = 2131376130;
    public static final int wind_price_chg_tableview_hot_index;
    public static final int wind_rating_3_year;
    public static final int wind_search_edit = 2131376133;
    public static final int wind_search_layout;
    public static final int wind_textView = 2131376135;
    public static final int wind_textView_value = 2131376136;
    public static final int wind_title = 2131376137;
    public static final int wind_title_2 = 2131376138;
    public static final int wind_title_textView = 2131376139;
    public static final int wind_title_textView_value = 2131376140;
    public static final int wind_version = 2131376141;
    public static final int windcode;
    public static final int windcodeTv = 2131376143;
    public static final int windcode_code_id = 2131376144;
    public static final int windcode_editview = 2131376145;
    public static final int windcode_id = 2131376146;
    public static final int windcode_layout = 2131376147;
    public static final int windcode_layout_id;
    public static final int windcode_name_id = 2131376149;
    public static final int windcode_textview = 2131376150;
    public static final int windcode_tv = 2131376151;
    public static final int windname;
    public static final int window_secure_close_switch = 2131376153;
    public static final int windsearch_edit;
    public static final int withText = 2131376155;
    public static final int with_tabview_layout = 2131376156;
    public static final int withinBounds = 2131376157;
    public static final int wm_main_view;
    public static final int wm_push_msg_radio = 2131376159;
    public static final int wm_push_msg_radio_2 = 2131376160;
    public static final int wm_push_stock_report = 2131376161;
    public static final int wordSortListView;
    public static final int word_btn;
    /**
     * word_line_1 through word_line_4 hold consecutive values, 2131376164 to 2131376167.
     * Arithmetic between them holds only while that run is unbroken.
     */
    public static final int word_line_1 = 2131376164;
    public static final int word_line_2 = 2131376165;
    public static final int word_line_3 = 2131376166;
    public static final int word_line_4 = 2131376167;
    public static final int work_alert_cancel_btn;
    public static final int work_alert_day_btn;
    public static final int work_alert_end_btn;
    public static final int work_alert_save_btn;
    public static final int work_alert_week_btn;
    public static final int work_detail_bar = 2131376173;
    public static final int work_detail_bottom_layout = 2131376174;
    public static final int work_detail_cancel;
    public static final int work_detail_layout;
    public static final int work_detail_line = 2131376177;
    public static final int work_detail_list_view;
    public static final int work_detail_ok;
    public static final int work_detail_time;
    public static final int work_detail_time_layout = 2131376181;
    public static final int work_detail_title;
    public static final int work_detail_title_layout = 2131376183;
    public static final int work_item_alert_icon;
    public static final int work_item_desc;
    public static final int work_item_state;
    public static final int work_item_title;
    public static final int work_show_more;
    public static final int worm = 2131376189;
    public static final int wr = 2131376190;
    /**
     * wrap, wrap_content and wrap_reverse are plain int constants here (2131376191 to 2131376193).
     * In this class they carry no meaning beyond their numbers.
     */
    public static final int wrap = 2131376191;
    public static final int wrap_content = 2131376192;
    public static final int wrap_reverse = 2131376193;
    public static final int wsb_search;
    public static final int wtv_content = 2131376195;
    public static final int yAxisFilter;
    public static final int year;
    public static final int year1;
    public static final int year2;
    public static final int year_id = 2131376200;
    public static final int year_sort = 2131376201;
    public static final int year_text = 2131376202;
    public static final int year_to_date_change;
    public static final int year_view;
    public static final int yellow_Line1 = 2131376206;
    public static final int yes_close;
    public static final int yes_close_title = 2131376208;
    /**
     * The yield_ group runs from 2131376209 to 2131376230 in name order. Each *_lock id directly
     * follows its unlocked partner: for example, yield_rate_high is 2131376225 and
     * yield_rate_high_lock is 2131376226.
     */
    public static final int yield = 2131376209;
    public static final int yield_annual_type = 2131376210;
    public static final int yield_annual_type_edit = 2131376211;
    public static final int yield_deduct_cost = 2131376212;
    public static final int yield_deduct_cost_annual_edit = 2131376213;
    public static final int yield_deduct_cost_compound_annual = 2131376214;
    public static final int yield_deduct_cost_edit = 2131376215;
    public static final int yield_deduct_cost_simple_annual = 2131376216;
    public static final int yield_ignore_cost = 2131376217;
    public static final int yield_ignore_cost_annual_edit = 2131376218;
    public static final int yield_ignore_cost_compound_annual = 2131376219;
    public static final int yield_ignore_cost_edit = 2131376220;
    public static final int yield_ignore_cost_simple_annual = 2131376221;
    public static final int yield_rate = 2131376222;
    public static final int yield_rate_bp = 2131376223;
    public static final int yield_rate_bp_lock = 2131376224;
    public static final int yield_rate_high = 2131376225;
    public static final int yield_rate_high_lock = 2131376226;
    public static final int yield_rate_lock = 2131376227;
    public static final int yield_rate_low = 2131376228;
    public static final int yield_rate_low_lock = 2131376229;
    public static final int yield_view = 2131376230;
    public static final int yjlText = 2131376231;
    public static final int ytd_buy_back_number = 2131376232;
    public static final int ytd_chg;
    public static final int ytd_chg_title;
    public static final int ytd_text;
    /**
     * ytm (2131376236) and ytmText (2131376237) are adjacent ids. ytm_lock, ytm_name and ytm_value
     * follow at 2131376239 to 2131376241.
     */
    public static final int ytm = 2131376236;
    public static final int ytmText = 2131376237;
    public static final int ytm_id;
    public static final int ytm_lock = 2131376239;
    public static final int ytm_name = 2131376240;
    public static final int ytm_value = 2131376241;
    public static final int yu_e_contain = 2131376242;
    public static final int yu_e_title_contain = 2131376243;
    public static final int zdwz_tv = 2131376244;
    public static final int zero_corner_chip = 2131376245;
    public static final int zip_filename = 2131376246;
    public static final int zip_filesize = 2131376247;
    public static final int zip_version;
    public static final int zl_ppt = 2131376249;
    /**
     * zoom is the last constant, at 2131376250. Adding a name after it in alphabetical order
     * places it past this value.
     */
    public static final int zoom = 2131376250;
}
