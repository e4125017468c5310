/*
 * Holds a flat table of named int constants, one per array resource id, with no methods, instances
 * or shared state. Each field is public static final and set from a literal, so the Java compiler
 * copies the value into every class that reads it. Editing a number here therefore has no effect
 * on callers until they are recompiled too. Values rise with declaration order and no two fields
 * share a value. The values are not contiguous, though: runs of consecutive ids are broken by
 * gaps, so no code can derive one id from another by adding an offset.
 */
package com.selmetix.peacall;

/** @noinspection unused*/
public final class ArrayResIds {
    /**
     * The smallest value in the table, 2130903040; REITs_fund_portfolio_tab follows with
     * 2130903041, exactly one higher.
     */
    public static final int CountryCodes = 2130903040;
    public static final int REITs_fund_portfolio_tab = 2130903041;
    /**
     * Jumps from 2130903041 to 2130903046, skipping four integers, and the next field jumps again
     * to 2130903070; because of such gaps, a field's position in this list does not give its
     * value.
     */
    public static final int balance_sheet_captions = 2130903046;
    /**
     * These two fields differ only in their last word and take consecutive values, 2130903070 and
     * 2130903071; they are separate constants with no shared base value.
     */
    public static final int bond_base_bond_holding_period_calculator_interest_basic_type = 2130903070;
    public static final int bond_base_bond_holding_period_calculator_yield_annual_type = 2130903071;
    /**
     * The trailing digit does not index anything: indicatorName0, 1 and 2 are the literals
     * 2130903072, 2130903073 and 2130903074, so each caller must name the exact field it needs.
     */
    public static final int bond_basicTerms_indicatorName0 = 2130903072;
    public static final int bond_basicTerms_indicatorName1 = 2130903073;
    public static final int bond_basicTerms_indicatorName2 = 2130903074;
    public static final int bond_component_weight_header = 2130903075;
    public static final int bond_convertible_ten_holders = 2130903076;
    public static final int bond_f5_bottom_tab_convertible = 2130903077;
    /**
     * The ten type_N_M fields run without gaps from 2130903078 to 2130903087; groups 1 and 2 have
     * three members each and group 3 has four, so the suffix numbers do not form a full grid.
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
     * After a gap of twelve unused integers (2130903093 to 2130903104), the unsuffixed field and
     * its _HK and _US siblings take 2130903105, 2130903106 and 2130903107.
     */
    public static final int bottomtreanddata = 2130903105;
    public static final int bottomtreanddata_HK = 2130903106;
    public static final int bottomtreanddata_US = 2130903107;
    public static final int branch_integer_array = 2130903108;
    public static final int branch_string_array = 2130903109;
    /**
     * country and country_code (2130903110, 2130903111) are distinct from CountryCodes at the top
     * of the table (2130903040); using the wrong one of the three still compiles but resolves a
     * different array.
     */
    public static final int country = 2130903110;
    public static final int country_code = 2130903111;
    public static final int crash_flow_captions = 2130903112;
    public static final int daily_volatility_array = 2130903115;
    public static final int du_point_analysis_captions = 2130903116;
    public static final int economic_business_array = 2130903117;
    public static final int etf_array = 2130903119;
    public static final int f5_bond_bank_tab = 2130903120;
    public static final int f5_bond_bj_tab = 2130903121;
    public static final int f5_bond_sh_tab = 2130903122;
    public static final int f5_bond_sz_tab = 2130903123;
    /**
     * The unsuffixed f5_bottom_tab (2130903124) is its own constant, one below f5_bottom_tab_a;
     * the sixteen f5_bottom_tab fields continue without gaps up to 2130903139.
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
     * f5_fund_awkward_type (2130903140) and fund_awkward_type further down (2130903194) are
     * unrelated values despite the shared stem.
     */
    public static final int f5_fund_awkward_type = 2130903140;
    public static final int f5_fund_type = 2130903141;
    public static final int f5_handicap_feature = 2130903142;
    public static final int f5_handicap_landscape_sqs = 2130903143;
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
     * Two separate families follow: the eleven fileEnding fields hold 2130903172 to 2130903182 and
     * the nine file_ext fields hold 2130903183 to 2130903191. Because the two families have
     * different member counts, no field in one maps to a field in the other by offset.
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
    /**
     * fund_awkward_type is 2130903194 and the next field is 2130903196, so 2130903195 is not
     * assigned in this table.
     */
    public static final int fund_awkward_type = 2130903194;
    public static final int fund_index_change_type = 2130903196;
    public static final int fund_indicator_type1 = 2130903197;
    public static final int fund_indicator_type2 = 2130903198;
    public static final int fund_indicator_type3 = 2130903199;
    public static final int fund_introduct_hw_type = 2130903200;
    public static final int fund_introduct_j_type = 2130903201;
    public static final int fund_introduct_lc_type = 2130903202;
    public static final int fund_introduct_reits = 2130903203;
    public static final int fund_issue_indicator_name = 2130903204;
    public static final int fund_portfolio_tab = 2130903206;
    /**
     * Each base and _en pair is consecutive: future_array is 2130903208 and future_array_en is
     * 2130903209. Likewise hs_index_array, other_index_array and stock_array each sit one below
     * their _en partner.
     */
    public static final int future_array = 2130903208;
    public static final int future_array_en = 2130903209;
    public static final int hk_stock_finance_summary = 2130903213;
    public static final int hk_stock_finance_summary_season = 2130903214;
    public static final int hs_index_array = 2130903216;
    public static final int hs_index_array_en = 2130903217;
    public static final int income_statement_captions = 2130903218;
    public static final int index_institute_tab = 2130903219;
    /**
     * The _b and _w pairs also sit one apart: 2130903220 and 2130903221 here, and 2130903225 and
     * 2130903226 for the kdj pair below.
     */
    public static final int indicator_chart_title_color_b = 2130903220;
    public static final int indicator_chart_title_color_w = 2130903221;
    public static final int ipo_basic_indicatorName0 = 2130903223;
    public static final int ipo_issue_indicatorName1 = 2130903224;
    public static final int kdj_color_b = 2130903225;
    public static final int kdj_color_w = 2130903226;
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
    /**
     * limit_up_size_tab is 2130903244, two above lib_player_subtitle_symbol at 2130903242, so
     * 2130903243 is unassigned.
     */
    public static final int limit_up_size_tab = 2130903244;
    public static final int lunar_first_of_month = 2130903245;
    public static final int lunar_str = 2130903246;
    public static final int magnify_bottom_tab = 2130903247;
    public static final int magnify_tab = 2130903248;
    public static final int markArray4 = 2130903249;
    public static final int money_flow_tab = 2130903252;
    public static final int month_string_array = 2130903253;
    public static final int month_volatility_array = 2130903254;
    public static final int other_index_array = 2130903258;
    public static final int other_index_array_en = 2130903259;
    public static final int performance_time_range = 2130903260;
    public static final int performance_time_range_j = 2130903261;
    /**
     * The gaps widen here: the next fields take 2130903265, then 2130903269, 2130903270 and
     * 2130903276.
     */
    public static final int rm_detail_trend_names = 2130903265;
    public static final int roadshow_status_filters = 2130903269;
    public static final int scenario_analysis = 2130903270;
    public static final int slide_bar_value_list = 2130903276;
    public static final int solar_festival = 2130903277;
    public static final int solar_term = 2130903278;
    public static final int special_festivals = 2130903279;
    public static final int stock_array = 2130903280;
    public static final int stock_array_en = 2130903281;
    public static final int stock_finance_summary = 2130903282;
    public static final int stock_finance_summary_season = 2130903283;
    public static final int stock_fund_bond_market_tab = 2130903284;
    public static final int tab_name_regional_econ = 2130903287;
    /**
     * table_ard jumps to 2130903295 from 2130903287. From here the table_* fields run without gaps
     * to 2130903314, with the cash group taking 2130903307 to 2130903310 and the income group
     * 2130903311 to 2130903314.
     */
    public static final int table_ard = 2130903295;
    public static final int table_fund_balance = 2130903296;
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
    /**
     * time_area, time_area_end_date and time_area_start_date are 2130903316, 2130903317 and
     * 2130903318; the end-date field is declared before the start-date one, and the values follow
     * that declaration order.
     */
    public static final int time_area = 2130903316;
    public static final int time_area_end_date = 2130903317;
    public static final int time_area_start_date = 2130903318;
    /**
     * After 2130903318 the next assigned value is 2130903324, leaving five integers unused.
     */
    public static final int tradition_festival = 2130903324;
    public static final int trunk_integer_array = 2130903325;
    public static final int trunk_string_array = 2130903326;
    public static final int type_name_comprehension = 2130903327;
    public static final int type_name_valuation_analysis = 2130903328;
    public static final int week_string_array = 2130903329;
    public static final int weekly_volatility_array = 2130903330;
    /**
     * The wind_*_tab fields start at 2130903333, after a gap from 2130903330, and run without
     * further gaps to 2130903343.
     */
    public static final int wind_asset_index_tab = 2130903333;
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
     * The largest value in the table, 2130903344; every other field is smaller.
     */
    public static final int year_view_week_string_array = 2130903344;
}
