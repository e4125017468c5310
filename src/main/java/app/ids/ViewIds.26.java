package app.ids;

// View resource identifier constants, mostly text and title views.
public final class ViewIds {
    /**
     * Every initialized field here is a compile-time constant. javac copies its value into each
     * class that reads it, so a changed value only takes effect once those classes are recompiled.
     * Because all shown values are distinct, any of these names can share one switch without a
     * duplicate case label. Values rise by one from entry to entry in name order, for example
     * tv_title_langbi 2131375182 and tv_title_listedmarketvalue 2131375183.
     */
    public static final int tv_title_langbi = 2131375182;
    public static final int tv_title_listedmarketvalue = 2131375183;
    public static final int tv_title_listedstock = 2131375184;
    public static final int tv_title_lowchange = 2131375185;
    public static final int tv_title_major = 2131375186;
    public static final int tv_title_num = 2131375187;
    public static final int tv_title_one = 2131375188;
    public static final int tv_title_onemin = 2131375189;
    public static final int tv_title_openprice = 2131375190;
    public static final int tv_title_pbmrq = 2131375191;
    public static final int tv_title_pettm = 2131375192;
    public static final int tv_title_preclose = 2131375193;
    public static final int tv_title_price = 2131375194;
    /**
     * Names are ordered by character code, so mixed case matters. tv_title_seatName (2131375195)
     * sorts before tv_title_second (2131375196) because 'a' comes before 'c'. The capital N plays
     * no part in that comparison.
     */
    public static final int tv_title_seatName = 2131375195;
    public static final int tv_title_second = 2131375196;
    public static final int tv_title_sharepledge = 2131375197;
    public static final int tv_title_sixthday = 2131375198;
    public static final int tv_title_stock_holder_company = 2131375199;
    public static final int tv_title_stock_name;
    public static final int tv_title_sub = 2131375201;
    public static final int tv_title_tenday = 2131375202;
    public static final int tv_title_threemin = 2131375203;
    public static final int tv_title_todayhigh = 2131375204;
    public static final int tv_title_todaylow = 2131375205;
    public static final int tv_title_top52 = 2131375206;
    public static final int tv_title_topchange = 2131375207;
    public static final int tv_title_total_asset;
    public static final int tv_title_totalamount = 2131375209;
    public static final int tv_title_totalaskvolume = 2131375210;
    public static final int tv_title_totalbidvolume = 2131375211;
    public static final int tv_title_trade_time;
    public static final int tv_title_transactioncount = 2131375213;
    public static final int tv_title_tweenday = 2131375214;
    public static final int tv_title_type;
    public static final int tv_title_value = 2131375216;
    /**
     * tv_title_volume (2131375217) and tv_title_volumn (2131375218) are separate ids. Writing one
     * where the other is meant addresses a different view and raises no compile error.
     */
    public static final int tv_title_volume = 2131375217;
    public static final int tv_title_volumn = 2131375218;
    public static final int tv_title_weibi = 2131375219;
    public static final int tv_title_ytm = 2131375220;
    public static final int tv_to = 2131375221;
    public static final int tv_toast = 2131375222;
    public static final int tv_today = 2131375223;
    public static final int tv_today_earning;
    public static final int tv_today_earning_title;
    public static final int tv_tool_next = 2131375226;
    public static final int tv_tool_play = 2131375227;
    public static final int tv_tool_prev = 2131375228;
    public static final int tv_tool_share = 2131375229;
    public static final int tv_top_bond_title = 2131375230;
    public static final int tv_top_cur_change = 2131375231;
    public static final int tv_top_cur_change_percent = 2131375232;
    public static final int tv_top_cur_value = 2131375233;
    /**
     * The numeric suffixes sort as text, not as numbers. tv_top_day_120 is 2131375235 and sits
     * before tv_top_day_20 at 2131375236. Read the value off the name, never off a position in
     * this run.
     */
    public static final int tv_top_day_10 = 2131375234;
    public static final int tv_top_day_120 = 2131375235;
    public static final int tv_top_day_20 = 2131375236;
    public static final int tv_top_day_60 = 2131375237;
    public static final int tv_top_extra_name = 2131375238;
    public static final int tv_top_extra_value = 2131375239;
    public static final int tv_top_link = 2131375240;
    public static final int tv_top_title;
    public static final int tv_top_wind_name = 2131375242;
    public static final int tv_top_year = 2131375243;
    public static final int tv_top_yid = 2131375244;
    public static final int tv_top_yid_bp = 2131375245;
    public static final int tv_topten = 2131375246;
    public static final int tv_total;
    public static final int tv_total_asset;
    public static final int tv_total_market_value = 2131375249;
    public static final int tv_total_op_rev = 2131375250;
    public static final int tv_total_return;
    public static final int tv_total_sign = 2131375252;
    public static final int tv_trade;
    public static final int tv_trade_60 = 2131375254;
    public static final int tv_trade_discount = 2131375255;
    public static final int tv_trade_empty = 2131375256;
    public static final int tv_trade_info = 2131375257;
    public static final int tv_trade_premium = 2131375258;
    public static final int tv_trade_recent = 2131375259;
    public static final int tv_trade_type = 2131375260;
    public static final int tv_tradedate = 2131375261;
    public static final int tv_trend_config = 2131375262;
    public static final int tv_trend_empty = 2131375263;
    public static final int tv_trend_title = 2131375264;
    public static final int tv_turnover = 2131375265;
    public static final int tv_two_year;
    public static final int tv_type;
    public static final int tv_type_law = 2131375268;
    public static final int tv_type_title = 2131375269;
    public static final int tv_unit = 2131375270;
    public static final int tv_up_to_day;
    public static final int tv_upload = 2131375272;
    public static final int tv_upload_card;
    public static final int tv_useraccount;
    public static final int tv_usercompany;
    public static final int tv_username;
    /**
     * tv_v1 to tv_v5 run unbroken from 2131375277 to 2131375281. Any code that computes tv_vN as
     * tv_v1 + N - 1 holds only while no other name sorts into that run.
     */
    public static final int tv_v1 = 2131375277;
    public static final int tv_v2 = 2131375278;
    public static final int tv_v3 = 2131375279;
    public static final int tv_v4 = 2131375280;
    public static final int tv_v5 = 2131375281;
    public static final int tv_valuation_date = 2131375282;
    public static final int tv_valuation_dirty_price = 2131375283;
    public static final int tv_valuation_exercise_dirty_price = 2131375284;
    public static final int tv_valuation_exercise_price = 2131375285;
    public static final int tv_valuation_exercise_ytm = 2131375286;
    public static final int tv_valuation_no_data = 2131375287;
    public static final int tv_valuation_non_exercise_dirty_price = 2131375288;
    public static final int tv_valuation_non_exercise_price = 2131375289;
    public static final int tv_valuation_non_exercise_ytm = 2131375290;
    public static final int tv_valuation_price = 2131375291;
    public static final int tv_valuation_ytm = 2131375292;
    public static final int tv_value;
    public static final int tv_value_120 = 2131375294;
    public static final int tv_value_250 = 2131375295;
    public static final int tv_value_add_area = 2131375296;
    public static final int tv_value_avgprice = 2131375297;
    public static final int tv_value_bottom52 = 2131375298;
    public static final int tv_value_buy = 2131375299;
    public static final int tv_value_buyorg = 2131375300;
    public static final int tv_value_buyvolumn = 2131375301;
    public static final int tv_value_capitalmarketvalue = 2131375302;
    public static final int tv_value_capitalstock = 2131375303;
    public static final int tv_value_change = 2131375304;
    public static final int tv_value_change10days = 2131375305;
    public static final int tv_value_change5days = 2131375306;
    public static final int tv_value_changehandrate = 2131375307;
    public static final int tv_value_deal = 2131375308;
    public static final int tv_value_eps = 2131375309;
    /**
     * tv_value_f_PE follows tv_value_eps because 'f' sorts after 'e'. The upper-case PE does not
     * affect its place.
     */
    public static final int tv_value_f_PE = 2131375310;
    public static final int tv_value_fiveday = 2131375311;
    public static final int tv_value_fivemin = 2131375312;
    public static final int tv_value_fluctuation = 2131375313;
    public static final int tv_value_fromyear = 2131375314;
    public static final int tv_value_hold = 2131375315;
    public static final int tv_value_langbi = 2131375316;
    public static final int tv_value_listedmarketvalue = 2131375317;
    public static final int tv_value_listedstock = 2131375318;
    public static final int tv_value_lowchange = 2131375319;
    public static final int tv_value_one;
    public static final int tv_value_onemin = 2131375321;
    public static final int tv_value_openprice = 2131375322;
    /**
     * The org suffixes sort as text too. tv_value_org10 (2131375324) sits between tv_value_org1
     * (2131375323) and tv_value_org2 (2131375325). Adding 1 to org1's value gives org10, not org2.
     */
    public static final int tv_value_org1 = 2131375323;
    public static final int tv_value_org10 = 2131375324;
    public static final int tv_value_org2 = 2131375325;
    public static final int tv_value_org3 = 2131375326;
    public static final int tv_value_org4 = 2131375327;
    public static final int tv_value_org5 = 2131375328;
    public static final int tv_value_org6 = 2131375329;
    public static final int tv_value_org7 = 2131375330;
    public static final int tv_value_org8 = 2131375331;
    public static final int tv_value_org9 = 2131375332;
    public static final int tv_value_pbmrq = 2131375333;
    public static final int tv_value_pettm = 2131375334;
    public static final int tv_value_preclose = 2131375335;
    public static final int tv_value_sell = 2131375336;
    public static final int tv_value_sellorg = 2131375337;
    public static final int tv_value_sellvolumn = 2131375338;
    public static final int tv_value_sixthday = 2131375339;
    public static final int tv_value_tenday = 2131375340;
    public static final int tv_value_three = 2131375341;
    public static final int tv_value_threemin = 2131375342;
    public static final int tv_value_todayhigh = 2131375343;
    public static final int tv_value_todaylow = 2131375344;
    public static final int tv_value_top52 = 2131375345;
    public static final int tv_value_topchange = 2131375346;
    public static final int tv_value_totalamount = 2131375347;
    public static final int tv_value_totalaskvolume = 2131375348;
    public static final int tv_value_totalbidvolume = 2131375349;
    public static final int tv_value_transactioncount = 2131375350;
    public static final int tv_value_tweenday = 2131375351;
    public static final int tv_value_two;
    public static final int tv_value_volumn = 2131375353;
    public static final int tv_value_weibi = 2131375354;
    public static final int tv_vega = 2131375355;
    public static final int tv_vega_right = 2131375356;
    public static final int tv_view = 2131375357;
    /**
     * tv_view_10 (2131375358) and tv_view_12 (2131375359) follow the bare tv_view (2131375357). A
     * name that is a prefix of another always sorts first.
     */
    public static final int tv_view_10 = 2131375358;
    public static final int tv_view_12 = 2131375359;
    public static final int tv_view_all = 2131375360;
    public static final int tv_view_more = 2131375361;
    public static final int tv_vol_call_value = 2131375362;
    public static final int tv_vol_pcr = 2131375363;
    public static final int tv_vol_put_value = 2131375364;
    public static final int tv_vol_w = 2131375365;
    /**
     * tv_volumn (2131375366) and tv_volumn_right (2131375367) are distinct from tv_value_volumn
     * and tv_title_volumn. Each of the four names holds its own value.
     */
    public static final int tv_volumn = 2131375366;
    public static final int tv_volumn_right = 2131375367;
    public static final int tv_votepercent = 2131375368;
    public static final int tv_website = 2131375369;
    public static final int tv_website_value = 2131375370;
    public static final int tv_wechat = 2131375371;
    public static final int tv_wechat_friends = 2131375372;
    public static final int tv_week = 2131375373;
    public static final int tv_week_day;
    public static final int tv_weight = 2131375375;
    public static final int tv_wind_code;
    public static final int tv_wind_index;
    public static final int tv_wind_sourc;
    /**
     * tv_windcode (2131375379) and tv_wind_code are different constants. Joining the words with or
     * without an underscore gives a different id.
     */
    public static final int tv_windcode = 2131375379;
    public static final int tv_year;
    public static final int tv_year0;
    public static final int tv_year1;
    public static final int tv_year2;
    public static final int tv_year3;
    public static final int tv_year4;
    public static final int tv_year_return;
    public static final int tv_years;
    public static final int tv_yesterday_buy = 2131375388;
    public static final int tv_yesterday_buy_sign = 2131375389;
    public static final int tv_yesterday_inflow = 2131375390;
    public static final int tv_yesterday_inflow_sign = 2131375391;
    public static final int tv_yesterday_sell = 2131375392;
    public static final int tv_yesterday_sell_sign = 2131375393;
    public static final int tv_yesterday_status = 2131375394;
    public static final int tv_yield = 2131375395;
    public static final int tv_yieldRatebp_cnbd;
    public static final int tv_yieldrate_cnbd;
    public static final int tv_yld = 2131375398;
    public static final int tv_yoy = 2131375399;
    public static final int tv_ytd = 2131375400;
    public static final int tv_ytd_per_chg = 2131375401;
    public static final int tv_yte = 2131375402;
    public static final int tv_ytm = 2131375403;
    public static final int tvissuer = 2131375404;
    public static final int tvtext;
    public static final int twenty_day = 2131375406;
    public static final int two = 2131375407;
    public static final int twoText = 2131375408;
    public static final int two_btn_area = 2131375409;
    public static final int two_card_recycler = 2131375410;
    /**
     * two_card_recycler is 2131375410 and two_year_ago is 2131375412. No name in this class takes
     * 2131375411, so the one-per-entry step does not hold across the whole list.
     */
    public static final int two_year_ago = 2131375412;
    public static final int two_year_ago_return;
    /**
     * tx_group_member_count (2131375414) sorts before txtPages (2131375416) because '_' has a
     * lower character code than 't'.
     */
    public static final int tx_group_member_count = 2131375414;
    public static final int tx_group_popularity = 2131375415;
    /**
     * txtPages (2131375416) sorts before txt_alpha (2131375419) because upper-case 'P' has a lower
     * code than '_'. txtPages and txt_pages are separate ids.
     */
    public static final int txtPages = 2131375416;
    public static final int txtSource = 2131375417;
    public static final int txtTime = 2131375418;
    public static final int txt_alpha = 2131375419;
    public static final int txt_annual_volatility = 2131375420;
    public static final int txt_annualized_return = 2131375421;
    public static final int txt_area = 2131375422;
    public static final int txt_beta = 2131375423;
    public static final int txt_btn;
    public static final int txt_calmar = 2131375425;
    public static final int txt_cancel;
    public static final int txt_checkbox = 2131375427;
    public static final int txt_date_time = 2131375428;
    public static final int txt_delete_id = 2131375429;
    public static final int txt_fund_manager_label;
    public static final int txt_fund_manager_name;
    public static final int txt_fund_name;
    public static final int txt_fundmanager_buy_money;
    public static final int txt_ir = 2131375434;
    public static final int txt_left;
    public static final int txt_max_drawdown = 2131375436;
    public static final int txt_message = 2131375437;
    public static final int txt_middle;
    public static final int txt_monitor_top_news = 2131375439;
    public static final int txt_msg;
    public static final int txt_name;
    public static final int txt_num = 2131375442;
    public static final int txt_org_name = 2131375443;
    public static final int txt_pages;
    public static final int txt_performance_value;
    public static final int txt_performance_year;
    public static final int txt_rating;
    public static final int txt_right;
    public static final int txt_risk_search_content;
    public static final int txt_risk_search_events;
    public static final int txt_risk_search_time;
    public static final int txt_rm_hot_name;
    public static final int txt_rm_hot_tip;
    public static final int txt_rm_hot_value;
    public static final int txt_rm_search_value;
    public static final int txt_search_monitor_link;
    public static final int txt_sharpe = 2131375457;
    public static final int txt_sort;
    public static final int txt_source;
    public static final int txt_source2;
    public static final int txt_subject_name = 2131375461;
    public static final int txt_tag_name = 2131375462;
    public static final int txt_targetprice;
    public static final int txt_time;
    public static final int txt_tips;
    public static final int txt_title;
    public static final int txt_tj = 2131375467;
    public static final int txt_tm = 2131375468;
    public static final int txt_tw = 2131375469;
    public static final int txt_ty = 2131375470;
    public static final int txt_type = 2131375471;
    public static final int type;
    public static final int typeName;
    public static final int type_filter = 2131375474;
    public static final int type_filter_fund = 2131375475;
    public static final int type_filter_stock = 2131375476;
    public static final int type_hint = 2131375477;
    public static final int type_iv = 2131375478;
    public static final int type_layout_0;
    public static final int type_layout_1;
    public static final int type_ll;
    public static final int type_name;
    public static final int type_rl;
    public static final int type_tabbar;
    public static final int type_text;
    public static final int type_title;
    public static final int type_tv = 2131375487;
    public static final int ui_general_chartView = 2131375488;
    public static final int ui_general_columnview = 2131375489;
    public static final int ui_general_trendview = 2131375490;
    public static final int uidatepicker_wheelLinearLayout = 2131375491;
    public static final int uidatepicker_wheelRelativeLayout = 2131375492;
    public static final int uiv_icon;
    public static final int uiv_userIcon;
    public static final int ultraviewpager_page_container = 2131375495;
    public static final int unchecked = 2131375496;
    public static final int uncollect;
    public static final int uniform = 2131375498;
    public static final int unit;
    public static final int unit1;
    public static final int unit_filter = 2131375501;
    public static final int unit_tv;
    public static final int unlabeled = 2131375503;
    public static final int unlockingNTS = 2131375504;
    public static final int unpaidAmount = 2131375505;
    public static final int unread = 2131375506;
    public static final int unread_dot = 2131375507;
    public static final int unread_msg_number = 2131375508;
    public static final int unread_num = 2131375509;
    public static final int unread_point = 2131375510;
    public static final int unread_tv = 2131375511;
    public static final int unreadcount;
    public static final int up = 2131375513;
    /**
     * The same ordering rule applies again. upTextView (2131375514) sorts before up_arrow_icon
     * (2131375515) because 'T' comes before '_'.
     */
    public static final int upTextView = 2131375514;
    public static final int up_arrow_icon = 2131375515;
    public static final int up_com = 2131375516;
    public static final int up_count;
    public static final int up_down = 2131375518;
    public static final int up_down_distribution_view;
    public static final int up_down_list = 2131375520;
    public static final int up_down_price_center_tv;
    public static final int up_down_price_tv;
    public static final int up_down_progress = 2131375523;
    public static final int up_down_statistics_view = 2131375524;
    public static final int up_down_tv = 2131375525;
    public static final int up_img = 2131375526;
    public static final int up_name;
    public static final int up_total_value = 2131375528;
    public static final int update_alert_btn_update = 2131375529;
    public static final int update_alert_header = 2131375530;
    public static final int update_alert_iv_app_icon = 2131375531;
    public static final int update_alert_layout_main = 2131375532;
    public static final int update_alert_tv_content = 2131375533;
    public static final int update_alert_tv_size = 2131375534;
    public static final int update_alert_tv_title = 2131375535;
    public static final int update_alert_view_cancel = 2131375536;
    public static final int update_date;
    public static final int update_date_tv;
    public static final int update_month;
    public static final int update_month_title;
    public static final int update_progress_layout_main = 2131375543;
    public static final int update_progress_pb = 2131375544;
    public static final int update_progress_tv_back_office_upgrade = 2131375545;
    public static final int update_progress_tv_cancel = 2131375546;
    public static final int update_progress_tv_continue = 2131375547;
    public static final int update_progress_tv_download_count = 2131375548;
    public static final int update_progress_tv_pause = 2131375549;
    public static final int update_progress_tv_title = 2131375550;
    public static final int updateappconfig;
    public static final int updategroup;
    public static final int updown_linear = 2131375553;
    public static final int uploadOrAnalysis_again_tv;
    public static final int upload_btn = 2131375555;
    public static final int upload_btn_container = 2131375556;
    public static final int upload_card = 2131375557;
    public static final int upload_count_tv;
    public static final int upload_file_Rl;
    public static final int upload_finish_count_tv;
    public static final int upload_go_on;
    public static final int upload_group;
    public static final int upload_progress = 2131375563;
    public static final int upload_remove_item;
    public static final int upload_time;
    public static final int upload_tip_txt;
    public static final int upload_try_again = 2131375567;
    public static final int upload_tv = 2131375568;
    public static final int uploading_label = 2131375569;
    public static final int uploading_task_list = 2131375570;
    public static final int uptext_id = 2131375571;
    /**
     * uptext_id is 2131375571 and url_iv is 2131375573. The value in between belongs to no name
     * here.
     */
    public static final int url_iv = 2131375573;
    public static final int us_bond_gridview;
    public static final int us_header_id = 2131375575;
    public static final int us_item_change_rate = 2131375576;
    public static final int us_item_change_value = 2131375577;
    public static final int us_item_layout = 2131375578;
    public static final int us_item_new_price = 2131375579;
    public static final int us_item_premium_layout = 2131375580;
    public static final int us_item_stock_name = 2131375581;
    public static final int us_item_time = 2131375582;
    public static final int usageAgreement = 2131375583;
    public static final int useLogo = 2131375584;
    public static final int use_space_tv = 2131375585;
    public static final int usedAmount = 2131375586;
    /**
     * usedAmount is 2131375586 and user_id is 2131375588. 2131375587 is unused by this class.
     */
    public static final int user_id = 2131375588;
    public static final int user_iv = 2131375589;
    public static final int user_tv = 2131375590;
    public static final int userinfo_layout = 2131375591;
    public static final int username_id = 2131375592;
    public static final int utoReplyText = 2131375593;
    public static final int utvBottomIconView = 2131375594;
    public static final int utvLeftIconView = 2131375595;
    public static final int utvRightIconView = 2131375596;
    public static final int utvTopIconView = 2131375597;
    public static final int v1_3_checkbox = 2131375598;
    public static final int v_bottom_space = 2131375599;
    public static final int v_cbq_legend = 2131375600;
    public static final int v_divider;
    public static final int v_dot;
    public static final int v_expansion = 2131375603;
    public static final int v_item_point = 2131375604;
    public static final int v_line;
    public static final int v_line_bottom;
    public static final int v_line_top;
    public static final int val_etime;
    public static final int val_stime;
    public static final int validityEndDate = 2131375610;
    public static final int valuation = 2131375611;
    public static final int valuationAnalysisView = 2131375612;
    public static final int valuation_quote_change = 2131375613;
    public static final int value;
    /**
     * value0 is 2131375615 and value10 is 2131375617, while value6 is 2131375636. The suffix
     * number says nothing about the order of the values: value13 (2131375620) is lower than
     * value6.
     */
    public static final int value0 = 2131375615;
    public static final int value1;
    /**
     * value10 through value16 all sort before value2 because '1' comes before '2'. Their values
     * form one run, from 2131375617 for value10 to 2131375623 for value16.
     */
    public static final int value10 = 2131375617;
    public static final int value11;
    public static final int value12;
    public static final int value13 = 2131375620;
    public static final int value14 = 2131375621;
    public static final int value15 = 2131375622;
    public static final int value16 = 2131375623;
    public static final int value2;
    public static final int value21;
    public static final int value22;
    public static final int value3;
    public static final int value31;
    public static final int value32;
    public static final int value4;
    public static final int value41;
    public static final int value42;
    public static final int value5;
    public static final int value51;
    public static final int value52;
    public static final int value6 = 2131375636;
    public static final int value61;
    public static final int value62;
    public static final int value7 = 2131375639;
    public static final int value71;
    public static final int value72;
    public static final int value8 = 2131375642;
    public static final int value9 = 2131375643;
    public static final int valueScanItem = 2131375644;
    public static final int valueText = 2131375645;
    public static final int value_alpha;
    public static final int value_benchmark_return;
    public static final int value_beta;
    public static final int value_bottom_tv01;
    public static final int value_bottom_tv02;
    public static final int value_bottom_tv11;
    public static final int value_bottom_tv12;
    public static final int value_bottom_tv21;
    public static final int value_bottom_tv22;
    public static final int value_calmar;
    /**
     * value_currency (2131375656) and value_filter (2131375660) are distinct from the bare value
     * and from valueText (2131375645). valueText sorts earlier because 'T' comes before '_'.
     */
    public static final int value_currency = 2131375656;
    public static final int value_date;
    public static final int value_edittext;
    public static final int value_excess_return;
    public static final int value_filter = 2131375660;
    public static final int value_filter_view = 2131375661;
    public static final int value_fundname;
    public static final int value_id;
    public static final int value_id_right;
    public static final int value_ir;
    public static final int value_lastday_income;
    public static final int value_layout;
    public static final int value_limit = 2131375668;
    public static final int value_max_drawdown;
    public static final int value_one;
    public static final int value_percent_1;
    public static final int value_percent_2;
    public static final int value_portfolio_return;
    public static final int value_positions_money;
    public static final int value_rate1 = 2131375675;
    public static final int value_rate2 = 2131375676;
    public static final int value_sharpe;
    public static final int value_sig_ann_std_dev;
    public static final int value_sig_year_yield;
    public static final int value_three;
    public static final int value_tj;
    public static final int value_tm;
    public static final int value_trade = 2131375683;
    public static final int value_tv;
    public static final int value_tv01;
    public static final int value_tv02;
    public static final int value_tv11;
    public static final int value_tv12;
    public static final int value_tv21;
    public static final int value_tv22;
    public static final int value_tw;
    public static final int value_two;
    public static final int value_ty;
    /**
     * value_type (2131375694) is separate from type_tv and txt_type (2131375471). Each name keeps
     * its own id even when the wording overlaps.
     */
    public static final int value_type = 2131375694;
    public static final int value_view;
    public static final int velocimeter_org = 2131375696;
    public static final int verification_content = 2131375697;
    public static final int verification_edit_layout = 2131375698;
    public static final int verification_edit_name = 2131375699;
    public static final int verification_layout = 2131375700;
    public static final int verification_line1 = 2131375701;
    public static final int verification_line2 = 2131375702;
    public static final int verification_negative = 2131375703;
    public static final int verification_phone = 2131375704;
    public static final int verification_phone_number = 2131375705;
    public static final int verification_positive = 2131375706;
    public static final int verification_title = 2131375707;
    public static final int verify_id = 2131375708;
    public static final int verify_layout = 2131375709;
    public static final int version_active_check;
    public static final int vertical = 2131375711;
    /**
     * verticalBottomArea (2131375712) sits between vertical (2131375711) and vertical_line
     * (2131375713). The upper-case 'B' sorts before '_'.
     */
    public static final int verticalBottomArea = 2131375712;
    public static final int vertical_line = 2131375713;
    public static final int vestment_detail_list_id = 2131375714;
    public static final int video = 2131375715;
    public static final int video_change_camera = 2131375716;
    public static final int video_controller = 2131375717;
    public static final int video_cur_time_text = 2131375718;
    public static final int video_decoder_gl_surface_view = 2131375719;
    public static final int video_duration = 2131375720;
}
