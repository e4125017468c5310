package app.ids;

/**
 * These IDs sit in one flat class, so callers reach each one as a static field with no instance.
 * Fields with a constant initializer are compile-time constants, and Java copies their values into
 * every class that reads them. Changing one of those numbers here has no effect on an already
 * compiled caller until that caller is recompiled too.
 */
public final class ViewIds {
    /**
     * A blank final such as this one is not a constant variable. It must be assigned exactly once
     * during class initialization. Callers read it at run time instead of inlining it. It cannot
     * be used as a switch case label or as an annotation element value, because both need a
     * constant expression. Giving it an initializer would make it a constant and move its value
     * into every caller at compile time.
     */
    public static final int tv_deletesector;
    /**
     * The initialized values rise by one per field in declaration order, and the fields are sorted
     * by name. For example, tv_delta is 2131374200, tv_delta_right is 2131374201 and tv_des is
     * 2131374202. A field added in the middle can't take the next number without clashing with a
     * neighbour. All values shown are positive and far below Integer.MAX_VALUE (2147483647), so
     * comparing or subtracting two of them never overflows.
     */
    public static final int tv_delta = 2131374200;
    public static final int tv_delta_right = 2131374201;
    public static final int tv_des = 2131374202;
    public static final int tv_desc = 2131374203;
    /**
     * tv_descrip and tv_description are separate fields. Whichever one a caller names is the one
     * it gets.
     */
    public static final int tv_descrip;
    public static final int tv_description;
    public static final int tv_detail;
    public static final int tv_detail_data = 2131374207;
    public static final int tv_detail_empty = 2131374208;
    public static final int tv_detail_reason = 2131374209;
    public static final int tv_detail_title = 2131374210;
    public static final int tv_deviation;
    public static final int tv_dimission_date = 2131374212;
    public static final int tv_disagree = 2131374213;
    public static final int tv_disclaimer = 2131374214;
    public static final int tv_divergence_date;
    public static final int tv_dividendPaymentRate = 2131374216;
    public static final int tv_done;
    public static final int tv_drag;
    public static final int tv_drag_tip = 2131374219;
    public static final int tv_duration = 2131374220;
    public static final int tv_duty;
    public static final int tv_edb_date;
    public static final int tv_edb_release_forecast;
    public static final int tv_edb_title;
    public static final int tv_edb_update_time;
    public static final int tv_edbname;
    public static final int tv_edit = 2131374227;
    public static final int tv_elf_monitor;
    public static final int tv_email = 2131374229;
    public static final int tv_email_value = 2131374230;
    public static final int tv_empty = 2131374231;
    public static final int tv_end_time = 2131374232;
    public static final int tv_enddate;
    public static final int tv_enddate_share = 2131374234;
    public static final int tv_endtime;
    public static final int tv_englishname = 2131374236;
    public static final int tv_englishname_value = 2131374237;
    public static final int tv_eps = 2131374238;
    public static final int tv_eps_first = 2131374239;
    public static final int tv_eps_forth = 2131374240;
    public static final int tv_eps_second = 2131374241;
    public static final int tv_eps_third = 2131374242;
    public static final int tv_event;
    public static final int tv_event_content = 2131374244;
    public static final int tv_event_date_time;
    public static final int tv_event_name = 2131374246;
    public static final int tv_event_score = 2131374247;
    public static final int tv_event_score_label = 2131374248;
    public static final int tv_event_time = 2131374249;
    public static final int tv_event_title;
    public static final int tv_excess;
    public static final int tv_excess_title = 2131374252;
    public static final int tv_exe_rate = 2131374253;
    public static final int tv_exercise_date = 2131374254;
    public static final int tv_exercise_terms = 2131374255;
    public static final int tv_exit;
    public static final int tv_expand = 2131374257;
    public static final int tv_exposure = 2131374258;
    public static final int tv_f5_delayed = 2131374259;
    public static final int tv_f5_hs_pan_bottom = 2131374260;
    public static final int tv_f9_view_more = 2131374261;
    public static final int tv_favorite;
    public static final int tv_fax = 2131374263;
    public static final int tv_fax_value = 2131374264;
    public static final int tv_filter = 2131374265;
    public static final int tv_filter_lgfv_area = 2131374266;
    public static final int tv_filter_region_spread_rating_2a = 2131374267;
    public static final int tv_filter_region_spread_rating_2a_down = 2131374268;
    public static final int tv_filter_region_spread_rating_2a_up = 2131374269;
    public static final int tv_filter_region_spread_rating_3a = 2131374270;
    public static final int tv_filter_region_spread_rating_all = 2131374271;
    public static final int tv_filter_result = 2131374272;
    public static final int tv_finance_buy = 2131374273;
    public static final int tv_finance_repay = 2131374274;
    public static final int tv_first = 2131374275;
    public static final int tv_firstyear = 2131374276;
    public static final int tv_firstyear_profit = 2131374277;
    public static final int tv_fittext;
    public static final int tv_five_year;
    public static final int tv_fixed;
    public static final int tv_fixed_content;
    public static final int tv_fixed_date_time;
    public static final int tv_fixed_num;
    public static final int tv_fixed_title;
    public static final int tv_flag = 2131374285;
    public static final int tv_float_all_a = 2131374286;
    public static final int tv_flow_in_big_rate = 2131374287;
    public static final int tv_flow_in_big_value = 2131374288;
    public static final int tv_flow_in_middle_rate = 2131374289;
    public static final int tv_flow_in_middle_value = 2131374290;
    public static final int tv_flow_in_small_rate = 2131374291;
    public static final int tv_flow_in_small_value = 2131374292;
    public static final int tv_flow_in_super_rate = 2131374293;
    public static final int tv_flow_in_super_value = 2131374294;
    public static final int tv_flow_out_big_rate = 2131374295;
    public static final int tv_flow_out_big_value = 2131374296;
    public static final int tv_flow_out_middle_rate = 2131374297;
    public static final int tv_flow_out_middle_value = 2131374298;
    public static final int tv_flow_out_small_rate = 2131374299;
    public static final int tv_flow_out_small_value = 2131374300;
    public static final int tv_flow_out_super_rate = 2131374301;
    public static final int tv_flow_out_super_value = 2131374302;
    public static final int tv_flow_rate = 2131374303;
    public static final int tv_flow_value = 2131374304;
    public static final int tv_focus1 = 2131374305;
    public static final int tv_focus2 = 2131374306;
    public static final int tv_folder_name = 2131374307;
    public static final int tv_forecast;
    public static final int tv_forecast_price = 2131374309;
    public static final int tv_forecast_tip = 2131374310;
    public static final int tv_forecast_title;
    public static final int tv_forget_password = 2131374312;
    public static final int tv_found = 2131374313;
    public static final int tv_found_nature = 2131374314;
    public static final int tv_found_value = 2131374315;
    public static final int tv_fp_newprice = 2131374316;
    public static final int tv_free_share_market_value = 2131374317;
    public static final int tv_frequency = 2131374318;
    public static final int tv_full = 2131374319;
    public static final int tv_fun_held_change = 2131374320;
    public static final int tv_fund = 2131374321;
    /**
     * Java names are case-sensitive, so tv_fund_Name and tv_fund_name are different fields with
     * different values: 2131374322 here against 2131374333 further down. Swapping one for the
     * other still compiles and silently points at a different ID.
     */
    public static final int tv_fund_Name = 2131374322;
    public static final int tv_fund_addself;
    /**
     * tv_fund_code (2131374324) and tv_fundcode (2131374337) are distinct constants despite the
     * similar names. A lookup with the wrong one compiles and yields a different ID.
     */
    public static final int tv_fund_code = 2131374324;
    public static final int tv_fund_company_all_view = 2131374325;
    public static final int tv_fund_date = 2131374326;
    public static final int tv_fund_deep_info = 2131374327;
    public static final int tv_fund_diagnosis = 2131374328;
    public static final int tv_fund_dynamic = 2131374329;
    public static final int tv_fund_hold = 2131374330;
    public static final int tv_fund_manager_all_view = 2131374331;
    public static final int tv_fund_marketing_report = 2131374332;
    public static final int tv_fund_name = 2131374333;
    public static final int tv_fund_net = 2131374334;
    public static final int tv_fund_style_size_title;
    public static final int tv_fund_style_size_value;
    /**
     * This is the underscore-free twin of tv_fund_code. Its value is 2131374337, not 2131374324.
     */
    public static final int tv_fundcode = 2131374337;
    public static final int tv_funds_inflow_10 = 2131374338;
    public static final int tv_funds_inflow_20 = 2131374339;
    public static final int tv_funds_inflow_5 = 2131374340;
    public static final int tv_gain = 2131374341;
    public static final int tv_gamma = 2131374342;
    public static final int tv_gamma_right = 2131374343;
    public static final int tv_gold_stock_left_bottom = 2131374344;
    public static final int tv_gold_stock_left_top = 2131374345;
    public static final int tv_gold_stock_mid_bottom = 2131374346;
    public static final int tv_gold_stock_mid_top = 2131374347;
    public static final int tv_gold_stock_right_bottom = 2131374348;
    public static final int tv_gold_stock_right_top = 2131374349;
    public static final int tv_grade = 2131374350;
    public static final int tv_grid_cancel = 2131374351;
    public static final int tv_grid_save = 2131374352;
    public static final int tv_gross_margin = 2131374353;
    public static final int tv_group;
    public static final int tv_group_name;
    public static final int tv_group_sectorid;
    public static final int tv_groupname;
    public static final int tv_gs = 2131374358;
    public static final int tv_gs_first = 2131374359;
    public static final int tv_gs_forth = 2131374360;
    public static final int tv_gs_second = 2131374361;
    public static final int tv_gs_third = 2131374362;
    /**
     * Short names like tv_h and tv_ha are distinct constants, 2131374363 and 2131374364. Being
     * adjacent, a typo between them still gives a valid-looking ID.
     */
    public static final int tv_h = 2131374363;
    public static final int tv_ha = 2131374364;
    public static final int tv_has_matured = 2131374365;
    public static final int tv_heavy_rank = 2131374366;
    public static final int tv_held_change = 2131374367;
    public static final int tv_held_number = 2131374368;
    public static final int tv_hiddingvolatility = 2131374369;
    public static final int tv_hiddingvolatility_right = 2131374370;
    public static final int tv_high;
    public static final int tv_high_price = 2131374372;
    public static final int tv_hint = 2131374373;
    public static final int tv_hint_content = 2131374374;
    public static final int tv_hint_no_selected;
    public static final int tv_hint_title = 2131374376;
    public static final int tv_history;
    public static final int tv_hold = 2131374378;
    public static final int tv_hold_change = 2131374379;
    public static final int tv_hold_earning;
    public static final int tv_hold_earning_title;
    public static final int tv_hold_pcr = 2131374382;
    public static final int tv_hold_vol_call_value = 2131374383;
    public static final int tv_hold_vol_put_value = 2131374384;
    public static final int tv_holder = 2131374385;
    public static final int tv_holder_change = 2131374386;
    public static final int tv_holder_company = 2131374387;
    public static final int tv_holder_controller = 2131374388;
    public static final int tv_holder_name = 2131374389;
    public static final int tv_holder_one = 2131374390;
    public static final int tv_holder_proportion = 2131374391;
    public static final int tv_holder_type = 2131374392;
    public static final int tv_holder_value = 2131374393;
    public static final int tv_holder_value_one = 2131374394;
    public static final int tv_holderpercent = 2131374395;
    public static final int tv_holderpercent_value = 2131374396;
    public static final int tv_holding;
    public static final int tv_holding_shares = 2131374398;
    public static final int tv_holdings_detail = 2131374399;
    public static final int tv_holdpercent = 2131374400;
    public static final int tv_hot = 2131374401;
    public static final int tv_hv_value = 2131374402;
    public static final int tv_image_count = 2131374403;
    public static final int tv_income = 2131374404;
    public static final int tv_income_first = 2131374405;
    public static final int tv_income_forth = 2131374406;
    public static final int tv_income_second = 2131374407;
    public static final int tv_income_third = 2131374408;
    public static final int tv_increase_since = 2131374409;
    public static final int tv_increase_since_sign = 2131374410;
    public static final int tv_increase_title = 2131374411;
    public static final int tv_index;
    public static final int tv_index_f9 = 2131374413;
    public static final int tv_index_research;
    public static final int tv_index_research_content;
    public static final int tv_indicator;
    public static final int tv_indicator_name = 2131374417;
    public static final int tv_indicator_str1 = 2131374418;
    public static final int tv_indicator_str2 = 2131374419;
    public static final int tv_indicator_str3 = 2131374420;
    public static final int tv_indicator_str4 = 2131374421;
    public static final int tv_indicatorname;
    public static final int tv_industrial_count = 2131374423;
    public static final int tv_industrial_info = 2131374424;
    public static final int tv_industry;
    public static final int tv_industry_name = 2131374426;
    public static final int tv_industry_ranking = 2131374427;
    public static final int tv_industry_ranking_label = 2131374428;
    public static final int tv_industry_tip = 2131374429;
    public static final int tv_industry_weight_title = 2131374430;
    public static final int tv_inflow = 2131374431;
    public static final int tv_inflow_10 = 2131374432;
    public static final int tv_inflow_20 = 2131374433;
    public static final int tv_inflow_5 = 2131374434;
    public static final int tv_info;
    public static final int tv_ingredient_nums = 2131374436;
    public static final int tv_innerpirce = 2131374437;
    public static final int tv_innerpirce_right = 2131374438;
    public static final int tv_institution = 2131374439;
    public static final int tv_interest = 2131374440;
    public static final int tv_introduce;
    public static final int tv_invest_title = 2131374442;
    public static final int tv_invest_type;
    public static final int tv_invest_year = 2131374444;
    public static final int tv_investment_type = 2131374445;
    public static final int tv_investments;
    public static final int tv_investments_num;
    public static final int tv_investoramount = 2131374448;
    public static final int tv_investyear = 2131374449;
    public static final int tv_invite_time = 2131374450;
    public static final int tv_is_p2p = 2131374451;
    public static final int tv_isbuyback_value = 2131374452;
    public static final int tv_ismerge = 2131374453;
    public static final int tv_isreduce = 2131374454;
    public static final int tv_issue_date = 2131374455;
    public static final int tv_item;
    public static final int tv_item_choose = 2131374457;
    public static final int tv_item_file_name = 2131374458;
    public static final int tv_item_file_sub_name = 2131374459;
    public static final int tv_item_image = 2131374460;
    public static final int tv_item_name = 2131374461;
    public static final int tv_item_pw_menu = 2131374462;
    public static final int tv_item_time = 2131374463;
    public static final int tv_item_title = 2131374464;
    public static final int tv_item_value;
    public static final int tv_iv_value = 2131374466;
    public static final int tv_job = 2131374467;
    public static final int tv_job_status = 2131374468;
    public static final int tv_jobdate = 2131374469;
    public static final int tv_jump = 2131374470;
    public static final int tv_jump_full = 2131374471;
    public static final int tv_k1 = 2131374472;
    public static final int tv_k2 = 2131374473;
    public static final int tv_k3 = 2131374474;
    public static final int tv_k4 = 2131374475;
    public static final int tv_k5 = 2131374476;
    public static final int tv_key;
    public static final int tv_kinds;
    public static final int tv_kurtosis;
    public static final int tv_label;
    public static final int tv_label_bottom_left = 2131374481;
    public static final int tv_label_bottom_right = 2131374482;
    public static final int tv_label_deadline = 2131374483;
    public static final int tv_label_linearLayout = 2131374484;
    public static final int tv_label_top_left = 2131374485;
    public static final int tv_label_top_right = 2131374486;
    public static final int tv_label_well_chosen = 2131374487;
    public static final int tv_last = 2131374488;
    public static final int tv_last_update_time = 2131374489;
    /**
     * The numbering skips a value here. tv_last_update_time is 2131374489 and tv_launch_time is
     * 2131374491, and no field in this class holds 2131374490. Code that walks the range by adding
     * one to an ID will land on a number no field names.
     */
    public static final int tv_launch_time = 2131374491;
    public static final int tv_ldate_detail;
    public static final int tv_left = 2131374493;
    public static final int tv_left_1;
    public static final int tv_left_2;
    public static final int tv_left_3;
    public static final int tv_left_bottom = 2131374497;
    public static final int tv_left_bottom_1 = 2131374498;
    public static final int tv_left_bottom_2 = 2131374499;
    public static final int tv_left_bottom_3 = 2131374500;
    public static final int tv_left_content = 2131374501;
    public static final int tv_left_date = 2131374502;
    public static final int tv_left_dividend_item = 2131374503;
    public static final int tv_left_performance = 2131374504;
    public static final int tv_left_ranking = 2131374505;
    public static final int tv_left_seek_1 = 2131374506;
    public static final int tv_left_seek_2 = 2131374507;
    public static final int tv_left_seek_3 = 2131374508;
    public static final int tv_left_seek_4 = 2131374509;
    public static final int tv_left_top = 2131374510;
    public static final int tv_left_top_1 = 2131374511;
    public static final int tv_left_top_2 = 2131374512;
    public static final int tv_left_top_3 = 2131374513;
    public static final int tv_legal = 2131374514;
    public static final int tv_legal_value = 2131374515;
    public static final int tv_level = 2131374516;
    public static final int tv_lgfv_comparison_group = 2131374517;
    public static final int tv_lgfv_comparison_subject = 2131374518;
    public static final int tv_lgfv_comparison_value = 2131374519;
    public static final int tv_lgfv_main_area_hot_1 = 2131374520;
    public static final int tv_lgfv_main_area_hot_2 = 2131374521;
    public static final int tv_lgfv_main_area_hot_3 = 2131374522;
    public static final int tv_lgfv_map = 2131374523;
    public static final int tv_line1 = 2131374524;
    public static final int tv_line2 = 2131374525;
    public static final int tv_line3 = 2131374526;
    public static final int tv_line4 = 2131374527;
    public static final int tv_line_tip = 2131374528;
    public static final int tv_link = 2131374529;
    public static final int tv_listdate = 2131374530;
    public static final int tv_load_more_message = 2131374531;
    public static final int tv_loading = 2131374532;
    public static final int tv_log;
    public static final int tv_low;
    public static final int tv_low_price = 2131374535;
    public static final int tv_main_date = 2131374536;
    public static final int tv_main_filter = 2131374537;
    public static final int tv_main_flow_10 = 2131374538;
    public static final int tv_main_flow_20 = 2131374539;
    public static final int tv_main_flow_5 = 2131374540;
    public static final int tv_main_inflow = 2131374541;
    public static final int tv_main_inflow_pure = 2131374542;
    public static final int tv_main_outflow = 2131374543;
    public static final int tv_mainbusines = 2131374544;
    public static final int tv_mainbuy_num = 2131374545;
    public static final int tv_mainsell_num = 2131374546;
    public static final int tv_management_score = 2131374547;
    public static final int tv_management_score_label = 2131374548;
    public static final int tv_manager_name = 2131374549;
    public static final int tv_manager_resume = 2131374550;
    public static final int tv_manageresume = 2131374551;
    public static final int tv_managername = 2131374552;
    public static final int tv_marginal = 2131374553;
    public static final int tv_marginal_interest = 2131374554;
    public static final int tv_marker_num = 2131374555;
    public static final int tv_market;
    public static final int tv_market_bit = 2131374557;
    public static final int tv_market_data = 2131374558;
    public static final int tv_market_maker = 2131374559;
    public static final int tv_market_maker_count = 2131374560;
    public static final int tv_market_num;
    public static final int tv_market_selected;
    public static final int tv_market_value = 2131374563;
    public static final int tv_mask_text = 2131374564;
    public static final int tv_matrix_empty = 2131374565;
    public static final int tv_matrix_selected = 2131374566;
    public static final int tv_max_price = 2131374567;
    public static final int tv_maximum;
    public static final int tv_media = 2131374569;
    public static final int tv_medium;
    public static final int tv_message = 2131374571;
    public static final int tv_messenger;
    public static final int tv_method;
    public static final int tv_middle = 2131374574;
    public static final int tv_middle_1 = 2131374575;
    public static final int tv_middle_2 = 2131374576;
    public static final int tv_middle_bottom = 2131374577;
    public static final int tv_middle_bottom_1 = 2131374578;
    public static final int tv_middle_bottom_2 = 2131374579;
    public static final int tv_middle_bottom_3 = 2131374580;
    public static final int tv_middle_dividend_item = 2131374581;
    public static final int tv_middle_label = 2131374582;
    public static final int tv_middle_label_1 = 2131374583;
    public static final int tv_middle_label_2 = 2131374584;
    public static final int tv_middle_left = 2131374585;
    public static final int tv_middle_right = 2131374586;
    public static final int tv_middle_top = 2131374587;
    public static final int tv_middle_top_1 = 2131374588;
    public static final int tv_middle_top_2 = 2131374589;
    public static final int tv_middle_top_3 = 2131374590;
    public static final int tv_min_price = 2131374591;
    public static final int tv_min_setting = 2131374592;
    public static final int tv_minimum;
    public static final int tv_miv_value = 2131374594;
    public static final int tv_mkt_value = 2131374595;
    public static final int tv_mode = 2131374596;
    public static final int tv_money_gauge = 2131374597;
    public static final int tv_month = 2131374598;
    public static final int tv_month_reference_radio;
    public static final int tv_mood_info;
    public static final int tv_more;
    public static final int tv_more_detail = 2131374602;
    public static final int tv_more_index = 2131374603;
    public static final int tv_more_notice;
    public static final int tv_more_research;
    public static final int tv_motto;
    public static final int tv_msg = 2131374607;
    public static final int tv_msg_content = 2131374608;
    public static final int tv_multi_asset_slogon;
    public static final int tv_my_favorite;
    public static final int tv_my_subscriber;
    public static final int tv_mystar;
    public static final int tv_na_content = 2131374613;
    public static final int tv_na_sitename = 2131374614;
    public static final int tv_na_time = 2131374615;
    public static final int tv_na_title = 2131374616;
    public static final int tv_name;
    public static final int tv_name0;
    public static final int tv_name1;
    public static final int tv_name2;
    public static final int tv_name_4 = 2131374621;
    public static final int tv_name_change = 2131374622;
    public static final int tv_name_child = 2131374623;
    /**
     * The sequence skips one value here as well. tv_name_child is 2131374623 and tv_name_date is
     * 2131374625, and 2131374624 belongs to no field in this class.
     */
    public static final int tv_name_date = 2131374625;
    public static final int tv_name_deal = 2131374626;
    public static final int tv_name_grade = 2131374627;
    public static final int tv_name_group = 2131374628;
    public static final int tv_name_holder = 2131374629;
    public static final int tv_name_indicator = 2131374630;
    public static final int tv_name_one = 2131374631;
    public static final int tv_name_option;
    public static final int tv_name_org1 = 2131374633;
    public static final int tv_name_org10 = 2131374634;
    public static final int tv_name_org2 = 2131374635;
    public static final int tv_name_org3 = 2131374636;
    public static final int tv_name_org4 = 2131374637;
    public static final int tv_name_org5 = 2131374638;
    public static final int tv_name_org6 = 2131374639;
    public static final int tv_name_org7 = 2131374640;
    public static final int tv_name_org8 = 2131374641;
    public static final int tv_name_org9 = 2131374642;
    public static final int tv_name_ratio = 2131374643;
    public static final int tv_name_residue = 2131374644;
    public static final int tv_name_three = 2131374645;
    public static final int tv_name_total = 2131374646;
    public static final int tv_name_two = 2131374647;
    public static final int tv_nature = 2131374648;
    public static final int tv_nature_share = 2131374649;
    public static final int tv_negative = 2131374650;
    public static final int tv_netProfitAttributable = 2131374651;
    public static final int tv_netProfitAttributable_ex = 2131374652;
    public static final int tv_net_profit = 2131374653;
    public static final int tv_net_ratio;
    public static final int tv_netprofit = 2131374655;
    public static final int tv_new = 2131374656;
    /**
     * Three price fields differ only in case and underscores: tv_newPrice (2131374657),
     * tv_new_price (blank final) and tv_newprice (2131374669). Only tv_newPrice and tv_newprice
     * are compile-time constants, so only those two can appear in a switch case.
     */
    public static final int tv_newPrice = 2131374657;
    public static final int tv_new_bond_date;
    public static final int tv_new_bond_day_statistics_amount;
    public static final int tv_new_bond_day_statistics_amount_unit;
    public static final int tv_new_bond_day_statistics_none;
    public static final int tv_new_bond_day_statistics_sum;
    public static final int tv_new_bond_day_statistics_sum_unit;
    public static final int tv_new_bond_unit_sum = 2131374664;
    public static final int tv_new_info;
    /**
     * Unlike tv_newPrice and tv_newprice, this one is a blank final. It is read at run time and
     * cannot be a case label.
     */
    public static final int tv_new_price;
    public static final int tv_newest_net_value = 2131374667;
    public static final int tv_newplate;
    /**
     * This is the all-lowercase variant, 2131374669. Its neighbour tv_newprice_right is exactly
     * one higher, 2131374670.
     */
    public static final int tv_newprice = 2131374669;
    public static final int tv_newprice_right = 2131374670;
    public static final int tv_news;
    public static final int tv_newsDetilBottomView_forward;
    public static final int tv_newsDetilBottomView_next;
    public static final int tv_news_date = 2131374674;
    public static final int tv_news_empty;
    public static final int tv_news_time;
    public static final int tv_news_title;
    public static final int tv_news_year = 2131374678;
    public static final int tv_nick = 2131374679;
    public static final int tv_no_data;
    public static final int tv_no_data_hint = 2131374681;
    public static final int tv_no_data_title;
    public static final int tv_nodata;
    public static final int tv_not_interest = 2131374684;
    public static final int tv_noticedate = 2131374685;
    public static final int tv_now_data;
    /**
     * This is the last and highest value here, 2131374687. Any later constant must avoid every
     * number already used above, not just this one.
     */
    public static final int tv_np_newprice = 2131374687;
}
