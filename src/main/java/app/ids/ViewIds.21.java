package app.ids;

/**
 * Holds int constants looked up by name. Each field that has an initializer here is a compile-time
 * constant, so Java copies its value into every class that reads it when that class is compiled.
 * Changing a value therefore needs every user rebuilt, or old copies keep the old number. No two
 * initialized values here are equal. Keep it that way: a switch with two equal case labels fails
 * to compile, and lookups by value would become ambiguous.
 */
public final class ViewIds {
    /**
     * Fields are ordered by plain character-code order of their names, and every initialized value
     * is larger than the one above it. For example, submenuarrow is 2131372558, submit_area is
     * 2131372560 and submit_tv is 2131372561. A new field should go at its sorted spot, with a
     * value that keeps this rise.
     */
    public static final int submenuarrow = 2131372558;
    public static final int submit;
    public static final int submit_area = 2131372560;
    public static final int submit_tv = 2131372561;
    public static final int subnews_tabbar = 2131372562;
    public static final int subtitle = 2131372563;
    public static final int subtitle_close = 2131372564;
    public static final int subtitle_container = 2131372565;
    public static final int subtitle_content = 2131372566;
    public static final int subtitle_correction_close = 2131372567;
    public static final int subtitle_correction_edit = 2131372568;
    public static final int subtitle_correction_send = 2131372569;
    public static final int subtitle_correction_txt = 2131372570;
    public static final int subtitle_hot_tags_container = 2131372571;
    public static final int successRate = 2131372572;
    public static final int success_image_id = 2131372573;
    public static final int success_message_id1 = 2131372574;
    public static final int success_message_id2 = 2131372575;
    public static final int success_rate_id = 2131372576;
    public static final int suffix = 2131372577;
    public static final int sum = 2131372578;
    public static final int summary = 2131372579;
    public static final int summary_table = 2131372580;
    public static final int sun = 2131372581;
    public static final int sunday = 2131372582;
    /**
     * The sort is case-sensitive and compares by character code. superHandicapView comes before
     * super_Iv because 'H' (72) is below '_' (95). So super_Iv, at 2131372584, follows
     * superHandicapView at 2131372583.
     */
    public static final int superHandicapView = 2131372583;
    public static final int super_Iv = 2131372584;
    public static final int super_day_id = 2131372585;
    public static final int superimposing_filter = 2131372586;
    public static final int superplayer_cloud_video_view = 2131372587;
    public static final int superplayer_rl_player = 2131372588;
    public static final int superviseListView;
    public static final int superviseNewsView;
    public static final int sur_invest_value_id = 2131372591;
    public static final int sur_target_value_id = 2131372592;
    public static final int sur_target_value_tv = 2131372593;
    /**
     * surfaceView (2131372594) and surface_view (2131372597) are separate constants with different
     * values. An underscore or a capital letter in a name always picks a different field.
     */
    public static final int surfaceView = 2131372594;
    public static final int surface_total;
    public static final int surface_total_ratio;
    public static final int surface_view = 2131372597;
    public static final int suspension_of_redemption_days = 2131372598;
    public static final int suspension_of_redemption_notice_day = 2131372599;
    public static final int suspension_resuming = 2131372600;
    public static final int swingRange = 2131372601;
    public static final int swing_card = 2131372602;
    public static final int swipeRefreshLayout;
    public static final int swipe_content = 2131372604;
    public static final int swipe_left = 2131372605;
    public static final int swipe_refresh_layout1;
    public static final int swipe_refresh_layout2;
    public static final int swipe_right = 2131372608;
    public static final int switchBtn = 2131372609;
    public static final int switchCurrency;
    public static final int switchIndicator = 2131372611;
    public static final int switchTitle = 2131372612;
    public static final int switch_af_mode = 2131372613;
    public static final int switch_aspect_ratio = 2131372614;
    public static final int switch_btn;
    public static final int switch_direction;
    public static final int switch_item = 2131372617;
    public static final int switch_save_fail_qr = 2131372618;
    public static final int switch_time;
    public static final int sys_setting;
    public static final int system_text = 2131372621;
    public static final int sz_change;
    public static final int sz_change_range;
    public static final int sz_layout;
    public static final int sz_name;
    public static final int sz_price;
    public static final int sz_title_id;
    public static final int t_plus_0 = 2131372630;
    public static final int t_plus_1 = 2131372631;
    public static final int tab;
    public static final int tabBar;
    /**
     * Several names differ only in case or underscores, such as tabBar/tab_bar/tabbar,
     * tabView/tab_View/tab_view/tabview and tabLayout/tab_layout. Each is its own field. Using a
     * look-alike name compiles without error but yields a different number.
     */
    public static final int tabButtonLayout = 2131372634;
    public static final int tabContainer = 2131372635;
    public static final int tabCurrency = 2131372636;
    public static final int tabLayout = 2131372637;
    public static final int tabMode = 2131372638;
    public static final int tabPriceType = 2131372639;
    public static final int tabScroll = 2131372640;
    public static final int tabSelect = 2131372641;
    public static final int tabView;
    public static final int tabView2 = 2131372643;
    public static final int tabView_bottom = 2131372644;
    public static final int tabView_ten_top = 2131372645;
    public static final int tabView_time;
    public static final int tabView_type;
    public static final int tab_View;
    public static final int tab_ard = 2131372649;
    public static final int tab_bar;
    public static final int tab_bar_chart = 2131372651;
    public static final int tab_bar_contain_view;
    public static final int tab_bond = 2131372653;
    public static final int tab_bond_cnex;
    public static final int tab_bond_stats;
    public static final int tab_bond_stats_types = 2131372656;
    public static final int tab_bottom_line;
    public static final int tab_chart_switch = 2131372658;
    public static final int tab_chart_type = 2131372659;
    public static final int tab_contain = 2131372660;
    public static final int tab_contain_0 = 2131372661;
    public static final int tab_contain_1 = 2131372662;
    public static final int tab_container = 2131372663;
    public static final int tab_debtoptional;
    public static final int tab_divergence_options;
    public static final int tab_dp_analysis = 2131372666;
    public static final int tab_event_level = 2131372667;
    public static final int tab_event_time = 2131372668;
    public static final int tab_event_type = 2131372669;
    public static final int tab_filter_debt_pressure = 2131372670;
    public static final int tab_fund_bond = 2131372671;
    public static final int tab_grid = 2131372672;
    public static final int tab_handicap_us_item_line = 2131372673;
    public static final int tab_id;
    public static final int tab_item = 2131372675;
    public static final int tab_item_content_text = 2131372676;
    public static final int tab_item_imageView = 2131372677;
    public static final int tab_item_textView = 2131372678;
    public static final int tab_jqlr_id = 2131372679;
    public static final int tab_layout;
    public static final int tab_lgfv_list = 2131372681;
    public static final int tab_lgfv_main = 2131372682;
    public static final int tab_main_body_type = 2131372683;
    public static final int tab_money_more;
    public static final int tab_msg;
    public static final int tab_my_monitor;
    public static final int tab_new_bond;
    public static final int tab_option;
    public static final int tab_optional;
    public static final int tab_overseas_main = 2131372690;
    public static final int tab_pie_chart = 2131372691;
    public static final int tab_platform = 2131372692;
    public static final int tab_ranking_and_trade = 2131372693;
    public static final int tab_scroll = 2131372694;
    public static final int tab_text = 2131372695;
    public static final int tab_title;
    public static final int tab_top_bond_quote_type = 2131372697;
    public static final int tab_top_bond_type = 2131372698;
    public static final int tab_trend = 2131372699;
    public static final int tab_type;
    public static final int tab_valuation_detail = 2131372701;
    public static final int tab_view;
    public static final int tab_view_top = 2131372703;
    public static final int tab_view_type;
    public static final int tab_wind_search;
    public static final int tab_year;
    public static final int tab_zjzs_id = 2131372707;
    /**
     * tabbar (2131372708) is a different field from tabBar and tab_bar above.
     */
    public static final int tabbar = 2131372708;
    public static final int tabbar_base;
    public static final int tabbar_keyindex = 2131372710;
    public static final int tabbar_stockinfo = 2131372711;
    public static final int tabbar_wind_broad_based;
    public static final int tabhost = 2131372713;
    public static final int table = 2131372714;
    public static final int tableLayout;
    public static final int tableView;
    public static final int table_column;
    public static final int table_column0;
    public static final int table_column1;
    public static final int table_column2;
    public static final int table_container = 2131372721;
    public static final int table_content = 2131372722;
    public static final int table_divider = 2131372723;
    public static final int table_layout;
    public static final int table_recycler_view = 2131372725;
    public static final int table_textview1 = 2131372726;
    public static final int table_textview2 = 2131372727;
    public static final int table_textview3 = 2131372728;
    public static final int table_title;
    public static final int table_view = 2131372730;
    public static final int table_view_tip = 2131372731;
    /**
     * tablelayout (2131372732) is not the same field as tableLayout or table_layout.
     */
    public static final int tablelayout = 2131372732;
    public static final int tablet;
    public static final int tabs = 2131372734;
    public static final int tabs_level_one = 2131372735;
    public static final int tabs_news = 2131372736;
    public static final int tabview;
    public static final int tabview_balance = 2131372738;
    public static final int tabview_cash = 2131372739;
    public static final int tabview_dragon = 2131372740;
    public static final int tabview_fund = 2131372741;
    public static final int tabview_key = 2131372744;
    public static final int tabview_keyindex = 2131372745;
    public static final int tabview_lgfv_comparison = 2131372746;
    public static final int tabview_profit = 2131372747;
    public static final int tag;
    public static final int tagLayout;
    public static final int tagSubscribe = 2131372750;
    public static final int tagText = 2131372751;
    public static final int tag_accessibility_actions = 2131372752;
    public static final int tag_accessibility_clickable_spans = 2131372753;
    public static final int tag_accessibility_heading = 2131372754;
    public static final int tag_accessibility_pane_title = 2131372755;
    public static final int tag_clause = 2131372756;
    public static final int tag_content = 2131372757;
    public static final int tag_cross = 2131372758;
    public static final int tag_data_id = 2131372759;
    public static final int tag_empty_layout = 2131372760;
    public static final int tag_error_view = 2131372761;
    public static final int tag_first;
    public static final int tag_floating = 2131372763;
    public static final int tag_general = 2131372764;
    public static final int tag_green = 2131372765;
    public static final int tag_holiday = 2131372766;
    public static final int tag_itemLayout = 2131372767;
    public static final int tag_key = 2131372768;
    public static final int tag_layout_helper_bg = 2131372769;
    public static final int tag_lly;
    public static final int tag_on_apply_window_listener = 2131372771;
    public static final int tag_on_receive_content_listener = 2131372772;
    public static final int tag_on_receive_content_mime_types = 2131372773;
    public static final int tag_page_container_flag = 2131372774;
    public static final int tag_position = 2131372775;
    public static final int tag_price = 2131372776;
    public static final int tag_rate = 2131372777;
    public static final int tag_screen_reader_focusable = 2131372778;
    public static final int tag_second;
    public static final int tag_skeleton = 2131372780;
    public static final int tag_skeleton_visibility = 2131372781;
    public static final int tag_special = 2131372782;
    public static final int tag_state_description = 2131372783;
    public static final int tag_stockCode = 2131372784;
    public static final int tag_stockName = 2131372785;
    public static final int tag_time = 2131372786;
    public static final int tag_transition_group = 2131372787;
    public static final int tag_txt = 2131372788;
    public static final int tag_unhandled_key_event_manager = 2131372789;
    public static final int tag_unhandled_key_listeners = 2131372790;
    public static final int tag_webview_ssl_tip = 2131372791;
    public static final int tag_window_insets_animation_callback = 2131372792;
    public static final int take_photo = 2131372793;
    public static final int take_photo_txt;
    public static final int talk_layout = 2131372795;
    public static final int tallest_cow_list_view = 2131372796;
    public static final int tangram_linearscrollview_container = 2131372797;
    public static final int tangram_linearscrollview_indicator = 2131372798;
    public static final int tangram_linearscrollview_indicator_container = 2131372799;
    public static final int targetPriceChangeView = 2131372800;
    public static final int target_listview = 2131372801;
    public static final int target_price_change_ll = 2131372802;
    public static final int teamMembersLayout;
    public static final int teamView;
    public static final int tel = 2131372805;
    public static final int tel_communication;
    public static final int tel_image_id;
    public static final int tel_img = 2131372808;
    public static final int tel_num_textView = 2131372809;
    public static final int tel_num_textView_value = 2131372810;
    public static final int tel_view_id;
    public static final int temperature_id;
    public static final int temporaryCode;
    public static final int ten_days_change_range;
    public static final int tenth_stockholder1 = 2131372817;
    public static final int tenure_year;
    public static final int term_note;
    public static final int terms_container = 2131372820;
    public static final int test_btn_layout = 2131372821;
    public static final int test_chart_layout = 2131372822;
    public static final int test_checkbox_android_button_tint = 2131372823;
    public static final int test_checkbox_app_button_tint = 2131372824;
    public static final int test_dynamic_trend_chart = 2131372825;
    public static final int test_filter0 = 2131372826;
    public static final int test_filter1 = 2131372827;
    /**
     * Names sort as text, not as numbers, so test_filter10 comes between test_filter1 and
     * test_filter2. The values follow that order: 2131372827, 2131372828, 2131372829. Keep this in
     * mind when adding a numbered name.
     */
    public static final int test_filter10 = 2131372828;
    public static final int test_filter2 = 2131372829;
    public static final int test_filter3 = 2131372830;
    public static final int test_filter4 = 2131372831;
    public static final int test_filter5 = 2131372832;
    public static final int test_filter6 = 2131372833;
    public static final int test_filter7 = 2131372834;
    public static final int test_filter8 = 2131372835;
    public static final int test_filter9 = 2131372836;
    public static final int test_horizontal_chart = 2131372837;
    public static final int test_radiobutton_android_button_tint = 2131372838;
    public static final int test_radiobutton_app_button_tint = 2131372839;
    public static final int test_range_selector = 2131372840;
    public static final int test_trend_chart = 2131372841;
    public static final int text;
    public static final int text0;
    /**
     * text00 (2131372844) is a separate field from text0. A leading zero in a suffix makes a new
     * name, not an alias.
     */
    public static final int text00 = 2131372844;
    public static final int text0_layout = 2131372845;
    public static final int text1;
    public static final int text10;
    public static final int text11;
    public static final int text12;
    public static final int text13;
    public static final int text14;
    public static final int text15;
    public static final int text16;
    public static final int text17;
    public static final int text18;
    public static final int text19;
    public static final int text2;
    public static final int text20;
    public static final int text21;
    public static final int text22;
    public static final int text23;
    public static final int text24;
    public static final int text25;
    public static final int text26;
    public static final int text27;
    public static final int text28;
    public static final int text29;
    public static final int text3;
    public static final int text30;
    /**
     * text31 to text35 hold consecutive values, from 2131372870 to 2131372874. Any name inserted
     * among them must still get a value that keeps the order rising.
     */
    public static final int text31 = 2131372870;
    public static final int text32 = 2131372871;
    public static final int text33 = 2131372872;
    public static final int text34 = 2131372873;
    public static final int text35 = 2131372874;
    public static final int text4;
    public static final int text44 = 2131372876;
    public static final int text5;
    public static final int text55 = 2131372878;
    public static final int text6;
    public static final int text66 = 2131372880;
    public static final int text7;
    public static final int text8;
    public static final int text9;
    public static final int textDate;
    public static final int textField_editText = 2131372886;
    public static final int textField_leftButton = 2131372887;
    public static final int textField_rightButton = 2131372888;
    /**
     * textLayout (2131372889) and text_layout (2131373084) are distinct constants, far apart in
     * value because '_' sorts after every lowercase letter's uppercase form.
     */
    public static final int textLayout = 2131372889;
    public static final int textLine1 = 2131372890;
    public static final int textLine2 = 2131372891;
    public static final int textSpacerNoButtons = 2131372892;
    public static final int textSpacerNoTitle = 2131372893;
    public static final int textTv1 = 2131372896;
    public static final int textTv2 = 2131372897;
    public static final int textTv3 = 2131372898;
    public static final int textView;
    public static final int textView1 = 2131372900;
    public static final int textView10;
    public static final int textView11;
    public static final int textView12;
    public static final int textView14;
    public static final int textView18;
    /**
     * textView1_1 (2131372906) and textView1_2 (2131372907) sort after textView18 because '_' (95)
     * is above every digit. This is why they are not placed next to textView1 (2131372900).
     */
    public static final int textView1_1 = 2131372906;
    public static final int textView1_2 = 2131372907;
    public static final int textView2 = 2131372908;
    public static final int textView20;
    public static final int textView21;
    public static final int textView22;
    public static final int textView24;
    public static final int textView26;
    public static final int textView2_1 = 2131372914;
    public static final int textView2_2 = 2131372915;
    public static final int textView2_3 = 2131372916;
    public static final int textView2_4 = 2131372917;
    public static final int textView3 = 2131372918;
    public static final int textView3_1 = 2131372919;
    public static final int textView3_2 = 2131372920;
    public static final int textView3_3 = 2131372921;
    public static final int textView3_4 = 2131372922;
    public static final int textView4 = 2131372923;
    public static final int textView4_1 = 2131372924;
    public static final int textView4_2 = 2131372925;
    public static final int textView5 = 2131372926;
    public static final int textView5_1 = 2131372927;
    public static final int textView5_2 = 2131372928;
    public static final int textView6 = 2131372929;
    public static final int textView6_1 = 2131372930;
    public static final int textView6_2 = 2131372931;
    public static final int textView7 = 2131372932;
    public static final int textView8 = 2131372933;
    public static final int textView9 = 2131372934;
    public static final int textViewGroup;
    public static final int textView_address = 2131372936;
    public static final int textView_buy = 2131372937;
    /**
     * Day-count suffixes also sort as text. textView_buy20 (2131372938) comes before textView_buy5
     * (2131372939), and textView_buy60 (2131372940) comes last. The same order repeats for the
     * Rate and Value rows below. Code that picks one of these by period must name the field
     * directly, not rely on position.
     */
    public static final int textView_buy20 = 2131372938;
    public static final int textView_buy5 = 2131372939;
    public static final int textView_buy60 = 2131372940;
    public static final int textView_buyDays = 2131372941;
    public static final int textView_buyRate = 2131372942;
    public static final int textView_buyRate20 = 2131372943;
    public static final int textView_buyRate5 = 2131372944;
    public static final int textView_buyRate60 = 2131372945;
    public static final int textView_buyValue = 2131372946;
    public static final int textView_buyValue20 = 2131372947;
    public static final int textView_buyValue5 = 2131372948;
    public static final int textView_buyValue60 = 2131372949;
    public static final int textView_centre_title;
    public static final int textView_change = 2131372951;
    public static final int textView_changeRate = 2131372952;
    public static final int textView_changeTitle = 2131372953;
    public static final int textView_content = 2131372954;
    public static final int textView_date_id;
    public static final int textView_dayNumTitle = 2131372956;
    public static final int textView_down = 2131372957;
    public static final int textView_holderController = 2131372958;
    public static final int textView_holderName = 2131372959;
    public static final int textView_holderNum = 2131372960;
    public static final int textView_holdercompany = 2131372961;
    public static final int textView_indicator = 2131372962;
    public static final int textView_industrial_count = 2131372963;
    public static final int textView_industrial_info = 2131372964;
    public static final int textView_industry = 2131372965;
    public static final int textView_issue_price = 2131372966;
    public static final int textView_label = 2131372967;
    public static final int textView_label1 = 2131372968;
    public static final int textView_label_hide = 2131372969;
    public static final int textView_listedDate = 2131372970;
    public static final int textView_market_maker_count = 2131372971;
    public static final int textView_maxHolder = 2131372972;
    public static final int textView_name = 2131372973;
    public static final int textView_nameTitle;
    public static final int textView_newTime = 2131372975;
    public static final int textView_perHolderValue = 2131372976;
    public static final int textView_profile = 2131372977;
    public static final int textView_right_value = 2131372978;
    public static final int textView_right_value1 = 2131372979;
    public static final int textView_second_title;
    public static final int textView_second_title_wrapper;
    public static final int textView_stockCode = 2131372982;
    public static final int textView_stockName = 2131372983;
    public static final int textView_subtitle = 2131372984;
    public static final int textView_time = 2131372985;
    public static final int textView_tip;
    public static final int textView_tip2 = 2131372987;
    public static final int textView_title;
    public static final int textView_title3 = 2131372989;
    public static final int textView_title4 = 2131372990;
    public static final int textView_title_2 = 2131372991;
    public static final int textView_value = 2131372992;
    public static final int textView_value1 = 2131372993;
    public static final int textView_value3 = 2131372994;
    public static final int textView_value4 = 2131372995;
    /**
     * textWatcher (2131372996) sits after every textView_* field, since 'W' follows 'V'. It comes
     * before the text_* group because uppercase letters sort below '_'.
     */
    public static final int textWatcher = 2131372996;
    public static final int text_1;
    public static final int text_10;
    public static final int text_11;
    public static final int text_12;
    public static final int text_2;
    /**
     * text_23 to text_25 hold 2131373002 to 2131373004. They sort after text_12 and before text_3
     * because the suffix is compared character by character.
     */
    public static final int text_23 = 2131373002;
    public static final int text_24 = 2131373003;
    public static final int text_25 = 2131373004;
    public static final int text_3;
    public static final int text_4;
    public static final int text_5;
    public static final int text_6;
    public static final int text_7;
    public static final int text_8;
    public static final int text_9;
    public static final int text_EventType;
    public static final int text_EventValue;
    public static final int text_Yield = 2131373014;
    public static final int text_ad_title = 2131373015;
    public static final int text_all_price = 2131373016;
    public static final int text_amount;
    public static final int text_area_content = 2131373018;
    public static final int text_area_wrapper = 2131373019;
    public static final int text_avg_cost = 2131373020;
    public static final int text_avg_coupon = 2131373021;
    public static final int text_best_bid_price = 2131373022;
    public static final int text_best_bid_volume = 2131373023;
    public static final int text_best_offer_price = 2131373024;
    public static final int text_best_offer_volume = 2131373025;
    public static final int text_bg_play = 2131373026;
    public static final int text_bias = 2131373027;
    public static final int text_bid_inst = 2131373028;
    public static final int text_big;
    public static final int text_bond_rate = 2131373030;
    public static final int text_buy = 2131373031;
    public static final int text_buy_amo = 2131373032;
    public static final int text_buy_day = 2131373033;
    public static final int text_buy_layout = 2131373034;
    public static final int text_buy_lots;
    public static final int text_buy_type = 2131373036;
    public static final int text_cash_flow = 2131373037;
    public static final int text_cash_flow_long_empty = 2131373038;
    public static final int text_cash_flow_short_empty = 2131373039;
    public static final int text_change;
    public static final int text_change_hand_rate;
    public static final int text_clean_price = 2131373042;
    public static final int text_comment_content = 2131373043;
    public static final int text_comment_title = 2131373044;
    public static final int text_company_more = 2131373045;
    public static final int text_company_name = 2131373046;
    public static final int text_count_zhi = 2131373047;
    public static final int text_currency;
    public static final int text_current_price;
    public static final int text_daily_amount;
    public static final int text_daily_excess;
    public static final int text_daily_return;
    public static final int text_date = 2131373053;
    public static final int text_debt_balance_10k = 2131373054;
    public static final int text_dirty_price = 2131373055;
    public static final int text_down;
    public static final int text_duration = 2131373057;
    public static final int text_expenditure = 2131373058;
    public static final int text_favorite = 2131373059;
    public static final int text_fee = 2131373060;
    public static final int text_finacing_cost = 2131373061;
    public static final int text_finance_area = 2131373062;
    public static final int text_finance_city = 2131373063;
    public static final int text_fixed_investment = 2131373064;
    public static final int text_foot;
    public static final int text_gap_day = 2131373066;
    public static final int text_gdp = 2131373067;
    public static final int text_high_ytm = 2131373068;
    public static final int text_huge = 2131373069;
    public static final int text_inflow_days;
    public static final int text_inflow_rate;
    public static final int text_inflow_value;
    public static final int text_input_end_icon = 2131373073;
    public static final int text_input_error_icon = 2131373074;
    public static final int text_input_layout = 2131373075;
    public static final int text_input_start_icon = 2131373076;
    public static final int text_investment_level = 2131373077;
    public static final int text_issuer_city = 2131373078;
    public static final int text_issuer_province = 2131373079;
    /**
     * text_label_price is 2131373081, two above text_issuer_province at 2131373079. The only
     * ordering rule kept here is that values rise, not that they step by exactly one.
     */
    public static final int text_label_price = 2131373081;
    public static final int text_label_ytm = 2131373082;
    public static final int text_last_close = 2131373083;
    public static final int text_layout = 2131373084;
    public static final int text_lly = 2131373085;
    public static final int text_low_ytm = 2131373086;
    public static final int text_main_bond_rate = 2131373087;
    public static final int text_main_rate = 2131373088;
    public static final int text_market_stock;
    public static final int text_market_value;
    public static final int text_middle;
    public static final int text_modified = 2131373092;
    public static final int text_name = 2131373093;
    public static final int text_net_assets;
    public static final int text_new_price;
    public static final int text_noData = 2131373096;
    public static final int text_ofr_inst = 2131373097;
    public static final int text_overview = 2131373098;
    public static final int text_payment_peak = 2131373099;
    public static final int text_pb;
    public static final int text_pe;
    public static final int text_per_gdp = 2131373102;
    public static final int text_percentile = 2131373103;
    public static final int text_pip = 2131373104;
    public static final int text_platform_name = 2131373105;
    public static final int text_price;
    public static final int text_price_change_percent;
    public static final int text_range;
    public static final int text_remaining_day = 2131373109;
    public static final int text_remaining_day_empty = 2131373110;
    public static final int text_report = 2131373111;
    public static final int text_residual = 2131373112;
    public static final int text_retail_consumption = 2131373113;
    public static final int text_revenue = 2131373114;
    public static final int text_rise;
    public static final int text_sell = 2131373116;
    public static final int text_sell_amo = 2131373117;
    public static final int text_sell_day = 2131373118;
    public static final int text_sell_layout = 2131373119;
    public static final int text_sell_lots;
}
