package app.ids;

// Resource id constants for trend views, text views and related widgets.
public final class ViewIds {
    /**
     * Fields are declared in character-code order of their names, with capitals before the
     * underscore and the underscore before lower case, so transDebtHeaderView precedes
     * transaction_date. Where a value is given it rises in that order and never repeats, which
     * keeps every shown id distinct. A new name placed out of order, or a copied value, breaks
     * that.
     */
    public static final int trading_status_tv;

    /**
     * Each field with a value is a compile-time constant, so a class that reads it copies the
     * number into itself when it is compiled. A changed number reaches such a class only after
     * that class is recompiled. Within an unbroken run the values step by one per declaration:
     * trand_no_data is 2131373684 and transDebtHeaderView, three declarations on, is 2131373687.
     */
    public static final int trand_no_data = 2131373684;

    public static final int tranferdata;

    public static final int tranferdatafinish;

    public static final int transDebtHeaderView = 2131373687;

    public static final int transaction_date = 2131373688;

    public static final int transaction_structure_iv_content = 2131373689;

    public static final int transitionNum;

    public static final int transition_current_scene = 2131373693;

    public static final int transition_layout_save = 2131373694;

    public static final int transition_position = 2131373695;

    public static final int transition_scene_layoutid_cache = 2131373696;

    public static final int transition_transform = 2131373697;

    public static final int transparent_tips = 2131373698;

    public static final int tread_view = 2131373699;

    public static final int tree_map = 2131373700;

    public static final int trend;

    public static final int trendBottomLayout;

    public static final int trendChart;

    public static final int trendChartView = 2131373704;

    public static final int trendLayout = 2131373705;

    public static final int trendSubChartContainer = 2131373706;

    /**
     * trendView, trend_view and trendview differ only in case and underscore and are three
     * separate constants. Java matches names exactly, so the wrong spelling still compiles but
     * reads a different id.
     */
    public static final int trendView;

    /**
     * trendView1 and trendView2 are 2131373708 and 2131373709, adjacent only because no name sorts
     * between them. trendView_layout (2131373710) is unrelated to trendview_layout (2131373739).
     */
    public static final int trendView1 = 2131373708;

    public static final int trendView2 = 2131373709;

    public static final int trendView_layout = 2131373710;

    public static final int trendVolumeView = 2131373711;

    /**
     * trend_change_perice (2131373712) and trend_change_price (2131373713) are separate ids. A
     * lookup with one never finds a view tagged with the other, so each caller must keep the name
     * its layout uses.
     */
    public static final int trend_change_perice = 2131373712;

    public static final int trend_change_price = 2131373713;

    public static final int trend_change_rank;

    public static final int trend_chart;

    public static final int trend_close_btn = 2131373716;

    public static final int trend_debt_term = 2131373717;

    public static final int trend_header_id = 2131373718;

    public static final int trend_highlight_mask = 2131373719;

    public static final int trend_id = 2131373720;

    public static final int trend_layout;

    public static final int trend_new_price = 2131373722;

    public static final int trend_speed_bottom_tab = 2131373723;

    public static final int trend_speed_head = 2131373724;

    public static final int trend_speed_magnify_view = 2131373725;

    public static final int trend_tabBar;

    public static final int trend_tap = 2131373727;

    public static final int trend_title = 2131373728;

    public static final int trend_view;

    public static final int trend_view_block_trade = 2131373730;

    public static final int trend_view_long = 2131373731;

    public static final int trend_view_short = 2131373732;

    public static final int trend_wind_name = 2131373733;

    public static final int trendview;

    public static final int trendview_blocktrade = 2131373735;

    public static final int trendview_eps = 2131373736;

    public static final int trendview_financing = 2131373737;

    public static final int trendview_important_share = 2131373738;

    public static final int trendview_layout = 2131373739;

    public static final int trendview_pepb_band = 2131373740;

    public static final int trendview_percent = 2131373741;

    public static final int trendview_val_ans = 2131373742;

