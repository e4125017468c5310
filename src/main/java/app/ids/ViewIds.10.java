package app.ids;

// View resource identifiers.
final public class ViewIds{

	/**
	 * Each value here is one more than the value on the line before. For example,
	 * incomeTitle_layout is 2131366605 and income_list, two lines later, is 2131366607. The names
	 * are sorted by character code: digits, then uppercase letters, then underscore, then
	 * lowercase letters. So indexWeightText sorts before index_banner_tab, and indicator0 sorts
	 * before indicatorGridView. A name placed between two neighbours in this order has no free
	 * number between theirs.
	 */
	public static final int incomeTitle_layout = 2131366605;
	public static final int incomeTrend;
	public static final int income_list = 2131366607;
	public static final int increase;
	/**
	 * increase1 to increase8 are contiguous, so increaseN equals increase1 + (N - 1). For example,
	 * increase5 = 2131366609 + 4 = 2131366613. The bare name increase sorts before this series.
	 */
	public static final int increase1 = 2131366609;
	public static final int increase2 = 2131366610;
	public static final int increase3 = 2131366611;
	public static final int increase4 = 2131366612;
	public static final int increase5 = 2131366613;
	public static final int increase6 = 2131366614;
	public static final int increase7 = 2131366615;
	public static final int increase8 = 2131366616;
	public static final int increaseDecrease = 2131366617;
	public static final int increaseInflowTv = 2131366618;
	public static final int increaseList = 2131366619;
	public static final int increaseRateTv = 2131366620;
	/**
	 * The index group starts here. Camel-case names such as indexWeightText come before underscore
	 * names such as index_banner_tab, because uppercase letters sort before the underscore. Both
	 * then come before indicator, because 'c' sorts before 'i' at the fourth letter.
	 */
	public static final int index = 2131366621;
	public static final int indexBaseDay = 2131366622;
	public static final int indexChartTab = 2131366623;
	public static final int indexCode = 2131366624;
	public static final int indexCodeText = 2131366625;
	public static final int indexCompilationText = 2131366626;
	public static final int indexContainer = 2131366627;
	public static final int indexIntroText = 2131366628;
	public static final int indexList;
	public static final int indexListView = 2131366630;
	public static final int indexListView2 = 2131366631;
	public static final int indexName;
	public static final int indexNameText = 2131366633;
	public static final int indexNumberOfIngredients = 2131366634;
	public static final int indexOrganText = 2131366635;
	public static final int indexPoint = 2131366636;
	public static final int indexTransButton = 2131366637;
	public static final int indexTransLayout = 2131366638;
	public static final int indexWeightText = 2131366639;
	public static final int index_banner_tab = 2131366640;
	public static final int index_banner_vp_id = 2131366641;
	public static final int index_bar = 2131366642;
	public static final int index_code;
	public static final int index_configure_23table = 2131366644;
	public static final int index_configure_line1 = 2131366645;
	public static final int index_configure_line2 = 2131366646;
	public static final int index_configure_table = 2131366647;
	public static final int index_filter = 2131366648;
	public static final int index_fund_ad_layout;
	public static final int index_fund_ad_txt;
	public static final int index_fund_ad_type;
	public static final int index_futures_33table = 2131366652;
	public static final int index_futures_line1 = 2131366653;
	public static final int index_futures_line2 = 2131366654;
	public static final int index_futures_table = 2131366655;
	public static final int index_hs_33table = 2131366656;
	public static final int index_hs_line1 = 2131366657;
	public static final int index_hs_line2 = 2131366658;
	public static final int index_hs_table = 2131366659;
	public static final int index_imageview;
	public static final int index_item_layout_id;
	public static final int index_layout_id = 2131366662;
	public static final int index_method_name = 2131366663;
	public static final int index_method_name_layout = 2131366664;
	public static final int index_name;
	public static final int index_num = 2131366666;
	public static final int index_quote_change = 2131366667;
	public static final int index_rv = 2131366668;
	public static final int index_track_reportView = 2131366669;
	public static final int index_trend_view;
	public static final int index_view = 2131366671;
	public static final int index_view_container = 2131366672;
	public static final int index_wind_ad_view;
	public static final int indi_cal_des_id;
	public static final int indi_cal_id = 2131366675;
	public static final int indi_def_vals;
	public static final int indi_mean_des_id;
	public static final int indi_mean_id = 2131366678;
	public static final int indi_name_des_id;
	public static final int indi_name_id;
	public static final int indi_pam_des_id;
	public static final int indi_pam_id = 2131366682;
	public static final int indi_precision_des_id;
	public static final int indi_precision_id = 2131366684;
	public static final int indi_resource_des_id;
	public static final int indi_resource_id = 2131366686;
	public static final int indi_txt_param_container;
	public static final int indi_unit_des_id;
	public static final int indi_unit_id = 2131366689;
	public static final int indicator;
	public static final int indicator0 = 2131366691;
	public static final int indicatorGridView = 2131366692;
	public static final int indicatorLayout = 2131366693;
	public static final int indicatorLl = 2131366694;
	public static final int indicatorMapView = 2131366695;
	public static final int indicatorName = 2131366696;
	/**
	 * The left and right name series run in four-step blocks. indicatorName_left_1 is 2131366697
	 * and indicatorName_right_1 is 2131366701, so right_N = left_N + 4. indicatorValue_left_1 to
	 * indicatorValue_right_4 below follow the same layout, from 2131366708 to 2131366715.
	 */
	public static final int indicatorName_left_1 = 2131366697;
	public static final int indicatorName_left_2 = 2131366698;
	public static final int indicatorName_left_3 = 2131366699;
	public static final int indicatorName_left_4 = 2131366700;
	public static final int indicatorName_right_1 = 2131366701;
	public static final int indicatorName_right_2 = 2131366702;
	public static final int indicatorName_right_3 = 2131366703;
	public static final int indicatorName_right_4 = 2131366704;
	public static final int indicatorRV;
	public static final int indicatorScrollTabView;
	public static final int indicatorValue = 2131366707;
	public static final int indicatorValue_left_1 = 2131366708;
	public static final int indicatorValue_left_2 = 2131366709;
	public static final int indicatorValue_left_3 = 2131366710;
	public static final int indicatorValue_left_4 = 2131366711;
	public static final int indicatorValue_right_1 = 2131366712;
	public static final int indicatorValue_right_2 = 2131366713;
	public static final int indicatorValue_right_3 = 2131366714;
	public static final int indicatorValue_right_4 = 2131366715;
	public static final int indicatorView = 2131366716;
	public static final int indicatorView1 = 2131366717;
	public static final int indicatorView_hide = 2131366718;
	/**
	 * The numeric suffixes sort as text, not as numbers. So indicator_131 comes before
	 * indicator_2, and indicator_59 comes after indicator_514. A larger suffix does not mean a
	 * larger value. Letter suffixes such as A3 and H81 come after every digit suffix.
	 */
	public static final int indicator_131 = 2131366719;
	public static final int indicator_181 = 2131366720;
	public static final int indicator_182 = 2131366721;
	public static final int indicator_187 = 2131366722;
	public static final int indicator_191 = 2131366723;
	public static final int indicator_197 = 2131366724;
	public static final int indicator_2 = 2131366725;
	public static final int indicator_205 = 2131366726;
	public static final int indicator_210 = 2131366727;
	public static final int indicator_259 = 2131366728;
	public static final int indicator_262 = 2131366729;
	public static final int indicator_266 = 2131366730;
	public static final int indicator_3 = 2131366731;
	public static final int indicator_4 = 2131366732;
	/**
	 * indicator_439 has no indicator_header_439 partner. Because of this there is no fixed offset
	 * between an indicator_ value and its header. indicator_131 (2131366719) and
	 * indicator_header_131 (2131366758) differ by 39. indicator_473 (2131366734) and
	 * indicator_header_473 (2131366772) differ by 38.
	 */
	public static final int indicator_439 = 2131366733;
	public static final int indicator_473 = 2131366734;
	public static final int indicator_5 = 2131366735;
	public static final int indicator_514 = 2131366736;
	public static final int indicator_59 = 2131366737;
	public static final int indicator_6 = 2131366738;
	public static final int indicator_7 = 2131366739;
	public static final int indicator_74 = 2131366740;
	public static final int indicator_75 = 2131366741;
	public static final int indicator_76 = 2131366742;
	public static final int indicator_8 = 2131366743;
	public static final int indicator_80 = 2131366744;
	public static final int indicator_81 = 2131366745;
	public static final int indicator_A3 = 2131366746;
	public static final int indicator_A81 = 2131366747;
	public static final int indicator_H3 = 2131366748;
	public static final int indicator_H81 = 2131366749;
	public static final int indicator_container = 2131366750;
	public static final int indicator_content = 2131366751;
	public static final int indicator_description;
	public static final int indicator_description_tv;
	public static final int indicator_divider = 2131366754;
	public static final int indicator_edit;
	public static final int indicator_filter = 2131366756;
	public static final int indicator_framelayout_table = 2131366757;
	/**
	 * The header series repeats the indicator_ suffix order. It adds indicator_header_windCode at
	 * the end, which sorts after H81 because lowercase letters follow uppercase ones.
	 */
	public static final int indicator_header_131 = 2131366758;
	public static final int indicator_header_181 = 2131366759;
	public static final int indicator_header_182 = 2131366760;
	public static final int indicator_header_187 = 2131366761;
	public static final int indicator_header_191 = 2131366762;
	public static final int indicator_header_197 = 2131366763;
	public static final int indicator_header_2 = 2131366764;
	public static final int indicator_header_205 = 2131366765;
	public static final int indicator_header_210 = 2131366766;
	public static final int indicator_header_259 = 2131366767;
	public static final int indicator_header_262 = 2131366768;
	public static final int indicator_header_266 = 2131366769;
	public static final int indicator_header_3 = 2131366770;
	public static final int indicator_header_4 = 2131366771;
	public static final int indicator_header_473 = 2131366772;
	public static final int indicator_header_5 = 2131366773;
	public static final int indicator_header_514 = 2131366774;
	public static final int indicator_header_59 = 2131366775;
	public static final int indicator_header_6 = 2131366776;
	public static final int indicator_header_7 = 2131366777;
	public static final int indicator_header_74 = 2131366778;
	public static final int indicator_header_75 = 2131366779;
	public static final int indicator_header_76 = 2131366780;
	public static final int indicator_header_8 = 2131366781;
	public static final int indicator_header_80 = 2131366782;
	public static final int indicator_header_81 = 2131366783;
	public static final int indicator_header_A3 = 2131366784;
	public static final int indicator_header_A81 = 2131366785;
	public static final int indicator_header_H3 = 2131366786;
	public static final int indicator_header_H81 = 2131366787;
	public static final int indicator_header_windCode = 2131366788;
	public static final int indicator_help;
	public static final int indicator_layout = 2131366790;
	public static final int indicator_layout1 = 2131366791;
	public static final int indicator_listview;
	public static final int indicator_ll = 2131366793;
	public static final int indicator_param;
	public static final int indicator_rl = 2131366795;
	public static final int indicator_search_root;
	public static final int indicator_tab = 2131366797;
	public static final int indicator_table = 2131366798;
	public static final int indicator_table1 = 2131366799;
	public static final int indicator_table2 = 2131366800;
	public static final int indicator_title = 2131366801;
	public static final int indicator_txt;
	public static final int indicator_txt_layout;
	public static final int indicator_type_filter = 2131366804;
	public static final int indicator_type_text = 2131366805;
	public static final int indicator_view = 2131366806;
	public static final int indicator_viewpager = 2131366807;
	public static final int indicator_windCode = 2131366808;
	/**
	 * The spelled-out numbers sort alphabetically: five, four, one, three, two. So indicatorone
	 * (2131366811) has a larger value than indicatorfive (2131366809). Code that walks these by
	 * value does not visit them in counting order.
	 */
	public static final int indicatorfive = 2131366809;
	public static final int indicatorfour = 2131366810;
	public static final int indicatorone = 2131366811;
	public static final int indicatorthree = 2131366812;
	public static final int indicatortwo = 2131366813;
	public static final int industrial_layout = 2131366814;
	public static final int industrial_recycler;
	public static final int industrial_screen;
	public static final int industry;
	public static final int industryType = 2131366818;
	public static final int industryTypeParent = 2131366819;
	public static final int industryType_filter = 2131366820;
	public static final int industry_bottom = 2131366821;
	public static final int industry_compreview;
	public static final int industry_confirm;
	/**
	 * industry_dash is 2131366824 and industry_dashN equals 2131366824 + N for N from 1 to 6. For
	 * example, industry_dash6 = 2131366830.
	 */
	public static final int industry_dash = 2131366824;
	public static final int industry_dash1 = 2131366825;
	public static final int industry_dash2 = 2131366826;
	public static final int industry_dash3 = 2131366827;
	public static final int industry_dash4 = 2131366828;
	public static final int industry_dash5 = 2131366829;
	public static final int industry_dash6 = 2131366830;
	public static final int industry_filter = 2131366831;
	public static final int industry_filter_view = 2131366832;
	public static final int industry_fisrt_item = 2131366833;
	public static final int industry_foot_compare = 2131366834;
	public static final int industry_foot_growthrate = 2131366835;
	public static final int industry_foot_industruy = 2131366836;
	public static final int industry_foot_industruy_grid;
	public static final int industry_foot_market = 2131366838;
	public static final int industry_foot_market_grid;
	public static final int industry_grid;
	public static final int industry_grid_item_check;
	public static final int industry_grid_item_name;
	public static final int industry_grid_money;
	public static final int industry_gv = 2131366844;
	public static final int industry_hot_layout;
	public static final int industry_hot_list;
	public static final int industry_hot_title;
	public static final int industry_index;
	public static final int industry_item_code;
	public static final int industry_item_code_type;
	public static final int industry_item_id;
	public static final int industry_item_name;
	public static final int industry_iv = 2131366853;
	public static final int industry_layout = 2131366854;
	public static final int industry_list;
	public static final int industry_name;
	public static final int industry_name_layout = 2131366857;
	public static final int industry_open = 2131366858;
	public static final int industry_region_bottom_tv;
	public static final int industry_region_top_tv;
	public static final int industry_slect_all;
	public static final int industry_slect_all_layout;
	public static final int industry_slect_num;
	public static final int industry_text;
	public static final int industry_title;
	public static final int industry_tv = 2131366866;
	public static final int inflowChartView = 2131366867;
	public static final int inflowLayout = 2131366868;
	public static final int inflow_h = 2131366869;
	public static final int inflow_s = 2131366870;
	public static final int inflow_title = 2131366871;
	public static final int inflow_total = 2131366872;
	public static final int info = 2131366873;
	public static final int infoImportView = 2131366874;
	public static final int infoLayout = 2131366875;
	public static final int infoOriginalTipsView = 2131366876;
	public static final int infoPlayProgressView = 2131366877;
	public static final int infoView = 2131366878;
	public static final int infoViewPager = 2131366879;
	public static final int infoWebViewParent = 2131366880;
	public static final int info_action_view = 2131366881;
	public static final int info_art_date_picker;
	public static final int info_art_id;
	public static final int info_art_title = 2131366884;
	public static final int info_cancel_btn;
	public static final int info_change_detail = 2131366886;
	public static final int info_container = 2131366887;
	public static final int info_content = 2131366888;
	public static final int info_content_container = 2131366889;
	public static final int info_half_year_btn;
	public static final int info_img_tag;
	public static final int info_layout = 2131366892;
	public static final int info_list = 2131366893;
	public static final int info_notice = 2131366894;
	public static final int info_ok_btn;
	public static final int info_one_month_btn;
	public static final int info_one_year_btn;
	public static final int info_pdfView = 2131366898;
	public static final int info_textView = 2131366899;
	public static final int info_textView_value = 2131366900;
	public static final int info_three_month_btn;
	public static final int info_title;
	public static final int info_title_container = 2131366903;
	public static final int info_today_btn;
	public static final int info_view = 2131366905;
	public static final int info_view_id = 2131366906;
	public static final int info_week_btn;
	public static final int inforMation = 2131366908;
	public static final int innerHorizontalListView = 2131366909;
	public static final int inner_describe_txt = 2131366910;
	public static final int inner_first_title = 2131366911;
	public static final int inner_tag_id;
	public static final int inner_title_layout = 2131366913;
	public static final int inner_view;
	public static final int inputCode_id;
	public static final int input_account_id = 2131366916;
	public static final int input_area = 2131366917;
	public static final int input_bond_permission;
	public static final int input_company = 2131366919;
	public static final int input_confirm_password_edit = 2131366920;
	public static final int input_confirm_password_layout = 2131366921;
	public static final int input_container = 2131366922;
	public static final int input_menu;
	public static final int input_menu_container;
	public static final int input_name = 2131366925;
	public static final int input_new_password_edit = 2131366926;
	public static final int input_new_password_layout = 2131366927;
	public static final int input_old_password_edit = 2131366928;
	public static final int input_old_password_layout = 2131366929;
	public static final int input_tips;
	public static final int input_title = 2131366931;
	public static final int input_verifycode_id = 2131366932;
	public static final int ins_name = 2131366933;
	public static final int insert_layout = 2131366934;
	public static final int inst_feature = 2131366935;
	public static final int inst_filter;
	public static final int inst_holding_details_container;
	public static final int inst_holding_glance_container;
	public static final int inst_well_known_container;
	public static final int institutionViewItem = 2131366940;
	public static final int institution_container = 2131366941;
	public static final int institution_label = 2131366942;
	public static final int institution_latest_roadshow_name = 2131366943;
	public static final int institution_latest_roadshow_time = 2131366944;
	public static final int institution_latest_roadshow_tip = 2131366945;
	public static final int institution_layout = 2131366946;
	public static final int institution_logo = 2131366947;
	public static final int institution_more = 2131366948;
	public static final int institution_name;
	public static final int institution_name_title;
	public static final int institution_research_change_range = 2131366951;
	public static final int institution_research_container = 2131366952;
	public static final int institution_research_link = 2131366953;
	public static final int institution_research_name = 2131366954;
	public static final int institution_research_price = 2131366955;
	public static final int institution_roadshow = 2131366956;
	public static final int institutionalHolder = 2131366957;
	public static final int institutional_factions;
	public static final int institutionsRunView = 2131366959;
	public static final int institutions_type = 2131366960;
	public static final int institutionsanalysis_layout = 2131366961;
	public static final int intelligentLayout = 2131366962;
	public static final int intelligent_body_id;
	public static final int intelligent_head_name = 2131366964;
	public static final int intelligent_image_id;
	public static final int intelligent_tab_id;
	public static final int intelligent_text1 = 2131366967;
	public static final int intelligent_text2 = 2131366968;
	public static final int intelligent_title_id;
	public static final int inter_analysis_text = 2131366970;
	public static final int interbank_stock_orders_change_tv;
	public static final int interbank_stock_orders_tv;
	public static final int interbank_stock_orders_view;
	public static final int interestDate = 2131366974;
	public static final int interestPaymentFrequency = 2131366975;
	public static final int interest_basic_type = 2131366976;
	public static final int interest_basic_type_edit = 2131366977;
	public static final int interest_income_value = 2131366978;
	/**
	 * interest_rate_1 to interest_rate_8 are contiguous, so interest_rate_N = 2131366979 + (N -
	 * 1). For example, interest_rate_8 = 2131366986.
	 */
	public static final int interest_rate_1 = 2131366979;
	public static final int interest_rate_2 = 2131366980;
	public static final int interest_rate_3 = 2131366981;
	public static final int interest_rate_4 = 2131366982;
	public static final int interest_rate_5 = 2131366983;
	public static final int interest_rate_6 = 2131366984;
	public static final int interest_rate_7 = 2131366985;
	public static final int interest_rate_8 = 2131366986;
	public static final int interest_rate_bond_stock_change_tv;
	public static final int interest_rate_bond_stock_tv;
	public static final int interest_rate_bond_stock_view;
	public static final int interest_rate_customized_container = 2131366990;
	public static final int interest_rate_customized_value = 2131366991;
	public static final int interest_type = 2131366992;
	public static final int internal_con = 2131366993;
	public static final int intervalView = 2131366994;
	public static final int interval_change_text = 2131366995;
	public static final int interval_yield = 2131366996;
	public static final int interval_yield_txt = 2131366997;
	public static final int interval_yield_year = 2131366998;
	public static final int interval_yield_year_txt = 2131366999;
	public static final int intro_content_id = 2131367000;
	public static final int intro_title_id = 2131367001;
	public static final int introduction_multiText;
	public static final int invalidate_content_id;
	public static final int invalidate_title_id = 2131367004;
	public static final int investArea = 2131367005;
	public static final int investAreaLayout = 2131367006;
	public static final int investStyle = 2131367007;
	public static final int investStyleLayout = 2131367008;
	public static final int investType = 2131367009;
	public static final int invest_list_layout_id = 2131367010;
	public static final int invest_no_data = 2131367011;
	public static final int invest_oppo_title = 2131367012;
	public static final int invest_trend_layout_id = 2131367013;
	public static final int invest_type = 2131367014;
	public static final int investmentStyle;
	public static final int investment_filter = 2131367017;
	public static final int investment_holding_top_known_institutions;
	public static final int investment_holding_top_shareholding_perspective;
	public static final int investment_item_earning;
	public static final int investment_item_money;
	public static final int investment_item_name;
	public static final int investment_item_rate;
	public static final int investment_item_trendchart;
	public static final int investment_item_value = 2131367025;
	public static final int investment_listView;
	public static final int investment_view;
	public static final int investor = 2131367028;
	/**
	 * invisible is a view identifier like the others in this class. It takes part in the same
	 * ordering, between investor and invisible_leftLabel.
	 */
	public static final int invisible = 2131367029;
	public static final int invisible_leftLabel = 2131367030;
	public static final int invisible_setTopButton = 2131367031;
	public static final int invisible_sortlayout = 2131367032;
	public static final int invitetips = 2131367033;
	public static final int invitetips_layout;
	public static final int inward = 2131367035;
	public static final int iopv = 2131367036;
	public static final int iopvValue = 2131367037;
	public static final int ip_rl_box = 2131367038;
	public static final int ip_test_switch;
	public static final int ipoBoard;
	public static final int ipo_already_money = 2131367041;
	public static final int ipo_pe_id;
	public static final int ipo_pe_tit;
	public static final int ipo_plan_money = 2131367044;
	public static final int ipo_project_info = 2131367045;
	public static final int ipo_project_name = 2131367046;
	public static final int irs_change_arrow;
	public static final int irs_change_id;
	public static final int irs_item_layout_id;
	public static final int irs_name_id;
	public static final int irs_price_id;
	public static final int isAttention;
	public static final int isCanDividend = 2131367053;
	public static final int isEndDateRecord = 2131367054;
	public static final int isGotSalaryOrAllowance = 2131367055;
	public static final int isexpand = 2131367056;
	public static final int isin = 2131367057;
	public static final int isinCode = 2131367058;
	public static final int issueAmount = 2131367059;
	public static final int issueDate = 2131367060;
	public static final int issuePrice = 2131367061;
	public static final int issueStructure = 2131367062;
	public static final int issueVolumn = 2131367063;
	public static final int issue_info_textView = 2131367064;
	public static final int issue_info_textView_value = 2131367065;
	public static final int issue_price_id = 2131367066;
	public static final int issue_price_layout = 2131367067;
	public static final int issue_price_layout_title = 2131367068;
	public static final int issue_price_layout_value = 2131367069;
	public static final int issue_scale = 2131367070;
	public static final int issue_state_layout = 2131367071;
	public static final int issued_shares_percent_textView = 2131367072;
	public static final int issueprice_id;
	public static final int issueprice_tit;
	public static final int issuer = 2131367075;
	public static final int issuer_box = 2131367076;
	public static final int issuer_box_layout = 2131367077;
	public static final int issuer_company_name = 2131367078;
	public static final int issuer_layout = 2131367079;
	public static final int issuer_list = 2131367080;
	public static final int issuer_more = 2131367081;
	/**
	 * italic and item are plain view identifiers in the same sequence. italic sorts before item
	 * because 'a' comes before 'e' at the third letter.
	 */
	public static final int italic = 2131367082;
	public static final int item = 2131367083;
	/**
	 * item followed by digits sorts before item followed by uppercase letters, because digits come
	 * first in character order. That is why item000001 and item399001 sit ahead of itemAS51 even
	 * though itemAS51 is declared later with a larger value.
	 */
	public static final int item000001 = 2131367084;
	public static final int item1;
	public static final int item1_info;
	public static final int item2;
	public static final int item2_info;
	public static final int item3;
	public static final int item399001 = 2131367090;
	/**
	 * The uppercase-suffixed item names are in character-code order, not grouped by meaning.
	 * itemInfoBasic and itemModel fall between the all-capital suffixes because 'I' and 'M' sort
	 * among the other uppercase letters.
	 */
	public static final int itemAS51 = 2131367091;
	public static final int itemAbout;
	public static final int itemAgreement;
	public static final int itemDJI = 2131367094;
	public static final int itemFCHI = 2131367095;
	public static final int itemFTSE = 2131367096;
	public static final int itemGDAXI = 2131367097;
	public static final int itemGSPTSE = 2131367098;
	public static final int itemHSI = 2131367099;
	public static final int itemIBEX = 2131367100;
	public static final int itemIBOVESPA = 2131367101;
	public static final int itemIMOEX = 2131367102;
	public static final int itemITLMS = 2131367103;
	public static final int itemIXIC = 2131367104;
	public static final int itemInfoBasic;
	public static final int itemInfoList;
	public static final int itemKS11 = 2131367107;
	public static final int itemLayout = 2131367108;
	public static final int itemLine = 2131367109;
	public static final int itemMXX = 2131367110;
	public static final int itemModel;
	public static final int itemN225 = 2131367112;
	public static final int itemNZ50 = 2131367113;
	public static final int itemPrivacyPolicy;
	public static final int itemSASEIDX = 2131367115;
	public static final int itemSENSEX = 2131367116;
	public static final int itemSPX = 2131367117;
	public static final int itemSTI = 2131367118;
	public static final int itemThirdParty;
	public static final int itemTitle;
	/**
	 * itemViewLayout is the last camel-case item name. The underscore names after it sort later
	 * because the underscore follows every uppercase letter.
	 */
	public static final int itemViewLayout = 2131367121;
	public static final int item_0;
	public static final int item_1;
	public static final int item_2;
	public static final int item_3;
	public static final int item_4;
	/**
	 * item_action_0 to item_action_4 are contiguous from zero, so item_action_N = 2131367127 + N.
	 * For example, item_action_4 = 2131367131.
	 */
	public static final int item_action_0 = 2131367127;
	public static final int item_action_1 = 2131367128;
	public static final int item_action_2 = 2131367129;
	public static final int item_action_3 = 2131367130;
	public static final int item_action_4 = 2131367131;
}
