package app.ids;

// View id constants.
public final class ViewIds {
    /**
     * Every value here is a compile-time constant, so the compiler copies it into each class that
     * reads it. After changing a value, recompile those callers too, or they keep the old number.
     */
    public static final int text_sell_type = 2131373121;
    public static final int text_small;
    /**
     * Values usually rise by one per entry, and an entry without a value still takes up a step.
     * text_sell_type is 2131373121 and text_std_dev is 2131373123, with one entry between them.
     */
    public static final int text_std_dev = 2131373123;
    public static final int text_stockName;
    public static final int text_tel = 2131373125;
    public static final int text_term = 2131373126;
    public static final int text_tip1;
    public static final int text_tip2;
    public static final int text_tip3;
    public static final int text_tip_count = 2131373130;
    public static final int text_tips_tv;
    public static final int text_title = 2131373132;
    public static final int text_total_amount;
    public static final int text_total_debts = 2131373134;
    /**
     * text_tradeTime and text_trade_time are separate constants. Only text_trade_time carries a
     * value here, 2131373138. Pick the exact spelling the caller means.
     */
    public static final int text_tradeTime;
    public static final int text_trade_org = 2131373136;
    public static final int text_trade_price = 2131373137;
    public static final int text_trade_time = 2131373138;
    public static final int text_trade_type = 2131373139;
    public static final int text_tradelots;
    public static final int text_up;
    public static final int text_value = 2131373142;
    public static final int text_value_price = 2131373143;
    public static final int text_value_ytm = 2131373144;
    public static final int text_view;
    public static final int text_view2 = 2131373146;
    public static final int text_view4 = 2131373147;
    public static final int text_view5 = 2131373148;
    public static final int text_view6 = 2131373149;
    public static final int text_view_bottom_border = 2131373150;
    public static final int text_volume;
    public static final int text_windcode = 2131373152;
    public static final int text_yield = 2131373153;
    public static final int text_yue_by_maturity = 2131373154;
    public static final int text_yue_exercise_way = 2131373155;
    public static final int text_yy_content = 2131373156;
    public static final int text_yy_title = 2131373157;
    public static final int text_zhi_by_maturity = 2131373158;
    public static final int text_zhi_exercise_way = 2131373159;
    /**
     * texta through texth form an ordered run from 2131373160 to 2131373169. textaverage and
     * textfield_layout sit inside the run because of name order, so the letter suffix does not
     * give a fixed offset.
     */
    public static final int texta = 2131373160;
    public static final int textaverage = 2131373161;
    public static final int textb = 2131373162;
    public static final int textc = 2131373163;
    public static final int textd = 2131373164;
    public static final int texte = 2131373165;
    public static final int textf = 2131373166;
    public static final int textfield_layout = 2131373167;
    public static final int textg = 2131373168;
    public static final int texth = 2131373169;
    public static final int textinput_counter = 2131373170;
    public static final int textinput_error = 2131373171;
    public static final int textinput_helper_text = 2131373172;
    public static final int textinput_placeholder = 2131373173;
    public static final int textinput_prefix_text = 2131373174;
    public static final int textinput_suffix_text = 2131373175;
    public static final int textlayout;
    public static final int textshow = 2131373177;
    public static final int texture_view = 2131373178;
    /**
     * textview (2131373179) is a different constant from text_view. The underscore is part of the
     * name and changes both the sort position and the value.
     */
    public static final int textview = 2131373179;
    public static final int textview_average = 2131373180;
    public static final int textview_averagetitle = 2131373181;
    public static final int textview_copyright1;
    public static final int textview_copyright2;
    public static final int textview_icp;
    public static final int textview_nodata = 2131373185;
    public static final int textview_productinfo;
    public static final int textview_productname = 2131373187;
    public static final int textview_time = 2131373188;
    public static final int textview_title = 2131373189;
    public static final int textview_top = 2131373190;
    public static final int textview_toptitle = 2131373191;
    public static final int textview_version;
    public static final int themeTagLayout = 2131373193;
    public static final int theme_edit = 2131373194;
    public static final int theme_tag_view_location_id = 2131373195;
    public static final int theme_tag_view_tag_id = 2131373196;
    public static final int theoretical_frequency_value = 2131373197;
    public static final int third;
    public static final int third_num;
    public static final int third_tab_view = 2131373200;
    public static final int third_title = 2131373201;
    public static final int this_year;
    public static final int this_year_win_rate = 2131373203;
    public static final int this_year_win_rate_hint = 2131373204;
    public static final int three = 2131373205;
    /**
     * three is 2131373205 and three_month is 2131373207, with no entry between them. A value can
     * therefore be skipped. Do not work out an id from its position in the list; read the declared
     * value.
     */
    public static final int three_month = 2131373207;
    public static final int three_month_rate = 2131373208;
    public static final int three_month_research_count = 2131373209;
    public static final int three_month_win_rate = 2131373210;
    public static final int three_month_win_rate_hint = 2131373211;
    public static final int three_tv;
    public static final int three_year = 2131373213;
    public static final int three_year_ago_return;
    public static final int three_year_rate = 2131373215;
    public static final int three_year_return;
    public static final int threec_meeting = 2131373217;
    public static final int thumb_iv = 2131373218;
    public static final int thursday = 2131373219;
    public static final int ticketRate = 2131373220;
    public static final int time;
    public static final int time1 = 2131373222;
    public static final int time2 = 2131373223;
    public static final int time3 = 2131373224;
    public static final int time4 = 2131373225;
    public static final int time5 = 2131373226;
    public static final int time6 = 2131373227;
    public static final int time7 = 2131373228;
    public static final int time8 = 2131373229;
    public static final int timeArea = 2131373230;
    public static final int timeAreaLayout = 2131373231;
    public static final int timeCycle = 2131373232;
    /**
     * timeFilter, time_filter, times_filter and time_fund_filter are four separate constants. Only
     * time_fund_filter has a value here, 2131373250. They are not aliases for each other.
     */
    public static final int timeFilter;
    public static final int timeFrame = 2131373234;
    public static final int timeScrollTabView = 2131373235;
    public static final int timeSelection = 2131373236;
    public static final int timeSelectionArea = 2131373237;
    public static final int timeSelectionParent = 2131373238;
    public static final int timeSliderView = 2131373239;
    public static final int timeText = 2131373240;
    public static final int timeTitle = 2131373241;
    public static final int time_area_text = 2131373242;
    public static final int time_category_tv = 2131373243;
    public static final int time_condition_1;
    public static final int time_condition_2;
    public static final int time_end = 2131373247;
    public static final int time_filter;
    public static final int time_filter_view = 2131373249;
    public static final int time_fund_filter = 2131373250;
    public static final int time_group = 2131373251;
    public static final int time_hint = 2131373252;
    public static final int time_id = 2131373253;
    public static final int time_indicator = 2131373254;
    public static final int time_items;
    public static final int time_layout = 2131373256;
    public static final int time_ll = 2131373257;
    public static final int time_range_filter = 2131373258;
    public static final int time_rl;
    public static final int time_since_this_year_rate = 2131373260;
    public static final int time_slider_trend = 2131373261;
    public static final int time_sort = 2131373262;
    public static final int time_start = 2131373263;
    public static final int time_text = 2131373264;
    public static final int time_title;
    public static final int time_tv;
    public static final int time_view;
    public static final int timefive = 2131373268;
    public static final int timefour = 2131373269;
    public static final int timeone = 2131373270;
    public static final int timepicker = 2131373271;
    public static final int times;
    public static final int times_filter;
    public static final int timestamp = 2131373274;
    public static final int timethree = 2131373275;
    public static final int timetwo = 2131373276;
    public static final int tip;
    public static final int tipText1;
    public static final int tipText2 = 2131373279;
    public static final int tip_btn_neg = 2131373280;
    public static final int tip_btn_pos = 2131373281;
    public static final int tip_content = 2131373282;
    public static final int tip_group = 2131373283;
    public static final int tip_id = 2131373284;
    public static final int tip_img = 2131373285;
    public static final int tip_img_line = 2131373286;
    public static final int tip_imgclose = 2131373287;
    public static final int tip_iv;
    public static final int tip_lLayout_bg = 2131373289;
    public static final int tip_layout;
    public static final int tip_msg = 2131373291;
    public static final int tip_msg_lay = 2131373292;
    public static final int tip_title = 2131373293;
    public static final int tip_title_second = 2131373294;
    public static final int tip_tv = 2131373295;
    public static final int tip_txt_msg = 2131373296;
    public static final int tip_txt_title = 2131373297;
    public static final int tip_view;
    public static final int tip_view_layout = 2131373299;
    public static final int tips = 2131373300;
    public static final int tips_layout;
    public static final int title;
    /**
     * The numeric suffixes sort as text, not as numbers. title010 (2131373306) comes before
     * title02 (2131373307), and title1501 (2131373331) comes before title151 (2131373332). The
     * suffix does not tell you the value.
     */
    public static final int title0 = 2131373303;
    public static final int title00 = 2131373304;
    public static final int title01 = 2131373305;
    public static final int title010 = 2131373306;
    public static final int title02 = 2131373307;
    public static final int title03 = 2131373308;
    public static final int title04 = 2131373309;
    public static final int title05 = 2131373310;
    public static final int title06 = 2131373311;
    public static final int title07 = 2131373312;
    public static final int title08 = 2131373313;
    public static final int title09 = 2131373314;
    public static final int title1;
    public static final int title10 = 2131373316;
    public static final int title100 = 2131373317;
    public static final int title101 = 2131373318;
    public static final int title11 = 2131373319;
    public static final int title110 = 2131373320;
    public static final int title111 = 2131373321;
    public static final int title12 = 2131373322;
    public static final int title120 = 2131373323;
    public static final int title121 = 2131373324;
    public static final int title13 = 2131373325;
    public static final int title130 = 2131373326;
    public static final int title131 = 2131373327;
    public static final int title140 = 2131373328;
    public static final int title141 = 2131373329;
    public static final int title150 = 2131373330;
    public static final int title1501 = 2131373331;
    public static final int title151 = 2131373332;
    public static final int title160 = 2131373333;
    public static final int title161 = 2131373334;
    public static final int title170 = 2131373335;
    public static final int title171 = 2131373336;
    public static final int title181 = 2131373337;
    public static final int title191 = 2131373338;
    public static final int title2;
    public static final int title20 = 2131373340;
    public static final int title201 = 2131373341;
    public static final int title21 = 2131373342;
    public static final int title22 = 2131373343;
    public static final int title23 = 2131373344;
    public static final int title3;
    public static final int title30 = 2131373346;
    public static final int title31 = 2131373347;
    public static final int title32 = 2131373348;
    public static final int title33 = 2131373349;
    public static final int title40 = 2131373350;
    public static final int title41 = 2131373351;
    public static final int title50 = 2131373352;
    public static final int title51 = 2131373353;
    public static final int title60 = 2131373354;
    public static final int title61 = 2131373355;
    public static final int title70 = 2131373356;
    public static final int title71 = 2131373357;
    public static final int title80 = 2131373358;
    public static final int title81 = 2131373359;
    public static final int title90 = 2131373360;
    public static final int title91 = 2131373361;
    /**
     * titleBar follows title91 because uppercase letters sort after digits. Its value, 2131373362,
     * continues the run from title91 at 2131373361.
     */
    public static final int titleBar = 2131373362;
    public static final int titleBar_bg = 2131373363;
    public static final int titleChange = 2131373364;
    public static final int titleChangeYear = 2131373365;
    public static final int titleColumn0 = 2131373366;
    public static final int titleColumn1 = 2131373367;
    public static final int titleColumn2 = 2131373368;
    public static final int titleColumn3 = 2131373369;
    public static final int titleColumn4 = 2131373370;
    public static final int titleColumn5 = 2131373371;
    public static final int titleColumn6 = 2131373372;
    public static final int titleDividerNoCustom = 2131373373;
    public static final int titleLayout;
    public static final int titleLinear = 2131373375;
    public static final int titleName = 2131373376;
    public static final int titleOne = 2131373377;
    public static final int titlePrice = 2131373378;
    public static final int titleText = 2131373379;
    public static final int titleView;
    public static final int titleViewLine = 2131373381;
    public static final int titleViewLineForDatePicker = 2131373382;
    public static final int titleView_ex = 2131373383;
    /**
     * title_app_icon (2131373384) comes after titleView_ex (2131373383) because 'V' sorts before
     * the underscore. Entries starting with title_ therefore follow all the titleX entries.
     */
    public static final int title_app_icon = 2131373384;
    public static final int title_area = 2131373385;
    public static final int title_back = 2131373386;
    public static final int title_bar;
    public static final int title_bg = 2131373388;
    public static final int title_bond_credit_region_spread = 2131373389;
    public static final int title_bottom_view0;
    public static final int title_bottom_view1;
    public static final int title_bottom_view2;
    public static final int title_change = 2131373393;
    public static final int title_change_range;
    public static final int title_collect = 2131373395;
    public static final int title_column0 = 2131373396;
    public static final int title_column1 = 2131373397;
    public static final int title_column2 = 2131373398;
    public static final int title_container;
    public static final int title_des_id = 2131373400;
    public static final int title_div_line = 2131373401;
    public static final int title_divider = 2131373402;
    public static final int title_edit_self_org_iv = 2131373403;
    public static final int title_endtime;
    public static final int title_event = 2131373405;
    public static final int title_exercise_clean_price = 2131373406;
    public static final int title_exercise_yield = 2131373407;
    public static final int title_flow = 2131373408;
    public static final int title_fragment = 2131373409;
    public static final int title_fundname;
    public static final int title_horsv;
    public static final int title_id = 2131373412;
    public static final int title_include;
    public static final int title_introduce;
    public static final int title_land_include;
    public static final int title_lastday_income;
    public static final int title_layout;
    public static final int title_layout1 = 2131373418;
    public static final int title_like = 2131373419;
    public static final int title_line;
    public static final int title_linear = 2131373421;
    public static final int title_list = 2131373422;
    public static final int title_lly = 2131373423;
    public static final int title_message_id;
    public static final int title_more = 2131373425;
    public static final int title_more_iv = 2131373426;
    public static final int title_more_ly = 2131373427;
    public static final int title_msg = 2131373428;
    public static final int title_my_combination;
    public static final int title_name;
    public static final int title_name_id = 2131373431;
    public static final int title_nodata;
    public static final int title_not_exercise_clean_price = 2131373433;
    public static final int title_not_exercise_yield = 2131373434;
    public static final int title_period_tv = 2131373435;
    public static final int title_positions_money;
    public static final int title_predicted_increase;
    public static final int title_price = 2131373438;
    public static final int title_rank_event;
    public static final int title_rank_top = 2131373440;
    public static final int title_rank_trend = 2131373441;
    public static final int title_scan = 2131373442;
    public static final int title_scan_level_two = 2131373443;
    public static final int title_search = 2131373444;
    public static final int title_sort_view = 2131373445;
    public static final int title_status_icon = 2131373446;
    public static final int title_stock_change_id;
    public static final int title_stock_name;
    public static final int title_stock_name_id;
    public static final int title_stock_seat_id;
    public static final int title_template = 2131373451;
    public static final int title_text = 2131373452;
    public static final int title_text0 = 2131373453;
    public static final int title_text1 = 2131373454;
    public static final int title_thity_days_id;
    public static final int title_tip = 2131373456;
    public static final int title_tip_msg = 2131373457;
    public static final int title_tip_rl = 2131373458;
    public static final int title_tv;
    public static final int title_view;
    public static final int title_view0;
    public static final int title_view1;
    public static final int title_view2;
    /**
     * titleview (2131373464) sorts after every title_ entry because a lowercase 'v' comes after
     * the underscore. It is a different constant from titleView and title_view.
     */
    public static final int titleview = 2131373464;
    public static final int tittle_tv = 2131373465;
    public static final int tk_banner = 2131373466;
    public static final int tl_super_handicap = 2131373467;
    public static final int toBuy = 2131373468;
    public static final int to_alice_chat;
    public static final int to_face_id;
    public static final int toast_auth_layout = 2131373471;
    public static final int toast_auth_text = 2131373472;
    public static final int todayClose = 2131373473;
    public static final int todayHigh = 2131373474;
    public static final int todayLow = 2131373475;
    public static final int todayOpen = 2131373476;
    public static final int todaySettle = 2131373477;
    public static final int todaySub = 2131373478;
    public static final int todaySubLayout = 2131373479;
    public static final int today_buy_content_id = 2131373480;
    public static final int today_buy_tip_id = 2131373481;
    public static final int today_down_id;
    public static final int today_gain_image = 2131373483;
    public static final int today_gain_item;
    public static final int today_gain_item_sort = 2131373485;
    public static final int today_gain_number = 2131373486;
    public static final int today_gain_number_lay = 2131373487;
    public static final int today_gain_percent = 2131373488;
    public static final int today_gain_percent_lay = 2131373489;
    public static final int today_gain_percent_layout = 2131373490;
    public static final int today_gain_sort = 2131373491;
    public static final int today_gain_sort_price = 2131373492;
    public static final int today_img = 2131373493;
    public static final int today_layout_buy_id = 2131373494;
    public static final int today_layout_in_market_id = 2131373495;
    public static final int today_market_content_id = 2131373496;
    public static final int today_market_tip_id = 2131373497;
    public static final int today_money_shsc_mian;
    public static final int today_open;
    public static final int today_open_title = 2131373500;
    public static final int today_per_gridview;
    public static final int today_per_title_id;
    public static final int today_rank_id;
    public static final int today_remind_layout_id;
    public static final int today_stop_id;
    public static final int today_switch_direction;
    public static final int today_tip_id = 2131373507;
    public static final int today_up_id;
    /**
     * today_tip_id is 2131373507 and toolBarLine is 2131373510, with only today_up_id between
     * them. That is another skipped value. Adjacent names do not always differ by one step per
     * entry.
     */
    public static final int toolBarLine = 2131373510;
    public static final int toolLayout;
    public static final int tool_bar_add_note;
    public static final int tool_bar_add_note_img = 2131373513;
    public static final int tool_bar_add_note_text = 2131373514;
    public static final int tool_bar_addself_img;
    public static final int tool_bar_addself_layout;
    public static final int tool_bar_addself_text;
    public static final int tool_bar_alert_img = 2131373518;
    public static final int tool_bar_alert_layout;
    public static final int tool_bar_alert_text;
    public static final int tool_bar_dynamic_img = 2131373521;
    public static final int tool_bar_dynamic_layout;
    public static final int tool_bar_dynamic_text = 2131373523;
    public static final int tool_bar_icon;
    public static final int tool_bar_my_note;
    public static final int tool_bar_my_note_img = 2131373526;
    public static final int tool_bar_my_note_text = 2131373527;
    public static final int tool_bar_replay_layout;
    public static final int tool_bar_screen_img = 2131373529;
    public static final int tool_bar_screen_layout;
    public static final int tool_bar_screen_text = 2131373531;
    public static final int tool_bar_share_layout;
    public static final int tool_bar_title;
    public static final int toolbar;
    public static final int toolbar2 = 2131373535;
    public static final int toolbarLayout = 2131373536;
    public static final int tools_lay = 2131373537;
    public static final int tools_line = 2131373538;
    public static final int top;
    public static final int top10_change = 2131373540;
    public static final int top10_ratio = 2131373541;
    public static final int top10_shareholders_title = 2131373542;
    public static final int top1_stock_change_range;
    public static final int top1_stock_name;
    public static final int top1_stock_rect;
    public static final int top2_stock_change_range;
    public static final int top2_stock_name;
    public static final int top2_stock_rect;
    public static final int top5_buy = 2131373549;
    public static final int top5_sale = 2131373550;
    public static final int topAreaPadding = 2131373551;
    public static final int topBond_list_id = 2131373552;
    public static final int topBonds_list = 2131373553;
    public static final int topCurrencyHolderView = 2131373554;
    public static final int topCurrencyHolderView2 = 2131373555;
    public static final int topFloatContainer = 2131373556;
    public static final int topFundReturn = 2131373557;
    public static final int topFundReturnTitle = 2131373558;
    public static final int topFund_layout_id = 2131373559;
    public static final int topFund_list_id = 2131373560;
    public static final int topHolderView = 2131373561;
    public static final int topLayout = 2131373562;
    public static final int topLine = 2131373563;
    public static final int topLine1 = 2131373564;
    public static final int topLine2 = 2131373565;
    public static final int topPanel = 2131373566;
    public static final int topRelativeLayout = 2131373567;
    public static final int topTabView = 2131373568;
    public static final int topTen = 2131373569;
    public static final int topTitleView;
    public static final int topToBottom = 2131373571;
    public static final int topTrendFloatContainer = 2131373572;
    public static final int topView = 2131373573;
    public static final int top_area = 2131373574;
    public static final int top_bar;
    public static final int top_bg = 2131373576;
    public static final int top_bonds_layout = 2131373577;
    public static final int top_border = 2131373578;
    public static final int top_content = 2131373579;
    public static final int top_div = 2131373580;
    public static final int top_divider = 2131373581;
    public static final int top_entity_container = 2131373582;
    public static final int top_entity_label = 2131373583;
    public static final int top_entity_main = 2131373584;
    public static final int top_entity_more = 2131373585;
    public static final int top_five = 2131373586;
    public static final int top_five_view = 2131373587;
    public static final int top_four = 2131373588;
    public static final int top_fragment = 2131373589;
    public static final int top_fund_return_and_risk = 2131373590;
    public static final int top_holdings_view;
    public static final int top_info = 2131373592;
    public static final int top_lab_line;
    public static final int top_layout;
    public static final int top_line = 2131373595;
    public static final int top_name = 2131373596;
    public static final int top_one = 2131373597;
    public static final int top_one_more = 2131373598;
    public static final int top_player = 2131373599;
    public static final int top_price_view = 2131373600;
    public static final int top_ralrator;
    public static final int top_space = 2131373602;
    public static final int top_stock_line = 2131373603;
    public static final int top_stocks_view;
    public static final int top_tab = 2131373605;
    public static final int top_tab_view = 2131373606;
    public static final int top_tabs = 2131373607;
    public static final int top_ten_trend_view = 2131373608;
    public static final int top_text_area = 2131373609;
    public static final int top_three = 2131373610;
    public static final int top_tip = 2131373611;
    public static final int top_triangle = 2131373612;
    public static final int top_two = 2131373613;
    public static final int top_view = 2131373614;
    public static final int top_view_code = 2131373615;
    public static final int top_view_indicators = 2131373616;
    public static final int top_view_name = 2131373617;
    public static final int top_view_title = 2131373618;
    public static final int topbonds_layout_id = 2131373619;
    public static final int topholder_change_analysis_date_tab = 2131373620;
    public static final int topmemberchangevalue = 2131373621;
    public static final int topstocks_layout_id = 2131373622;
    public static final int topstocks_list_id = 2131373623;
    public static final int total;
    /**
     * totalAmount (2131373625) and text_total_amount are separate ids. The prefix and casing
     * choose which one a caller gets.
     */
    public static final int totalAmount = 2131373625;
    public static final int totalAmountTitle = 2131373626;
    public static final int totalBalance;
    public static final int totalBalanceValue;
    public static final int totalIndex = 2131373629;
    public static final int total_COMP_and_EOP_share_cap = 2131373630;
    public static final int total_asset;
    public static final int total_assets;
    public static final int total_holdingd_id = 2131373633;
    public static final int total_liabilities;
    public static final int total_loans = 2131373635;
    public static final int total_loans_percent = 2131373636;
    public static final int total_market_cap;
    public static final int total_market_cap_title;
    /**
     * total_market_value (2131373639) and total_markey_value (2131373640) differ by one letter and
     * one step. Both are live constants, so changing or removing either one affects every caller
     * that uses that exact name.
     */
    public static final int total_market_value = 2131373639;
    public static final int total_markey_value = 2131373640;
    public static final int total_num;
    public static final int total_post_years;
    public static final int total_profit;
    public static final int total_progress_text;
    public static final int total_rate = 2131373645;
    public static final int total_rb = 2131373646;
    public static final int total_return_text;
    public static final int total_stock_bond_market_change_tv;
    public static final int total_stock_bond_market_detail;
    public static final int total_stock_bond_market_percentage;
    public static final int total_stock_bond_market_tv;
    public static final int total_tv = 2131373652;
    public static final int total_yield = 2131373653;
    public static final int touch_btn;
    public static final int touch_outside = 2131373655;
    public static final int track_indicator = 2131373656;
    public static final int track_list_view = 2131373657;
    public static final int trade = 2131373658;
    public static final int tradeBoard;
    /**
     * tradeDate is 2131373660 and trade_date is 2131373669. The camel-case and underscore forms
     * are unrelated ids that are nine steps apart.
     */
    public static final int tradeDate = 2131373660;
    public static final int tradePrice = 2131373661;
    public static final int tradeQty = 2131373662;
    public static final int tradeQtyItem = 2131373663;
    /**
     * tradeTime (2131373664), tradeTimeLine (2131373665) and text_trade_time (2131373138) are
     * three distinct values. Matching on one of them never matches the others.
     */
    public static final int tradeTime = 2131373664;
    public static final int tradeTimeLine = 2131373665;
    public static final int tradeWebView;
    public static final int trade_able_share_per_text = 2131373667;
    public static final int trade_btn;
    public static final int trade_date = 2131373669;
    public static final int trade_date_hint = 2131373670;
    public static final int trade_head_tv = 2131373671;
    public static final int trade_income_value = 2131373672;
    public static final int trade_layout_value_column;
    public static final int trade_line_group;
    public static final int trade_par_value = 2131373675;
    public static final int trade_par_value_edit = 2131373676;
    /**
     * trade_price is a separate constant from tradePrice (2131373661) and text_trade_price
     * (2131373137). Keep the spelling exactly as declared when looking one up.
     */
    public static final int trade_price;
    public static final int trade_two = 2131373678;
    public static final int trade_volume;
    public static final int trade_volume_title = 2131373680;
    /**
     * tradetime_buttonfilter_id (2131373681) sorts after every trade_ entry because a lowercase
     * 't' comes after the underscore. That is why it is the last value in the ascending run.
     */
    public static final int tradetime_buttonfilter_id = 2131373681;
    public static final int trading_status_setting;
}