    public static final int tri_id = 2131373743;

    public static final int triangle = 2131373744;

    public static final int triangle_left = 2131373745;

    public static final int triangle_right = 2131373746;

    public static final int trousand_view;

    public static final int tuesday = 2131373748;

    /**
     * turnOverRate (2131373749) and turnover_rate (2131373752) are distinct ids despite the shared
     * wording. The same holds for tvBp and tv_bp further down.
     */
    public static final int turnOverRate = 2131373749;

    public static final int turnoverView = 2131373751;

    public static final int turnover_rate = 2131373752;

    public static final int turnover_rate_title = 2131373753;

    /**
     * Numbered names sort by character, not by number: tv1 is 2131373755, tv100 is 2131373756,
     * tv1000 is 2131373757 and tv2 is 2131373758. Never derive an id from the digits in a name or
     * assume the id after tvN belongs to tvN+1.
     */
    public static final int tv = 2131373754;

    public static final int tv1 = 2131373755;

    public static final int tv100 = 2131373756;

    public static final int tv1000 = 2131373757;

    public static final int tv2 = 2131373758;

    public static final int tv3 = 2131373759;

    public static final int tv300 = 2131373760;

    public static final int tv4 = 2131373761;

    public static final int tv500 = 2131373762;

    public static final int tv800 = 2131373763;

    public static final int tvAdPass = 2131373764;

    public static final int tvAmountLabel = 2131373765;

    public static final int tvAmountValue = 2131373766;

    public static final int tvAnchorColumnNum = 2131373767;

    public static final int tvAnchorLiveNum = 2131373768;

    public static final int tvAnchorName = 2131373769;

    public static final int tvBankName = 2131373770;

    public static final int tvBestSite = 2131373771;

    public static final int tvBondTerm;

    public static final int tvBondTermTitle = 2131373773;

    public static final int tvBp = 2131373774;

    public static final int tvCancel = 2131373775;

    public static final int tvChange;

    public static final int tvChangeRange = 2131373777;

    public static final int tvChartTitle;

    public static final int tvClosePriceLabel;

    public static final int tvClosePriceValue;

    public static final int tvColumnSubscribe = 2131373781;

    public static final int tvCompanyInfo = 2131373782;

    public static final int tvCompanyName = 2131373783;

    public static final int tvCompanyNum = 2131373784;

    public static final int tvContracts;

    public static final int tvCurrentTest = 2131373786;

    public static final int tvCurrentTimeType = 2131373787;

    public static final int tvDate;

    public static final int tvDate1;

    public static final int tvDate2;

    public static final int tvDate3;

    public static final int tvDate4;

    public static final int tvDetail = 2131373793;

    public static final int tvDetailBtn = 2131373794;

    public static final int tvDone = 2131373795;

    public static final int tvDownCount = 2131373796;

    public static final int tvEmail;

    public static final int tvEmpty;

    public static final int tvEndTime = 2131373799;

    public static final int tvForecastLabel = 2131373800;

    public static final int tvForecastValue = 2131373801;

    public static final int tvFundName = 2131373802;

    public static final int tvGZMoney;

    public static final int tvGZNum;

    public static final int tvGovMoney;

    public static final int tvGovNum;

    public static final int tvHeadChange;

    public static final int tvHeadDate;

    public static final int tvHeadHolding;

    public static final int tvHeadValue;

    public static final int tvHint = 2131373811;

    public static final int tvHoldingLabel;

    public static final int tvHoldingValue;

    public static final int tvIcon1;

    public static final int tvIcon2;

    public static final int tvIcon3;

    public static final int tvIcon4;

    public static final int tvInAWord = 2131373818;

    public static final int tvInviteTime;

    public static final int tvInviteTimeTitle = 2131373820;

    public static final int tvLatency = 2131373821;

    public static final int tvLatest = 2131373822;

    public static final int tvLeft = 2131373823;

    public static final int tvLine1 = 2131373824;

    public static final int tvLine2 = 2131373825;

