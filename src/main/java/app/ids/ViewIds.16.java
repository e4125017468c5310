package app.ids;

// Resource ids of views.
public final class ViewIds {
    /**
     * Fields given a literal value are compile-time constants. Every class that reads one gets the
     * number copied into its own bytecode, so a changed value reaches those callers only when they
     * are recompiled as well. Because they are constants, these fields can also be used as switch
     * case labels.
     */
    public static final int nm_quotation_listview = 2131369775;
    public static final int nm_quotation_search = 2131369776;
    public static final int nm_shortcut_tv = 2131369777;
    public static final int noBasicData = 2131369778;
    /**
     * A field with no initializer, like this one, is a blank final rather than a constant
     * variable. Reads of it are not inlined into other classes, and the name cannot appear as a
     * switch case label. The language requires it to be assigned exactly once while this class
     * initializes.
     */
    public static final int noData;
    /**
     * noDataShow is 2131369780, two above noBasicData's 2131369778. The blank field between them
     * is the only declaration in that step.
     */
    public static final int noDataShow = 2131369780;
    public static final int noDataTV = 2131369781;
    public static final int noDataTip;
    public static final int noDataTipText = 2131369783;
    public static final int noDataView;
    public static final int noDataView2 = 2131369785;
    public static final int noData_layout = 2131369786;
    public static final int noData_notice;
    public static final int noDateLayout = 2131369788;
    public static final int noList = 2131369789;
    public static final int noNetwork = 2131369790;
    public static final int noOfIssueCapsEstimated;
    public static final int noRaisingData = 2131369792;
    /**
     * The step from noRaisingData (2131369792) to here (2131369794) skips 2131369793 with no field
     * in between. The sequence is not dense, so a neighbour's id cannot be derived by adding one.
     */
    public static final int noStateShow = 2131369794;
    public static final int noTable = 2131369795;
    public static final int noTrendData = 2131369796;
    /**
     * no_data, noData and nodata are three separate fields. Java names are case-sensitive and
     * underscores count, so choosing the wrong spelling still compiles but refers to a different
     * view. no_data_view and noDataView are a similar pair.
     */
    public static final int no_data;
    public static final int no_data_empty = 2131369798;
    public static final int no_data_hint;
    public static final int no_data_hint_tv;
    public static final int no_data_hint_tv1 = 2131369801;
    public static final int no_data_iv;
    public static final int no_data_layout;
    public static final int no_data_left;
    public static final int no_data_list;
    public static final int no_data_lly;
    public static final int no_data_moment = 2131369807;
    public static final int no_data_related_bond;
    public static final int no_data_right;
    public static final int no_data_rl;
    public static final int no_data_text;
    public static final int no_data_text_tip = 2131369812;
    public static final int no_data_tip = 2131369813;
    public static final int no_data_tip_img = 2131369814;
    public static final int no_data_tip_lay = 2131369815;
    public static final int no_data_tip_layout = 2131369816;
    public static final int no_data_tip_text = 2131369817;
    public static final int no_data_title_id;
    public static final int no_data_tv = 2131369819;
    public static final int no_data_view;
    public static final int no_disturbance_iv = 2131369821;
    public static final int no_history;
    public static final int no_history_text;
    public static final int no_issue = 2131369824;
    public static final int no_list_data;
    public static final int no_of_bonds;
    public static final int no_of_deal;
    public static final int no_of_deal_bond;
    public static final int no_of_quote_bond;
    public static final int no_often_use = 2131369830;
    public static final int no_permission_content = 2131369831;
    public static final int no_permission_dim_bg = 2131369832;
    public static final int no_permission_layout = 2131369833;
    public static final int no_permission_tip = 2131369834;
    public static final int no_repurchased = 2131369835;
    public static final int no_ssl_switch = 2131369836;
    public static final int no_stock_data;
    public static final int no_use = 2131369838;
    public static final int noauth_label_price = 2131369839;
    public static final int noauth_label_ytm = 2131369840;
    public static final int nodata;
    public static final int nodataTxt = 2131369842;
    public static final int nodata_layout_id;
    public static final int noforword = 2131369844;
    public static final int nolonger_notice_iv = 2131369845;
    public static final int nolonger_notice_layout = 2131369846;
    public static final int nolonger_notice_tv = 2131369847;
    public static final int nominal_rate_id = 2131369848;
    public static final int nonMarketList;
    public static final int nonMonetaryFundNum;
    public static final int nonMonetaryFundNumChange;
    public static final int nonMonetaryFundSize;
    public static final int nonMonetaryFundSizeChange;
    public static final int none = 2131369854;
    public static final int noneText = 2131369855;
    public static final int normal = 2131369856;
    public static final int normal_chart_view = 2131369857;
    public static final int normal_default_search_btn = 2131369858;
    public static final int normal_dot;
    public static final int normal_group = 2131369860;
    public static final int normal_home_toolbar_layout = 2131369861;
    public static final int normal_hotSearchFlipper;
    public static final int normal_hotSearchLayout;
    public static final int normal_mine_button;
    public static final int normal_mine_layout;
    public static final int normal_text = 2131369867;
    public static final int northNetBuy = 2131369868;
    public static final int northNetBuyValue = 2131369869;
    public static final int not_allow_push = 2131369870;
    public static final int not_exercise_clean_price = 2131369871;
    public static final int not_exercise_yield = 2131369872;
    public static final int not_setting_now = 2131369873;
    public static final int not_show = 2131369874;
    public static final int not_show_account;
    public static final int not_show_daily_report;
    public static final int not_show_no_permission;
    public static final int noteLayout = 2131369878;
    public static final int note_detail_editor;
    public static final int note_edit_view;
    public static final int note_listview;
    public static final int note_title;
    public static final int note_tv;
    public static final int noti_download_layout = 2131369884;
    public static final int noti_download_pb_progress = 2131369885;
    public static final int noti_download_tv_cancel = 2131369886;
    public static final int noti_download_tv_continue = 2131369887;
    public static final int noti_download_tv_name = 2131369888;
    public static final int noti_download_tv_pause = 2131369889;
    public static final int noti_download_tv_progress = 2131369890;
    public static final int noti_download_tv_title = 2131369891;
    public static final int notice = 2131369892;
    public static final int notice_id = 2131369893;
    public static final int notice_layout_id = 2131369894;
    public static final int notice_tv = 2131369895;
    public static final int notification_background = 2131369896;
    public static final int notification_main_column = 2131369897;
    public static final int notification_main_column_container = 2131369898;
    public static final int now_hint = 2131369899;
    public static final int now_price_tv;
    public static final int now_restrict_id = 2131369901;
    public static final int now_use = 2131369902;
    public static final int now_value = 2131369903;
    public static final int nowrap = 2131369904;
    public static final int nt_available_sh = 2131369905;
    public static final int nt_available_sz = 2131369906;
    public static final int num;
    public static final int numTV = 2131369908;
    public static final int numText = 2131369909;
    public static final int num_et = 2131369910;
    public static final int num_hint = 2131369911;
    public static final int num_label = 2131369912;
    public static final int num_of_awarded;
    public static final int num_tv = 2131369914;
    public static final int num_value = 2131369915;
    public static final int number;
    public static final int number0;
    public static final int number1;
    public static final int number2;
    public static final int numberAndStructureOfHolders = 2131369920;
    public static final int numberAndStructureOfHoldersParent = 2131369921;
    public static final int numberText = 2131369922;
    public static final int number_camera = 2131369923;
    public static final int number_icon = 2131369924;
    public static final int number_kick = 2131369925;
    /**
     * number_line_1 through number_line_5 run without a break, from 2131369926 to 2131369930. That
     * only holds while nothing is declared inside that run.
     */
    public static final int number_line_1 = 2131369926;
    public static final int number_line_2 = 2131369927;
    public static final int number_line_3 = 2131369928;
    public static final int number_line_4 = 2131369929;
    public static final int number_line_5 = 2131369930;
    public static final int number_mute = 2131369931;
    public static final int number_name = 2131369932;
    public static final int number_of_4_star_funds;
    public static final int number_of_5_star_funds;
    public static final int number_of_prize_awarded_to_fund;
    public static final int number_of_recommended_shares;
    public static final int number_of_recommended_shares_title;
    public static final int number_of_shares_textView = 2131369938;
    public static final int number_one = 2131369939;
    public static final int number_three = 2131369940;
    public static final int number_two = 2131369941;
    public static final int nw_AnnualizedReturn = 2131369942;
    public static final int nw_annual_volatility = 2131369943;
    public static final int nw_annual_volatility_txt = 2131369944;
    public static final int nw_award_number;
    public static final int nw_max_drawdown = 2131369946;
    public static final int nw_max_drawdown_txt = 2131369947;
    public static final int observableScrollView;
    public static final int ocean_interface_auto;
    public static final int ocean_interface_close;
    public static final int ocean_interface_open;
    public static final int ocean_interface_switch;
    public static final int of_shares_held_10K = 2131369953;
    public static final int of_total_shares_tv = 2131369954;
    public static final int off = 2131369955;
    public static final int office_addr_textView = 2131369956;
    public static final int office_addr_textView_value = 2131369957;
    public static final int ofr;
    public static final int ofr_amount = 2131369959;
    public static final int ofr_day = 2131369960;
    public static final int ofr_hint = 2131369961;
    public static final int ofr_source = 2131369962;
    public static final int ofr_type = 2131369963;
    public static final int ofr_view = 2131369964;
    public static final int ok;
    public static final int okBtn = 2131369966;
    public static final int on = 2131369967;
    public static final int onAttachStateChangeListener = 2131369968;
    public static final int onDateChanged = 2131369969;
    public static final int onDown = 2131369970;
    public static final int onLongPress = 2131369971;
    public static final int onMove = 2131369972;
    public static final int onbackk_button;
    public static final int one = 2131369974;
    public static final int oneText = 2131369975;
    public static final int one_day = 2131369976;
    public static final int one_month_before_recommended;
    public static final int one_month_before_recommended_title;
    public static final int one_month_rate = 2131369980;
    public static final int one_month_win_rate = 2131369981;
    public static final int one_month_win_rate_hint = 2131369982;
    public static final int one_year = 2131369983;
    public static final int one_year_ago = 2131369984;
    public static final int one_year_ago_return;
    public static final int one_year_rate = 2131369986;
    public static final int one_year_return;
    public static final int one_year_win_rate = 2131369988;
    public static final int one_year_win_rate_hint = 2131369989;
    public static final int online_communication;
    public static final int online_image_id;
    public static final int online_view_id;
    public static final int onlyOneTextContainer;
    public static final int only_big = 2131369994;
    public static final int only_low_price;
    public static final int only_month_view = 2131369996;
    public static final int only_negative = 2131369997;
    public static final int only_optional;
    public static final int only_small_plate;
    public static final int only_text_mode = 2131370000;
    public static final int only_week_view = 2131370001;
    public static final int opScrollTabView;
    public static final int op_tabbar = 2131370003;
    public static final int op_viewpager;
    public static final int openButton = 2131370005;
    public static final int openLayout = 2131370006;
    public static final int open_content = 2131370007;
    public static final int open_iv = 2131370008;
    public static final int open_low = 2131370009;
    public static final int open_max = 2131370010;
    public static final int open_or_close;
    public static final int open_setting;
    public static final int open_switch = 2131370013;
    public static final int open_text = 2131370014;
    public static final int open_zip = 2131370015;
    public static final int operateLayout = 2131370016;
    public static final int operating_costs_id = 2131370017;
    public static final int operating_profit;
    public static final int operating_revenue;
    public static final int operating_revenue_id = 2131370020;
    public static final int operation_area = 2131370021;
    public static final int operator_textview = 2131370022;
    public static final int opinionMonitorTitle;
    public static final int opinionMonitorView;
    public static final int opinionRiskItem = 2131370025;
    public static final int oppo_fund_type_tab;
    public static final int opt_fragment = 2131370027;
    public static final int opt_multiply_code_id = 2131370028;
    public static final int opt_view = 2131370029;
    public static final int option = 2131370030;
    public static final int option_1 = 2131370031;
    public static final int option_2 = 2131370032;
    public static final int option_auto = 2131370033;
    public static final int option_beauty = 2131370034;
    public static final int option_delta_name = 2131370035;
    public static final int option_delta_value = 2131370036;
    public static final int option_deposit_name = 2131370037;
    public static final int option_deposit_value = 2131370038;
    public static final int option_gamma_name = 2131370039;
    public static final int option_gamma_value = 2131370040;
    public static final int option_history_data_driverbg = 2131370041;
    public static final int option_inner_price_name = 2131370042;
    public static final int option_inner_price_value = 2131370043;
    public static final int option_none = 2131370044;
    public static final int option_rho_name = 2131370045;
    public static final int option_rho_value = 2131370046;
    public static final int option_ruddy = 2131370047;
    public static final int option_scroll_id = 2131370048;
    public static final int option_theoretical_price_name = 2131370049;
    public static final int option_theoretical_price_value = 2131370050;
    public static final int option_theta_name = 2131370051;
    public static final int option_theta_value = 2131370052;
    public static final int option_time_price_name = 2131370053;
    public static final int option_time_price_value = 2131370054;
    public static final int option_treaty_article_driverbg = 2131370055;
    public static final int option_vega_name = 2131370056;
    public static final int option_vega_value = 2131370057;
    public static final int option_whiteness = 2131370058;
    public static final int option_wrap = 2131370059;
    public static final int optionalMainView;
    /**
     * option_wrap is 2131370059 and optional_content is 2131370062, a step of three across a
     * single blank field. The gaps are not tied to the number of fields between the written
     * values.
     */
    public static final int optional_content = 2131370062;
    public static final int optional_edit_left_input;
    public static final int optional_edit_progressBar = 2131370064;
    public static final int optional_edit_right_input;
    public static final int optional_index_title_id = 2131370066;
    public static final int optional_info_progressBar = 2131370067;
    public static final int optional_info_tabbar = 2131370068;
    public static final int optional_lay = 2131370069;
    public static final int optional_money_select_pos = 2131370070;
    public static final int optional_notice_title_id = 2131370071;
    public static final int optional_plate = 2131370072;
    public static final int optional_research_title_id = 2131370073;
    public static final int optional_select_pos = 2131370074;
    public static final int optional_speed_grail = 2131370075;
    public static final int optional_speed_list;
    public static final int optional_stock_edit_finish_id;
    public static final int optional_type_text;
    public static final int optionalfrag_tabbar = 2131370080;
    public static final int options = 2131370081;
    public static final int orgNum_id = 2131370082;
    public static final int org_change_id = 2131370083;
    public static final int org_grade_adjust_id = 2131370084;
    public static final int org_img = 2131370085;
    public static final int org_price_change_id = 2131370086;
    public static final int org_title = 2131370087;
    public static final int org_title2 = 2131370088;
    public static final int org_top_stockname = 2131370089;
    public static final int org_top_value = 2131370090;
    public static final int organization;
    public static final int organizationTV = 2131370092;
    public static final int organizationView = 2131370093;
    public static final int organizationView_introduce = 2131370094;
    public static final int organization_name = 2131370095;
    public static final int organize_name_tv = 2131370096;
    public static final int orientation;
    public static final int originalText = 2131370098;
    public static final int original_cb = 2131370099;
    public static final int other = 2131370100;
    /**
     * other (2131370100) and other_column (2131370102) skip 2131370101, with no field declared
     * between them.
     */
    public static final int other_column = 2131370102;
    public static final int other_months = 2131370103;
    public static final int other_restrict_amount_id = 2131370104;
    public static final int other_value_id = 2131370105;
    public static final int otheryear = 2131370106;
    public static final int otheryearline = 2131370107;
    public static final int out_of_range = 2131370108;
    public static final int outline = 2131370109;
    public static final int outp = 2131370110;
    public static final int outward = 2131370111;
    public static final int outwardsProtectCondition = 2131370112;
    public static final int outwardsProtectDetail = 2131370113;
    public static final int over_scrollTabView_id;
    public static final int overlapView = 2131370115;
    public static final int overlap_ad = 2131370116;
    public static final int overlimit_scan_fail_image_id;
    public static final int overlimit_scan_result_id = 2131370118;
    public static final int overseasInvestmentHoldingTop;
    public static final int overseas_content = 2131370120;
    public static final int overseas_investment_holding_container;
    public static final int overseas_title = 2131370122;
    public static final int overview_scale_lly;
    public static final int ownership;
    public static final int packed = 2131370125;
    public static final int padding_id1 = 2131370126;
    public static final int padding_id2 = 2131370127;
    public static final int page1to5 = 2131370128;
    public static final int page6to20 = 2131370129;
    public static final int page_style_docs = 2131370130;
    public static final int pagemore20 = 2131370131;
    public static final int pager;
    public static final int pager_content = 2131370133;
    public static final int pager_main = 2131370134;
    public static final int pages_ad = 2131370135;
    public static final int pagingProgress = 2131370136;
    public static final int panel = 2131370137;
    public static final int panel_container = 2131370138;
    public static final int pankouLayout = 2131370139;
    public static final int panoramic = 2131370140;
    public static final int paper_layout = 2131370141;
    public static final int paper_more = 2131370142;
    public static final int paragraphListView = 2131370143;
    public static final int parallax = 2131370144;
    public static final int parallelHeadView = 2131370145;
    public static final int param_body_view;
    public static final int param_label;
    public static final int param_val_container;
    public static final int param_value;
    public static final int params_container;
    public static final int parent = 2131370151;
    public static final int parentLayout = 2131370152;
    public static final int parentPanel = 2131370153;
    public static final int parentRelative = 2131370154;
    public static final int parentTabView = 2131370155;
    public static final int parent_consensus_forecast_rate = 2131370156;
    public static final int parent_consensus_forecast_rate_180 = 2131370157;
    public static final int parent_consensus_forecast_rate_180_value = 2131370158;
    public static final int parent_consensus_forecast_rate_30 = 2131370159;
    public static final int parent_consensus_forecast_rate_30_value = 2131370160;
    public static final int parent_consensus_forecast_rate_90 = 2131370161;
    public static final int parent_consensus_forecast_rate_90_value = 2131370162;
    public static final int parent_consensus_forecast_rate_value = 2131370163;
    /**
     * parent_layout is a different field from parentLayout above. The two differ only in spelling
     * style.
     */
    public static final int parent_layout;
    public static final int parent_matrix = 2131370165;
    public static final int parse_ede_data_id;
    public static final int participant = 2131370167;
    public static final int passwordToggleNew1 = 2131370168;
    public static final int passwordToggleNew2 = 2131370169;
    public static final int passwordToggleOld = 2131370170;
    public static final int password_id = 2131370171;
    public static final int password_msg = 2131370172;
    public static final int password_toggle = 2131370173;
    public static final int past_fund = 2131370174;
    public static final int past_fund_layout = 2131370175;
    public static final int path = 2131370176;
    public static final int pathRelative = 2131370177;
    public static final int pattern_layout;
    public static final int pattern_text_box;
    public static final int pattern_text_btn;
    public static final int pause_type = 2131370181;
    public static final int pay_info;
    public static final int pay_status_img;
    public static final int pb_current_price = 2131370184;
    public static final int pb_forecast_price = 2131370185;
    public static final int pb_left_ranking = 2131370186;
    public static final int pb_loading = 2131370187;
    public static final int pb_max_price = 2131370188;
    public static final int pb_min_price = 2131370189;
    public static final int pb_right_ranking = 2131370190;
    public static final int pbloading = 2131370191;
    public static final int pc_im_id;
    public static final int pc_layout = 2131370193;
    public static final int pc_text_id;
    public static final int pc_time_id;
    public static final int pc_tip_id = 2131370196;
    public static final int pconline = 2131370197;
    public static final int pconline_radio = 2131370198;
    public static final int pconlinec_text = 2131370199;
    public static final int pcshare = 2131370200;
    public static final int pct = 2131370201;
    /**
     * pct1 through pct6 continue straight on from pct, and pcta through pcth continue from there:
     * pct is 2131370201 and pcth is 2131370215. Any code that steps through this block by offset
     * depends on no field being inserted inside it.
     */
    public static final int pct1 = 2131370202;
    public static final int pct2 = 2131370203;
    public static final int pct3 = 2131370204;
    public static final int pct4 = 2131370205;
    public static final int pct5 = 2131370206;
    public static final int pct6 = 2131370207;
    public static final int pcta = 2131370208;
    public static final int pctb = 2131370209;
    public static final int pctc = 2131370210;
    public static final int pctd = 2131370211;
    public static final int pcte = 2131370212;
    public static final int pctf = 2131370213;
    public static final int pctg = 2131370214;
    public static final int pcth = 2131370215;
    public static final int pdfTitle;
    public static final int pdfView;
    public static final int pdf_hint = 2131370218;
    public static final int peacall_mine_avatar = 2131370219;
    public static final int peacall_mine_change_avatar = 2131370220;
    /**
     * peacall_mine_change_avatar is 2131370220 and this field is 2131370222. The skipped
     * 2131370221 has no field.
     */
    public static final int peerComparisonView = 2131370222;
    public static final int peerListview = 2131370223;
    public static final int peerTabView = 2131370224;
    public static final int peer_container = 2131370225;
    public static final int peer_tabView = 2131370226;
    public static final int peerindustryView = 2131370227;
    public static final int pepbChartView = 2131370228;
    public static final int pepbColumnView = 2131370229;
    public static final int pepbLayout = 2131370230;
    public static final int pepbPointView = 2131370231;
    public static final int per_capita_aum;
    public static final int per_capita_product;
    public static final int per_holder_view = 2131370234;
    public static final int percent = 2131370235;
    public static final int percentOfPureVal = 2131370236;
    public static final int percentSortBtn = 2131370237;
    public static final int percentText = 2131370238;
    public static final int percentView = 2131370239;
    /**
     * percent_0_id to percent_5_id are consecutive, so percent_0_id + 3 equals percent_3_id
     * (2131370243). That holds only while the order and values stay as they are.
     */
    public static final int percent_0_id = 2131370240;
    public static final int percent_1_id = 2131370241;
    public static final int percent_2_id = 2131370242;
    public static final int percent_3_id = 2131370243;
    public static final int percent_4_id = 2131370244;
    public static final int percent_5_id = 2131370245;
    public static final int percent_id = 2131370246;
    public static final int percent_progress_id = 2131370247;
    public static final int percent_tv = 2131370248;
    public static final int perf_chartView = 2131370249;
    public static final int performance = 2131370250;
    public static final int performanceChange = 2131370251;
    public static final int performanceManagerName = 2131370252;
    public static final int performanceView;
    public static final int performance_1y;
    public static final int performance_3m;
    public static final int performance_3y;
    public static final int performance_5y;
    public static final int performance_6m;
    public static final int performance_annual_yield_total;
    public static final int performance_chart_view;
    public static final int performance_layout_column;
    public static final int performance_total_yield;
    public static final int performance_view;
    public static final int performance_ytd;
    public static final int period = 2131370265;
    public static final int period_filter = 2131370266;
    public static final int period_income_rate_text;
    public static final int period_ll = 2131370268;
    public static final int period_rl = 2131370269;
    public static final int period_title = 2131370270;
    public static final int period_tv = 2131370271;
    public static final int periodic_return;
    public static final int permission_des = 2131370273;
    public static final int permission_name = 2131370274;
    public static final int permission_right_img = 2131370275;
    public static final int permission_status = 2131370276;
    public static final int permissions_container = 2131370277;
    public static final int person_count_textView = 2131370278;
    public static final int person_count_textView_value = 2131370279;
    public static final int person_layout = 2131370280;
    public static final int person_post = 2131370281;
    public static final int person_relayout_id = 2131370282;
    public static final int person_title_id = 2131370283;
    public static final int phone;
    public static final int phoneMain = 2131370285;
    public static final int phoneNumber = 2131370286;
    public static final int phone_bg = 2131370287;
    public static final int phone_iv = 2131370288;
    public static final int phone_number = 2131370289;
    public static final int phone_tv = 2131370290;
    public static final int photoViewGroup;
    public static final int photoViewPager;
    public static final int photo_dir_list;
    public static final int photo_tv = 2131370294;
    public static final int photoview = 2131370295;
    public static final int pic_baseinfo_text = 2131370296;
    public static final int pic_hint0 = 2131370297;
    public static final int pic_hint1 = 2131370298;
    public static final int pic_iv = 2131370299;
    public static final int pickUpBtn = 2131370300;
    public static final int picker_title = 2131370301;
    public static final int pieChart = 2131370302;
    public static final int pieChartView;
    public static final int pieChartView2;
    public static final int pieChartView_area = 2131370305;
    public static final int pieChartView_fundstatics = 2131370306;
    public static final int pieChart_layout = 2131370307;
    public static final int pie_char_view_contain = 2131370308;
    /**
     * pie_chart is distinct from pieChart (2131370302) and from pie_chart_view (2131370311). Only
     * the exact name selects the intended id.
     */
    public static final int pie_chart;
    public static final int pie_chart_business_model = 2131370310;
    public static final int pie_chart_view = 2131370311;
    public static final int pie_chart_view_type1 = 2131370312;
    public static final int pie_chart_view_type2 = 2131370313;
    public static final int piechart_fund_bond = 2131370314;
    public static final int piechart_view = 2131370315;
    public static final int pin = 2131370316;
    public static final int pingji = 2131370317;
    public static final int pip = 2131370318;
    public static final int placeOfExchangeAndCirculation = 2131370319;
    public static final int planCollectMoney;
    /**
     * planDate, at 2131370321, is the largest value written here. It sits 16,113,326 below
     * Integer.MAX_VALUE (2147483647), so int arithmetic on these ids overflows only past that
     * margin.
     */
    public static final int planDate = 2131370321;
}
