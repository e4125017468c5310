/*
 * Assigns each of 305 names a fixed int id, and nothing else: every member is a public static
 * final int set from a literal, so the class has no methods, no mutable state and no required call
 * order. The ids run without gaps from 2130903040 to 2130903344, one per field. They rise in the
 * same order as the field names compare under String.compareTo, which is plain character-code
 * order: upper case sorts before lower case, '_' (95) sorts between them, and a name sorts before
 * any longer name it prefixes.
 */
package app.ids;

/**
 * Each field is a constant variable, so any class that reads one compiles the number into its own
 * code; changing a value here takes effect there only after that class is recompiled. All 305
 * values are distinct, so any set of them can serve as case labels in one switch without a
 * duplicate-label error, or as keys in one map without collisions.
 */
public final class ArrayResourceIds {
    /**
     * This is the lowest id, and each later field adds exactly one. The field at position n,
     * counting this one as 0, therefore holds 2130903040 + n. For example, country is at position
     * 70 and holds 2130903110. The two capitalised names come first because 'C' (67) and 'R' (82)
     * are below every lowercase letter.
     */
    public static final int CountryCodes = 2130903040;
    /**
     * Java identifiers are case-sensitive, so this constant (2130903041) and fund_introduct_reits
     * (2130903203) are unrelated values, 162 apart.
     */
    public static final int REITs_fund_portfolio_tab = 2130903041;
    public static final int alice_disk_bottom_tab_name = 2130903042;
    public static final int alice_disk_file_tab_name = 2130903043;
    public static final int array_user_info_name = 2130903044;
    public static final int array_user_info_usage = 2130903045;
    public static final int balance_sheet_captions = 2130903046;
    public static final int bbq_best_quotation_table_header_name = 2130903047;
    public static final int bbq_trade_detail_table_header_name = 2130903048;
    public static final int bbq_trade_rank_table_header_name = 2130903049;
    /**
     * The five comparison fields take 2130903050 through 2130903054 in the spelling order of their
     * suffixes: debt, economy, finance, issuer, population.
     */
    public static final int bond_applet_lgfv_comparison_debt = 2130903050;
    public static final int bond_applet_lgfv_comparison_economy = 2130903051;
    public static final int bond_applet_lgfv_comparison_finance = 2130903052;
    public static final int bond_applet_lgfv_comparison_issuer = 2130903053;
    public static final int bond_applet_lgfv_comparison_population = 2130903054;
    public static final int bond_applet_lgfv_filter_debt_pressure_cashflow = 2130903055;
    /**
     * The bare _columns name comes before _detail_columns because 'c' (99) is below 'd' (100)
     * right after the shared prefix. The same rule puts holding_columns (2130903059) before
     * holding_detail_columns (2130903060).
     */
    public static final int bond_applet_lgfv_financial_resource_columns = 2130903056;
    public static final int bond_applet_lgfv_financial_resource_detail_columns = 2130903057;
    public static final int bond_applet_lgfv_financial_resource_holding_company_columns = 2130903058;
    public static final int bond_applet_lgfv_holding_columns = 2130903059;
    public static final int bond_applet_lgfv_holding_detail_columns = 2130903060;
    public static final int bond_applet_lgfv_no_standard_columns = 2130903061;
    public static final int bond_applet_lgfv_no_standard_details_columns = 2130903062;
    public static final int bond_applet_lgfv_one_pricing_columns = 2130903063;
    public static final int bond_applet_lgfv_one_pricing_details_columns = 2130903064;
    public static final int bond_applet_lgfv_over_due_columns = 2130903065;
    public static final int bond_applet_lgfv_registration_columns = 2130903066;
    public static final int bond_applet_lgfv_registration_detail_columns = 2130903067;
    public static final int bond_applet_lgfv_tab_names = 2130903068;
    public static final int bond_applet_overseas_tab_names = 2130903069;
    /**
     * The bond_base_ names precede bond_basicTerms_ because, after the shared "bond_bas", 'e' is
     * below 'i'.
     */
    public static final int bond_base_bond_holding_period_calculator_interest_basic_type = 2130903070;
    public static final int bond_base_bond_holding_period_calculator_yield_annual_type = 2130903071;
    /**
     * The trailing digit of these three fields equals the value minus 2130903072: indicatorName0
     * is 2130903072 and indicatorName2 is 2130903074.
     */
    public static final int bond_basicTerms_indicatorName0 = 2130903072;
    public static final int bond_basicTerms_indicatorName1 = 2130903073;
    public static final int bond_basicTerms_indicatorName2 = 2130903074;
    public static final int bond_component_weight_header = 2130903075;
    public static final int bond_convertible_ten_holders = 2130903076;
    public static final int bond_f5_bottom_tab_convertible = 2130903077;
    /**
     * There are ten type fields, from 2130903078 to 2130903087. Groups 1 and 2 have three members
     * each and group 3 has four. The value equals 2130903078 + 3*(group-1) + (index-1); for
     * example, type_2_2 is 2130903078 + 3 + 1 = 2130903082. This holds for all ten only because
     * the longer group 3 comes last.
     */
    public static final int bond_f5_bottom_tab_type_1_1 = 2130903078;
    public static final int bond_f5_bottom_tab_type_1_2 = 2130903079;
    public static final int bond_f5_bottom_tab_type_1_3 = 2130903080;
    public static final int bond_f5_bottom_tab_type_2_1 = 2130903081;
    public static final int bond_f5_bottom_tab_type_2_2 = 2130903082;
    public static final int bond_f5_bottom_tab_type_2_3 = 2130903083;
    public static final int bond_f5_bottom_tab_type_3_1 = 2130903084;
    public static final int bond_f5_bottom_tab_type_3_2 = 2130903085;
    public static final int bond_f5_bottom_tab_type_3_3 = 2130903086;
    public static final int bond_f5_bottom_tab_type_3_4 = 2130903087;
    public static final int bond_f5_header_tab_bond_trading_centre = 2130903088;
    public static final int bond_f5_index_bottom_tab_bond = 2130903089;
    public static final int bond_f5_uib_credit_support_headers = 2130903090;
    public static final int bond_f5_uib_land_right_info_headers = 2130903091;
    public static final int bond_f5_uib_outer_resources_credit_debt_headers = 2130903092;
    /**
     * These three repeat the suffixes of bbq_best_quotation_table_header_name and its two
     * neighbours (2130903047 to 2130903049) but carry their own ids, 2130903093 to 2130903095.
     * Each pair differs by 46, so the two sets are not interchangeable as values.
     */
    public static final int bond_market_bbq_best_quotation_table_header_name = 2130903093;
    public static final int bond_market_bbq_trade_detail_table_header_name = 2130903094;
    public static final int bond_market_bbq_trade_rank_table_header_name = 2130903095;
    public static final int bond_market_cfets_market_applet_headers = 2130903096;
    public static final int bond_market_cfets_real_applet_headers = 2130903097;
    public static final int bond_market_cfets_xbond_applet_headers = 2130903098;
    public static final int bond_market_credit_transaction_tabs = 2130903099;
    public static final int bond_market_dbq_best_quote_table_header = 2130903100;
    public static final int bond_market_gcb_tabs = 2130903101;
    public static final int bond_market_ncd_corporate_rate = 2130903102;
    public static final int bond_market_underwriting_org_types = 2130903103;
    public static final int bond_market_ust_more_header = 2130903104;
    /**
     * The _HK and _US forms sit at +1 and +2 from the bare name. A name sorts right before any
     * name it prefixes, and '_H' sorts before '_U'.
     */
    public static final int bottomtreanddata = 2130903105;
    public static final int bottomtreanddata_HK = 2130903106;
    public static final int bottomtreanddata_US = 2130903107;
    public static final int branch_integer_array = 2130903108;
    public static final int branch_string_array = 2130903109;
    /**
     * country (2130903110), country_code (2130903111) and CountryCodes (2130903040) are three
     * separate ids. Only spelling and case tell the last two apart, and their values lie 71 apart.
     */
    public static final int country = 2130903110;
    public static final int country_code = 2130903111;
    public static final int crash_flow_captions = 2130903112;
    public static final int currency_codes = 2130903113;
    public static final int custom_weekdays = 2130903114;
    public static final int daily_volatility_array = 2130903115;
    public static final int du_point_analysis_captions = 2130903116;
    public static final int economic_business_array = 2130903117;
    public static final int edb_func = 2130903118;
    public static final int etf_array = 2130903119;
    public static final int f5_bond_bank_tab = 2130903120;
    public static final int f5_bond_bj_tab = 2130903121;
    public static final int f5_bond_sh_tab = 2130903122;
    public static final int f5_bond_sz_tab = 2130903123;
    /**
     * The bare name (2130903124) is followed by fifteen suffixed forms filling 2130903125 to
     * 2130903139 in suffix spelling order. The short suffix _a comes first and _waresspots_futures
     * comes last.
     */
    public static final int f5_bottom_tab = 2130903124;
    public static final int f5_bottom_tab_a = 2130903125;
    public static final int f5_bottom_tab_configure_futures = 2130903126;
    public static final int f5_bottom_tab_fx = 2130903127;
    public static final int f5_bottom_tab_goods_futures = 2130903128;
    public static final int f5_bottom_tab_goods_out_futures = 2130903129;
    public static final int f5_bottom_tab_hk = 2130903130;
    public static final int f5_bottom_tab_index_futures = 2130903131;
    public static final int f5_bottom_tab_index_hs = 2130903132;
    public static final int f5_bottom_tab_index_inner = 2130903133;
    public static final int f5_bottom_tab_index_other = 2130903134;
    public static final int f5_bottom_tab_index_us_bond = 2130903135;
    public static final int f5_bottom_tab_option = 2130903136;
    public static final int f5_bottom_tab_rate_futures = 2130903137;
    public static final int f5_bottom_tab_us = 2130903138;
    public static final int f5_bottom_tab_waresspots_futures = 2130903139;
    /**
     * This id (2130903140) is separate from fund_awkward_type (2130903194), 54 higher.
     */
    public static final int f5_fund_awkward_type = 2130903140;
    public static final int f5_fund_type = 2130903141;
    public static final int f5_handicap_feature = 2130903142;
    public static final int f5_handicap_landscape_sqs = 2130903143;
    /**
     * The bare f5_handicap_tab precedes its twelve suffixed forms (2130903145 to 2130903156). It
     * follows f5_handicap_feature and f5_handicap_landscape_sqs because 'f' and 'l' are below 't'.
     */
    public static final int f5_handicap_tab = 2130903144;
    public static final int f5_handicap_tab_a = 2130903145;
    public static final int f5_handicap_tab_bond = 2130903146;
    public static final int f5_handicap_tab_bond_convertible = 2130903147;
    public static final int f5_handicap_tab_bond_diversified_trade = 2130903148;
    public static final int f5_handicap_tab_fund = 2130903149;
    public static final int f5_handicap_tab_fx = 2130903150;
    public static final int f5_handicap_tab_hk = 2130903151;
    public static final int f5_handicap_tab_index_a = 2130903152;
    public static final int f5_handicap_tab_options = 2130903153;
    public static final int f5_handicap_tab_sqs = 2130903154;
    public static final int f5_handicap_tab_tw = 2130903155;
    public static final int f5_handicap_tab_us = 2130903156;
    public static final int f5_header_tab = 2130903157;
    public static final int f5_header_tab_a = 2130903158;
    public static final int f5_header_tab_bond_convertible = 2130903159;
    public static final int f5_header_tab_bond_trade_debt = 2130903160;
    public static final int f5_header_tab_fx = 2130903161;
    public static final int f5_header_tab_hk = 2130903162;
    public static final int f5_header_tab_index_hs = 2130903163;
    public static final int f5_header_tab_option = 2130903164;
    public static final int f5_header_tab_rate = 2130903165;
    public static final int f5_header_tab_us_bond = 2130903166;
    public static final int f5_index_chart_tab = 2130903167;
    public static final int f5_index_chart_tab_a = 2130903168;
    public static final int f5_landscape_handicap_tab = 2130903169;
    public static final int f5_landscape_handicap_tab_a = 2130903170;
    public static final int f5_landscape_handicap_tab_us = 2130903171;
    /**
     * The fileEnding names and the file_ext names are two separate sets. For example,
     * fileEndingPdf is 2130903177 while file_ext_pdf is 2130903185. All eleven fileEnding names
     * sort first because 'E' (69) is below '_' (95). Among them, PPT precedes Package because 'P'
     * (80) is below 'a' (97).
     */
    public static final int fileEndingAudio = 2130903172;
    public static final int fileEndingExcel = 2130903173;
    public static final int fileEndingImage = 2130903174;
    public static final int fileEndingPPT = 2130903175;
    public static final int fileEndingPackage = 2130903176;
    public static final int fileEndingPdf = 2130903177;
    public static final int fileEndingRar = 2130903178;
    public static final int fileEndingText = 2130903179;
    public static final int fileEndingVideo = 2130903180;
    public static final int fileEndingWebText = 2130903181;
    public static final int fileEndingWord = 2130903182;
    /**
     * The nine file_ext ids cover 2130903183 to 2130903191. One set has eleven members and the
     * other nine, so no single offset maps one set onto the other.
     */
    public static final int file_ext_doc = 2130903183;
    public static final int file_ext_image = 2130903184;
    public static final int file_ext_pdf = 2130903185;
    public static final int file_ext_ppt = 2130903186;
    public static final int file_ext_text = 2130903187;
    public static final int file_ext_video = 2130903188;
    public static final int file_ext_voice = 2130903189;
    public static final int file_ext_xls = 2130903190;
    public static final int file_ext_zip = 2130903191;
    public static final int finance_book_names = 2130903192;
    public static final int full_week_string_array = 2130903193;
    public static final int fund_awkward_type = 2130903194;
    public static final int fund_filter_tool_bar_array = 2130903195;
    public static final int fund_index_change_type = 2130903196;
    /**
     * The trailing digit n gives the value 2130903196 + n, so type1 is 2130903197 and type3 is
     * 2130903199.
     */
    public static final int fund_indicator_type1 = 2130903197;
    public static final int fund_indicator_type2 = 2130903198;
    public static final int fund_indicator_type3 = 2130903199;
    public static final int fund_introduct_hw_type = 2130903200;
    public static final int fund_introduct_j_type = 2130903201;
    public static final int fund_introduct_lc_type = 2130903202;
    public static final int fund_introduct_reits = 2130903203;
    public static final int fund_issue_indicator_name = 2130903204;
    public static final int fund_performance_tab_year = 2130903205;
    public static final int fund_portfolio_tab = 2130903206;
    public static final int fund_source = 2130903207;
    /**
     * Each _en form sits exactly one above its base name: future_array 2130903208/2130903209,
     * hs_index_array 2130903216/2130903217, other_index_array 2130903258/2130903259 and
     * stock_array 2130903280/2130903281. That +1 comes only from no other name falling between
     * them in sort order. The class declares no link between the two.
     */
    public static final int future_array = 2130903208;
    public static final int future_array_en = 2130903209;
    public static final int fx_price_types = 2130903210;
    public static final int hedge_fund_tab_array = 2130903211;
    public static final int his_titles = 2130903212;
    public static final int hk_stock_finance_summary = 2130903213;
    public static final int hk_stock_finance_summary_season = 2130903214;
    public static final int home_tool_bar_array = 2130903215;
    public static final int hs_index_array = 2130903216;
    public static final int hs_index_array_en = 2130903217;
    public static final int income_statement_captions = 2130903218;
    public static final int index_institute_tab = 2130903219;
    /**
     * The _b form precedes the _w form because 'b' is below 'w'. The same holds for kdj_color_b
     * (2130903225) and kdj_color_w (2130903226).
     */
    public static final int indicator_chart_title_color_b = 2130903220;
    public static final int indicator_chart_title_color_w = 2130903221;
    public static final int invest_manager_tab_array = 2130903222;
    public static final int ipo_basic_indicatorName0 = 2130903223;
    public static final int ipo_issue_indicatorName1 = 2130903224;
    public static final int kdj_color_b = 2130903225;
    public static final int kdj_color_w = 2130903226;
    /**
     * kline_indicator (2130903228) comes before kline_indicator_all and kline_indicator_popview
     * because it prefixes both. kline_common_indicator comes before all three since 'c' is below
     * 'i'.
     */
    public static final int kline_common_indicator = 2130903227;
    public static final int kline_indicator = 2130903228;
    public static final int kline_indicator_all = 2130903229;
    public static final int kline_indicator_popview = 2130903230;
    public static final int kline_qe = 2130903231;
    public static final int kline_wind_indicator = 2130903232;
    public static final int lawsuit_and_arbitration_captions = 2130903233;
    public static final int lib_active_agreement_dialog_highlight = 2130903234;
    public static final int lib_home_anchor_sort_names = 2130903235;
    public static final int lib_home_column_select_names = 2130903236;
    public static final int lib_home_speaker_sort_names = 2130903237;
    public static final int lib_home_speaker_sort_values = 2130903238;
    public static final int lib_live_column_live_filters = 2130903239;
    public static final int lib_live_time_format = 2130903240;
    public static final int lib_player_subtitle_chapter_end = 2130903241;
    public static final int lib_player_subtitle_symbol = 2130903242;
    public static final int limit_up_seize_titles = 2130903243;
    public static final int limit_up_size_tab = 2130903244;
    public static final int lunar_first_of_month = 2130903245;
    public static final int lunar_str = 2130903246;
    public static final int magnify_bottom_tab = 2130903247;
    public static final int magnify_tab = 2130903248;
    /**
     * markArray4 precedes market_debenture_tab because, after "mark", 'A' (65) is below 'e' (101).
     */
    public static final int markArray4 = 2130903249;
    public static final int market_debenture_tab = 2130903250;
    public static final int market_interest_credit = 2130903251;
    public static final int money_flow_tab = 2130903252;
    public static final int month_string_array = 2130903253;
    public static final int month_volatility_array = 2130903254;
    public static final int mutual_fund_tab_array = 2130903255;
    /**
     * The two pricing names differ only after "option_ai_pricing_", where 't' sorts below 'v'.
     * That order gives the type form 2130903256 and the value_type form 2130903257.
     */
    public static final int option_ai_pricing_type = 2130903256;
    public static final int option_ai_pricing_value_type = 2130903257;
    public static final int other_index_array = 2130903258;
    public static final int other_index_array_en = 2130903259;
    public static final int performance_time_range = 2130903260;
    public static final int performance_time_range_j = 2130903261;
    public static final int pop_up_open_time_array = 2130903262;
    public static final int private_manager_tab_array = 2130903263;
    public static final int research_list_tab = 2130903264;
    public static final int rm_detail_trend_names = 2130903265;
    public static final int rm_search_level_tab = 2130903266;
    public static final int rm_search_time_tab = 2130903267;
    public static final int rm_search_type_tab = 2130903268;
    public static final int roadshow_status_filters = 2130903269;
    public static final int scenario_analysis = 2130903270;
    public static final int share_combo_item = 2130903271;
    public static final int share_item_ems = 2130903272;
    public static final int share_item_more = 2130903273;
    public static final int share_item_name = 2130903274;
    public static final int share_item_weixin = 2130903275;
    public static final int slide_bar_value_list = 2130903276;
    public static final int solar_festival = 2130903277;
    public static final int solar_term = 2130903278;
    public static final int special_festivals = 2130903279;
    public static final int stock_array = 2130903280;
    public static final int stock_array_en = 2130903281;
    public static final int stock_finance_summary = 2130903282;
    public static final int stock_finance_summary_season = 2130903283;
    public static final int stock_fund_bond_market_tab = 2130903284;
    /**
     * Every tab_ name precedes the tabbar_ names because '_' (95) is below 'b' (98). The tabbar_
     * names in turn precede table_ because 'b' is below 'l'.
     */
    public static final int tab_coefficient_type = 2130903285;
    public static final int tab_market_temperaurte_type = 2130903286;
    public static final int tab_name_regional_econ = 2130903287;
    public static final int tab_performance_type = 2130903288;
    public static final int tab_type = 2130903289;
    public static final int tab_year = 2130903290;
    /**
     * The four tabbar_homepage ids, 2130903291 to 2130903294, run in spelling order. That places
     * the two selected forms between the plain array and the white array.
     */
    public static final int tabbar_homepage_array = 2130903291;
    public static final int tabbar_homepage_selected_array = 2130903292;
    public static final int tabbar_homepage_selected_white_array = 2130903293;
    public static final int tabbar_homepage_white_array = 2130903294;
    public static final int table_ard = 2130903295;
    public static final int table_fund_balance = 2130903296;
    /**
     * chgInFV precedes chgInTNA because 'F' (70) is below 'T' (84).
     */
    public static final int table_fund_chgInFV = 2130903297;
    public static final int table_fund_chgInTNA = 2130903298;
    public static final int table_fund_profit = 2130903299;
    public static final int table_fund_quarterly = 2130903300;
    public static final int table_fund_summary = 2130903301;
    public static final int table_gsd_balance = 2130903302;
    public static final int table_gsd_cash = 2130903303;
    public static final int table_gsd_income = 2130903304;
    public static final int table_hk_ipo = 2130903305;
    public static final int table_hk_offering = 2130903306;
    public static final int table_single_cash_company = 2130903307;
    public static final int table_single_cash_finance = 2130903308;
    public static final int table_single_cash_insurance = 2130903309;
    public static final int table_single_cash_paper = 2130903310;
    public static final int table_single_income_company = 2130903311;
    public static final int table_single_income_finance = 2130903312;
    public static final int table_single_income_insurance = 2130903313;
    public static final int table_single_income_paper = 2130903314;
    public static final int three_url_file_tab = 2130903315;
    public static final int time_area = 2130903316;
    public static final int time_area_end_date = 2130903317;
    public static final int time_area_start_date = 2130903318;
    public static final int time_interval = 2130903319;
    /**
     * The trade_ names come first, then trading_, then tradition. After "trad", 'e' is below 'i',
     * and after "tradi", 'n' is below 't'.
     */
    public static final int trade_detail_interest_credit = 2130903320;
    public static final int trade_deviate_interest_credit = 2130903321;
    public static final int trade_price_interest_credit = 2130903322;
    public static final int trading_status_show_location_select = 2130903323;
    public static final int tradition_festival = 2130903324;
    public static final int trunk_integer_array = 2130903325;
    public static final int trunk_string_array = 2130903326;
    public static final int type_name_comprehension = 2130903327;
    public static final int type_name_valuation_analysis = 2130903328;
    /**
     * week_string_array precedes weekly_volatility_array because '_' (95) is below 'l' (108).
     */
    public static final int week_string_array = 2130903329;
    public static final int weekly_volatility_array = 2130903330;
    public static final int wfc_main_tabs = 2130903331;
    public static final int wfc_main_tabs_new = 2130903332;
    public static final int wind_asset_index_tab = 2130903333;
    /**
     * The _more_tab form (2130903334) comes one before wind_broad_based_index_tab (2130903335)
     * because 'm' is below 't'.
     */
    public static final int wind_broad_based_index_more_tab = 2130903334;
    public static final int wind_broad_based_index_tab = 2130903335;
    public static final int wind_concept_index_tab = 2130903336;
    public static final int wind_fund_index_tab = 2130903337;
    public static final int wind_fund_index_tab_company = 2130903338;
    public static final int wind_fund_index_tab_rate = 2130903339;
    public static final int wind_fund_index_tab_strategy = 2130903340;
    public static final int wind_goods_index_tab = 2130903341;
    public static final int wind_industry_index_tab = 2130903342;
    public static final int wind_style_index_tab = 2130903343;
    /**
     * This is the highest id: 2130903040 + 304, which matches 305 fields with no gaps. It is
     * 16580303 below Integer.MAX_VALUE (2147483647), so adding more than that in int arithmetic
     * wraps to a negative number.
     */
    public static final int year_view_week_string_array = 2130903344;
}