    public static final int tvLink = 2131373826;

    public static final int tvLiveAnchorDes = 2131373827;

    public static final int tvLiveAnchorName = 2131373828;

    public static final int tvLiveTime = 2131373829;

    public static final int tvLiveTitle = 2131373830;

    public static final int tvMarginalMultiples;

    public static final int tvMarginalMultiplesTitle = 2131373832;

    public static final int tvMarkFlag = 2131373833;

    public static final int tvMarketName = 2131373834;

    public static final int tvMode;

    public static final int tvModifyTip = 2131373836;

    public static final int tvMoney;

    public static final int tvMoneyTitle;

    public static final int tvName;

    public static final int tvNickname;

    public static final int tvNormalCol2Title = 2131373841;

    public static final int tvNormalCol3Title = 2131373842;

    public static final int tvNote = 2131373843;

    public static final int tvNum;

    public static final int tvNwUnit;

    public static final int tvNwUnit0;

    public static final int tvNwUnit2;

    public static final int tvOneMonth = 2131373848;

    public static final int tvOneYear = 2131373849;

    public static final int tvOvrsubratio;

    public static final int tvOvrsubratioTitle = 2131373851;

    public static final int tvPercent;

    public static final int tvPercentTitle;

    public static final int tvPhone;

    public static final int tvPlanIssueAmount;

    public static final int tvPlanIssueAmountTitle = 2131373856;

    public static final int tvPrice = 2131373857;

    public static final int tvProfitLabel;

    public static final int tvProfitValue;

    public static final int tvProgress = 2131373860;

    public static final int tvPubTitle = 2131373861;

    public static final int tvRank;

    public static final int tvRateName;

    public static final int tvRemainingTime = 2131373864;

    public static final int tvResult = 2131373865;

    public static final int tvResultsTitle = 2131373866;

    public static final int tvRight = 2131373867;

    public static final int tvSaleFee;

    public static final int tvSaleFeeTitle = 2131373869;

    public static final int tvSaveImage = 2131373870;

    public static final int tvSelect = 2131373871;

    public static final int tvSiteName = 2131373872;

    public static final int tvSource = 2131373873;

    public static final int tvSouthLabel = 2131373874;

    public static final int tvSouthValue = 2131373875;

    public static final int tvStar = 2131373876;

    public static final int tvStartTime = 2131373877;

    public static final int tvStatusIcon = 2131373878;

    public static final int tvTestStatus = 2131373879;

    /**
     * tvTime1 to tvTime4 run from 2131373880 to 2131373883 in numeric order only because single
     * digits sort the same way as characters and as numbers. A tvTime10 would land directly after
     * tvTime1, not after tvTime4, and shift every later value.
     */
    public static final int tvTime1 = 2131373880;

    public static final int tvTime2 = 2131373881;

    public static final int tvTime3 = 2131373882;

    public static final int tvTime4 = 2131373883;

    public static final int tvTip = 2131373884;

    public static final int tvTitle;

    public static final int tvTitle10y;

    public static final int tvTitle1y;

    public static final int tvTitle3y;

    public static final int tvTitle5y;

    public static final int tvTitleName = 2131373890;

    public static final int tvUpCount = 2131373891;

    public static final int tvUpdateTime = 2131373892;

    public static final int tvValue1;

    public static final int tvValue2;

    public static final int tvValue3;

    public static final int tvValue4;

    public static final int tvVolumeLabel;

    public static final int tvVolumeValue;

    public static final int tvWarning = 2131373899;

    public static final int tvWarningArea = 2131373900;

    public static final int tvWeightedInterestRate;

    public static final int tvWeightedInterestRateTitle = 2131373902;

    public static final int tvWholeWinningBidderInterest;

    public static final int tvWholeWinningBidderInterestTitle = 2131373904;

    public static final int tvWindCode;

    public static final int tvWindCodeTitle = 2131373906;

    /**
     * The tvYtm fields interleave by character order: tvYtm10 and tvYtm10change sit between tvYtm1
     * and tvYtm1change. The value field and change field for one tenor are therefore not
     * neighbours, and pairing them by position goes wrong.
     */
    public static final int tvYtm1;

    public static final int tvYtm10;

    public static final int tvYtm10change;

    public static final int tvYtm1change;

    public static final int tvYtm3;

    public static final int tvYtm3change;

    public static final int tvYtm5;

    public static final int tvYtm5change;

    public static final int tvZJZMoney;

    public static final int tvZJZNum;

    public static final int tv_1 = 2131373917;

    public static final int tv_3 = 2131373918;

    public static final int tv_Tip = 2131373919;

    public static final int tv_YTD;

    public static final int tv_a = 2131373921;

    public static final int tv_abstract = 2131373922;

    public static final int tv_account = 2131373923;

    public static final int tv_add = 2131373924;

    public static final int tv_add_first_app;

    public static final int tv_addamount = 2131373926;

    public static final int tv_added;

    public static final int tv_address = 2131373928;

    public static final int tv_address_friends_count = 2131373929;

    public static final int tv_address_value = 2131373930;

    public static final int tv_addsector;

    public static final int tv_addself_fund;

    public static final int tv_after_market_amo = 2131373933;

    public static final int tv_after_market_amo_value = 2131373934;

    public static final int tv_after_market_vol = 2131373935;

    public static final int tv_after_market_vol_value = 2131373936;

    public static final int tv_agency_colone;

    public static final int tv_agency_colone_lock;

    public static final int tv_agency_colthree;

    public static final int tv_agency_colthree_lock;

    public static final int tv_agency_coltwo;

    public static final int tv_agency_coltwo_lock;

    public static final int tv_agree = 2131373943;

    public static final int tv_alert;

    public static final int tv_alert_fund;

    public static final int tv_alert_title;

    public static final int tv_alert_type;

    public static final int tv_all;

    public static final int tv_all_inflow = 2131373949;

    public static final int tv_all_inflow_txt = 2131373950;

    public static final int tv_all_market = 2131373951;

    public static final int tv_all_num;

    public static final int tv_all_outflow = 2131373953;

    public static final int tv_all_outflow_txt = 2131373954;

    public static final int tv_all_price = 2131373955;

    public static final int tv_all_shares = 2131373956;

    public static final int tv_amount = 2131373957;

    public static final int tv_amountShare = 2131373958;

    public static final int tv_amount_call_value = 2131373959;

    public static final int tv_amount_pcr = 2131373960;

    public static final int tv_amount_purchase = 2131373961;

    public static final int tv_amount_put_value = 2131373962;

    public static final int tv_amount_redemption = 2131373963;

    public static final int tv_amount_right = 2131373964;

    public static final int tv_amountafterchange = 2131373965;

    public static final int tv_analysis;

    public static final int tv_analyst = 2131373967;

    public static final int tv_animation_report = 2131373968;

    public static final int tv_annual_return = 2131373969;

    public static final int tv_annualized;

    public static final int tv_answer_content = 2131373971;

    public static final int tv_answer_label = 2131373972;

    public static final int tv_answer_time = 2131373973;

    public static final int tv_app_name;

    public static final int tv_area;

    public static final int tv_ask = 2131373976;

    public static final int tv_attention = 2131373977;

    public static final int tv_auction = 2131373978;

    public static final int tv_auth_flag = 2131373979;

    public static final int tv_author;

    public static final int tv_avager_mainbuynum = 2131373981;

    public static final int tv_avager_mainsellsum = 2131373982;

    public static final int tv_avager_retailbuynum = 2131373983;

    public static final int tv_avager_retailsellnum = 2131373984;

    public static final int tv_average;

    public static final int tv_average_month_reference;

    public static final int tv_average_price = 2131373987;

    public static final int tv_averageprice = 2131373988;

    public static final int tv_back_current;

    public static final int tv_balance;

    public static final int tv_bank = 2131373991;

    public static final int tv_bank_value = 2131373992;

    public static final int tv_bar_title = 2131373993;

    public static final int tv_bear = 2131373994;

    public static final int tv_bear_value = 2131373995;

    public static final int tv_belong = 2131373996;

    public static final int tv_belongwind = 2131373997;

    public static final int tv_belongwind_value = 2131373998;

    public static final int tv_benchmark;

    public static final int tv_benchmark_title = 2131374000;

    public static final int tv_benefit;

    public static final int tv_bid = 2131374002;

    public static final int tv_block_trade_info = 2131374003;

    public static final int tv_board;

    public static final int tv_bond;

    public static final int tv_bond_area = 2131374006;

    public static final int tv_bond_area_cancel = 2131374007;

    public static final int tv_bond_area_ok = 2131374008;

    public static final int tv_bond_credit_region_spread = 2131374009;

    public static final int tv_bond_credit_region_spread_change = 2131374010;

    public static final int tv_bond_credit_region_spread_name = 2131374011;

    public static final int tv_bond_credit_region_spread_value = 2131374012;

    public static final int tv_bond_num;

    public static final int tv_bond_stats_change = 2131374014;

    public static final int tv_bond_stats_info = 2131374015;

    public static final int tv_bond_stats_price = 2131374016;

    public static final int tv_bond_title = 2131374017;

    public static final int tv_bond_type = 2131374018;

    public static final int tv_bondname;

    public static final int tv_bottom = 2131374020;

    public static final int tv_bottom_2;

    public static final int tv_bottom_left = 2131374022;

    public static final int tv_bottom_right = 2131374023;

    public static final int tv_bp = 2131374024;

    public static final int tv_bps = 2131374025;

    /**
     * tv_bs_org10 sorts between tv_bs_org1 and tv_bs_org2, so it holds 2131374027 and tv_bs_org2
     * holds 2131374028. Walking this series by adding an index to tv_bs_org1 reaches the wrong
     * views from the second step on.
     */
    public static final int tv_bs_org1 = 2131374026;

    public static final int tv_bs_org10 = 2131374027;

    public static final int tv_bs_org2 = 2131374028;

    public static final int tv_bs_org3 = 2131374029;

    public static final int tv_bs_org4 = 2131374030;

    public static final int tv_bs_org5 = 2131374031;

    public static final int tv_bs_org6 = 2131374032;

    public static final int tv_bs_org7 = 2131374033;

    public static final int tv_bs_org8 = 2131374034;

    public static final int tv_bs_org9 = 2131374035;

    public static final int tv_btn_gain = 2131374036;

    public static final int tv_bull = 2131374037;

    public static final int tv_bull_value = 2131374038;

    public static final int tv_bulletintype = 2131374039;

    public static final int tv_businessincome = 2131374040;

    public static final int tv_buy = 2131374041;

    public static final int tv_buyExchange = 2131374042;

    public static final int tv_buyPrice1 = 2131374043;

    public static final int tv_buyPrice1_right = 2131374044;

    /**
     * tv_buy_0 to tv_buy_3 are 2131374045 to 2131374048, and tv_buy_data_0 to tv_buy_data_3 follow
     * at 2131374049 to 2131374052. Offset arithmetic across either group holds only while indexes
     * stay single-digit and no other name sorts inside the group.
     */
    public static final int tv_buy_0 = 2131374045;

    public static final int tv_buy_1 = 2131374046;

    public static final int tv_buy_2 = 2131374047;

    public static final int tv_buy_3 = 2131374048;

    public static final int tv_buy_data_0 = 2131374049;

    public static final int tv_buy_data_1 = 2131374050;

    public static final int tv_buy_data_2 = 2131374051;

    public static final int tv_buy_data_3 = 2131374052;

    public static final int tv_buy_pure = 2131374053;

    public static final int tv_buy_state;

    public static final int tv_buyer = 2131374055;

    public static final int tv_call_state = 2131374056;

    public static final int tv_call_title = 2131374057;

    public static final int tv_call_value = 2131374058;

    public static final int tv_calling_duration = 2131374059;

    public static final int tv_calltotal = 2131374060;

    public static final int tv_calltotal_value = 2131374061;

    public static final int tv_cancel;

    public static final int tv_capital = 2131374063;

    public static final int tv_capital_reserve_per_share = 2131374064;

    public static final int tv_capital_value = 2131374065;

    public static final int tv_cashDividend = 2131374066;

    public static final int tv_cashDividend_ex = 2131374067;

    public static final int tv_cbq_bid = 2131374068;

    public static final int tv_cbq_legend = 2131374069;

    public static final int tv_cbq_matrix_bid = 2131374070;

    public static final int tv_cbq_matrix_history_bid = 2131374071;

    public static final int tv_cbq_matrix_history_date = 2131374072;

    public static final int tv_cbq_matrix_history_ofr = 2131374073;

    public static final int tv_cbq_matrix_ofr = 2131374074;

    public static final int tv_cbq_matrix_title = 2131374075;

    public static final int tv_cbq_ofr = 2131374076;

    public static final int tv_cbq_time = 2131374077;

    public static final int tv_cell = 2131374078;

    public static final int tv_certification = 2131374079;

    public static final int tv_change;

    public static final int tv_change1;

    public static final int tv_change2;

    public static final int tv_change3;

    public static final int tv_change4;

    public static final int tv_changeRate = 2131374085;

    /**
     * tv_change_4 (2131374086) is its own id, separate from tv_change4 declared above, and the two
     * are not interchangeable.
     */
    public static final int tv_change_4 = 2131374086;

    public static final int tv_change_60 = 2131374087;

    public static final int tv_change_bp = 2131374088;

    public static final int tv_change_last_month;

    public static final int tv_change_month;

    public static final int tv_change_no_data_hint = 2131374091;

    public static final int tv_change_range = 2131374092;

    public static final int tv_change_rate = 2131374093;

    public static final int tv_change_rate_day = 2131374094;

    public static final int tv_change_rate_day_title = 2131374095;

    public static final int tv_change_rate_nearly_a_year = 2131374096;

    public static final int tv_change_source;

    public static final int tv_change_weight = 2131374098;

    public static final int tv_changeplate;

    public static final int tv_changerange;

    public static final int tv_changerate = 2131374101;

    public static final int tv_changerate_plate = 2131374102;

    public static final int tv_changerate_right = 2131374103;

    /**
     * tv_chart_title (2131374104) and tvChartTitle are separate constants. Both spellings exist,
     * so moving callers to one style means keeping the other or updating its users.
     */
    public static final int tv_chart_title = 2131374104;

    public static final int tv_check_news = 2131374105;

    public static final int tv_checkbox_title = 2131374106;

    public static final int tv_checker = 2131374107;

    public static final int tv_checker_value = 2131374108;

    public static final int tv_chg = 2131374109;

    public static final int tv_chg_per = 2131374110;

    public static final int tv_childnum;

    public static final int tv_choose_date = 2131374112;

    public static final int tv_clean = 2131374113;

    public static final int tv_clean_price = 2131374114;

    public static final int tv_clear;

    public static final int tv_clear_selected_cell = 2131374116;

    public static final int tv_clip_reset = 2131374117;

    public static final int tv_closeprice = 2131374118;

    public static final int tv_cloudmore = 2131374119;

    public static final int tv_cloudname = 2131374120;

    public static final int tv_cloudtitle = 2131374121;

    public static final int tv_cloudvalue = 2131374122;

    public static final int tv_cmonth;

    public static final int tv_code;

    public static final int tv_column = 2131374125;

    public static final int tv_columnone = 2131374126;

    public static final int tv_company;

    /**
     * tv_companyinfo (2131374128) is not tvCompanyInfo (2131373782). The two values differ by 346
     * and have no link beyond the name.
     */
    public static final int tv_companyinfo = 2131374128;

    public static final int tv_companyinfo_value = 2131374129;

    public static final int tv_companyintroduce = 2131374130;

    public static final int tv_companyintroduce_value = 2131374131;

    public static final int tv_companyname = 2131374132;

    public static final int tv_companyname_value = 2131374133;

    public static final int tv_companyrelation = 2131374134;

    public static final int tv_compare_last_label = 2131374135;

    public static final int tv_complete = 2131374136;

    public static final int tv_concept_tip = 2131374137;

    public static final int tv_confirm = 2131374138;

    public static final int tv_confirm_delete;

    public static final int tv_confirm_title = 2131374140;

    public static final int tv_content;

    public static final int tv_contribution_point = 2131374142;

    public static final int tv_contribution_point_title = 2131374143;

    public static final int tv_controller = 2131374144;

    public static final int tv_controller_value = 2131374145;

    public static final int tv_copy_right = 2131374146;

    public static final int tv_corporate;

    public static final int tv_count = 2131374148;

    public static final int tv_cp = 2131374149;

    /**
     * The tv_creditRate suffixes all have three digits, so character order matches numeric order
     * here and 300 to 425 map to 2131374150 to 2131374155. A suffix of another length, such as
     * four digits, would sort before tv_creditRate300 and break that match. Index this group by
     * position (0 to 5), not by suffix value.
     */
    public static final int tv_creditRate300 = 2131374150;

    public static final int tv_creditRate325 = 2131374151;

    public static final int tv_creditRate350 = 2131374152;

    public static final int tv_creditRate375 = 2131374153;

    public static final int tv_creditRate400 = 2131374154;

    public static final int tv_creditRate425 = 2131374155;

    public static final int tv_credit_rating = 2131374156;

    public static final int tv_cur_plan;

    public static final int tv_cur_time = 2131374158;

    public static final int tv_currencys_spinner = 2131374159;

    public static final int tv_current = 2131374160;

    public static final int tv_current_address = 2131374161;

    public static final int tv_current_company = 2131374162;

    public static final int tv_current_price = 2131374163;

    public static final int tv_current_rate_change = 2131374164;

    public static final int tv_current_value = 2131374165;

    public static final int tv_cv;

    public static final int tv_daily_limit_retry;

    public static final int tv_data = 2131374168;

    public static final int tv_data_source = 2131374169;

    public static final int tv_date;

    /**
     * tv_date1 to tv_date5 (2131374171 to 2131374175) are separate from tvDate1 to tvDate4 and
     * from tv_date. The camel-case and underscore spellings are not aliases of each other.
     */
    public static final int tv_date1 = 2131374171;

    public static final int tv_date2 = 2131374172;

    public static final int tv_date3 = 2131374173;

    public static final int tv_date4 = 2131374174;

    public static final int tv_date5 = 2131374175;

    public static final int tv_date_end = 2131374176;

    public static final int tv_date_fund_bond = 2131374177;

    public static final int tv_date_num = 2131374178;

    public static final int tv_date_solution = 2131374179;

    public static final int tv_date_start = 2131374180;

    public static final int tv_date_trade = 2131374181;

    public static final int tv_date_type = 2131374182;

    public static final int tv_date_value = 2131374183;

    public static final int tv_day;

    public static final int tv_day_limit = 2131374185;

    public static final int tv_deadline = 2131374186;

    public static final int tv_deal_amount = 2131374187;

    public static final int tv_deal_amount_left = 2131374188;

    public static final int tv_deal_discount = 2131374189;

    public static final int tv_deal_discount_left = 2131374190;

    public static final int tv_deal_message_content;

    public static final int tv_deal_message_title;

    public static final int tv_deal_price = 2131374193;

    public static final int tv_deal_price_left = 2131374194;

    public static final int tv_deals_purchase = 2131374195;

    public static final int tv_deals_redemption = 2131374196;

    public static final int tv_delete;

    public static final int tv_delete_account_confirm = 2131374198;
}
