package app.ids;

/**
 * Resource ids of views.
 */
public final class ViewIds {
    /**
     * A constant initialised with a literal, as here, is a compile-time constant, so javac copies
     * its value into every class that reads it. Changing a number in this file does not reach
     * those classes until they are recompiled as well. Being constant expressions is also what
     * lets these names serve as case labels in a switch.
     */
    public static final int land_close_title = 2131367666;
    public static final int land_curve = 2131367667;
    public static final int land_high = 2131367668;
    public static final int land_high_title = 2131367669;
    public static final int land_low = 2131367670;
    public static final int land_low_title = 2131367671;
    public static final int land_open = 2131367672;
    public static final int land_open_title = 2131367673;
    public static final int land_rate = 2131367674;
    public static final int land_rate_title = 2131367675;
    public static final int land_stock_chart = 2131367676;
    public static final int land_stock_money_chart = 2131367677;
    public static final int land_top_layout = 2131367678;
    /**
     * Upper-case letters come before the underscore in character order. That is why the camel-case
     * landscape names precede landscape_lock, and their values are lower.
     */
    public static final int landscapeDanmakuView = 2131367679;
    public static final int landscapeIndex = 2131367680;
    public static final int landscapeSpeedHeaderView = 2131367681;
    public static final int landscape_lock = 2131367682;
    public static final int landscape_popupwindow_mainView = 2131367683;
    public static final int landscape_root = 2131367684;
    /**
     * A field declared without an initialiser, like this one, is a blank final, not a constant
     * variable. Its value is read from this class at run time rather than copied into callers. It
     * also cannot be a case label in a switch, so code that branches on one of these ids must
     * compare with if/else instead.
     */
    public static final int language;
    public static final int languageList;
    public static final int language_switch_tv = 2131367687;
    /**
     * Short common words such as large, last, latest and layout are full field names here, not
     * prefixes. A search for one of them matches many longer constants too, so references should
     * be checked against the exact name.
     */
    public static final int large = 2131367688;
    public static final int large_lly;
    public static final int largest_shareholder_percent_textView = 2131367690;
    public static final int largest_shareholder_percent_textView_value = 2131367691;
    public static final int largest_shareholder_textView = 2131367692;
    public static final int largest_shareholder_textView_value = 2131367693;
    public static final int last = 2131367694;
    public static final int lastSize;
    public static final int last_change = 2131367696;
    public static final int last_empty_id;
    public static final int last_five_trend_view = 2131367698;
    /**
     * Values are not contiguous. last_n_days is 2131367700, two above last_five_trend_view at
     * 2131367698, and last_refresh_time is 2131367702, skipping another number. Never derive an id
     * by adding to or subtracting from a neighbouring constant.
     */
    public static final int last_n_days = 2131367700;
    public static final int last_refresh_time = 2131367702;
    public static final int last_select_day = 2131367703;
    public static final int last_select_day_ignore_current = 2131367704;
    public static final int last_sep = 2131367705;
    public static final int last_value;
    public static final int last_value_title = 2131367707;
    public static final int last_year_value;
    public static final int last_year_value_title = 2131367711;
    public static final int lastday_income = 2131367712;
    public static final int lastestInwardsProtect = 2131367713;
    /**
     * lastestInwardsProtect and lastestOutwardsProtect are spelled with "lastest". The spelling is
     * part of the field name, and callers must use it exactly.
     */
    public static final int lastestOutwardsProtect = 2131367714;
    public static final int lastest_aum;
    public static final int lat_long_id;
    public static final int latest = 2131367717;
    public static final int latestAmountTv = 2131367718;
    public static final int latestDate = 2131367719;
    public static final int latestInflowTv = 2131367720;
    public static final int latestScale = 2131367721;
    public static final int latestScaleParent = 2131367722;
    public static final int latestScale_tag = 2131367723;
    /**
     * latestVolumn and latestVolumnParent are spelled with "Volumn". Any reference has to match
     * that spelling, or it will not compile.
     */
    public static final int latestVolumn = 2131367724;
    public static final int latestVolumnParent = 2131367725;
    /**
     * latest_nav_date is 2131367727, two above latestVolumnParent at 2131367725. This is another
     * break in the sequence, so a range check between two constants here may admit values that
     * belong to no listed field.
     */
    public static final int latest_nav_date = 2131367727;
    public static final int latest_nav_date_txt = 2131367728;
    public static final int launch_product_query = 2131367729;
    public static final int launch_vote_back = 2131367730;
    public static final int launch_vote_button = 2131367731;
    public static final int launch_vote_hint = 2131367732;
    public static final int launch_vote_item_add = 2131367733;
    public static final int launch_vote_item_container = 2131367734;
    public static final int launch_vote_item_list = 2131367735;
    public static final int launch_vote_option_edit = 2131367736;
    public static final int launch_vote_option_remove = 2131367737;
    public static final int launch_vote_scroll = 2131367738;
    public static final int launch_vote_scroll_container = 2131367739;
    public static final int launch_vote_title = 2131367740;
    public static final int launch_vote_title_edit = 2131367741;
    /**
     * lawer_textView and lawer_textView_value use the spelling "lawer". The names are used as
     * written everywhere.
     */
    public static final int lawer_textView = 2131367742;
    public static final int lawer_textView_value = 2131367743;
    public static final int laws_result_list;
    public static final int layer = 2131367745;
    public static final int layout;
    public static final int layout0 = 2131367747;
    public static final int layout1 = 2131367748;
    /**
     * Constants run in character order, not numeric order, and the values rise in that same order.
     * So layout10 to layout14 sit between layout1 and layout2 and take the lower numbers: layout10
     * is 2131367749 while layout2 is 2131367754. An id cannot be worked out from the digit in the
     * name; code that walks these views in order needs an explicit array of the constants.
     */
    public static final int layout10 = 2131367749;
    public static final int layout11 = 2131367750;
    public static final int layout12 = 2131367751;
    public static final int layout13 = 2131367752;
    public static final int layout14 = 2131367753;
    public static final int layout2 = 2131367754;
    public static final int layout3 = 2131367755;
    public static final int layout4 = 2131367756;
    /**
     * This takes the value right after layout4 (2131367757 after 2131367756), which pushes layout5
     * to layout9 up by one. For example, layout0 plus 5 gives 2131367752, which is layout13, not
     * layout5.
     */
    public static final int layout4intelligentSearch = 2131367757;
    public static final int layout5 = 2131367758;
    public static final int layout6 = 2131367759;
    public static final int layout7 = 2131367760;
    public static final int layout8 = 2131367761;
    public static final int layout9 = 2131367762;
    public static final int layoutAnchor = 2131367763;
    public static final int layoutContainer = 2131367764;
    public static final int layoutHeader = 2131367765;
    public static final int layoutList;
    /**
     * Mixed-case names such as layoutMaskMain and snake-case names such as layout_main are
     * separate fields. layoutMaskMain is 2131367767, while layout_main has no initialiser.
     */
    public static final int layoutMaskMain = 2131367767;
    public static final int layoutRotation;
    public static final int layoutSetting = 2131367769;
    public static final int layoutTwoRow = 2131367770;
    public static final int layout_1;
    public static final int layout_2;
    public static final int layout_3;
    public static final int layout_4;
    public static final int layout_5;
    public static final int layout_6;
    public static final int layout_7;
    public static final int layout_8;
    public static final int layout_9;
    public static final int layout_add_app;
    public static final int layout_addaomunt = 2131367781;
    public static final int layout_addself_fund;
    public static final int layout_adv_pager = 2131367783;
    public static final int layout_adv_pager_point = 2131367784;
    public static final int layout_agency_view_content = 2131367785;
    public static final int layout_alert;
    public static final int layout_alert_fund;
    public static final int layout_all_no_permission = 2131367788;
    public static final int layout_animation_report;
    public static final int layout_answer = 2131367790;
    public static final int layout_auth;
    public static final int layout_balancesheet = 2131367792;
    public static final int layout_bar = 2131367793;
    public static final int layout_bar_chart = 2131367794;
    public static final int layout_base_area_attention = 2131367795;
    public static final int layout_base_area_attention_content = 2131367796;
    public static final int layout_bg = 2131367797;
    public static final int layout_bid_ofr = 2131367798;
    public static final int layout_bit = 2131367799;
    public static final int layout_block_trade_detail = 2131367800;
    public static final int layout_body;
    /**
     * Of the pair layout_body and layout_body_id, only layout_body_id is a constant expression
     * (2131367802). Only layout_body_id can be a switch case label, and only its value is copied
     * into callers at compile time.
     */
    public static final int layout_body_id = 2131367802;
    public static final int layout_bond_area = 2131367803;
    public static final int layout_bond_data_tags = 2131367804;
    public static final int layout_bond_grid_title = 2131367805;
    public static final int layout_bond_grid_value1 = 2131367806;
    public static final int layout_bond_grid_value2 = 2131367807;
    public static final int layout_bond_grid_value3 = 2131367808;
    public static final int layout_bottom;
    public static final int layout_bulletin = 2131367810;
    public static final int layout_buyback = 2131367811;
    public static final int layout_calendar = 2131367812;
    public static final int layout_call_voice = 2131367813;
    public static final int layout_card;
    public static final int layout_cashbook = 2131367815;
    public static final int layout_cashbook_singleseason = 2131367816;
    public static final int layout_cast;
    public static final int layout_cbq_chart_legend = 2131367818;
    public static final int layout_cbq_matrix = 2131367819;
    public static final int layout_cbq_matrix_history = 2131367820;
    public static final int layout_check_confirm = 2131367821;
    public static final int layout_clear;
    public static final int layout_close;
    public static final int layout_cloudcontent = 2131367824;
    public static final int layout_cloudfragment = 2131367825;
    public static final int layout_cloudtitle = 2131367826;
    public static final int layout_code_indicator = 2131367827;
    public static final int layout_column;
    /**
     * layout_columnOne and layout_columnone differ only in letter case. Java names are
     * case-sensitive, so these are separate fields with separate ids, 2131367829 and 2131367831.
     * Typing the wrong one still compiles but yields the other id.
     */
    public static final int layout_columnOne = 2131367829;
    public static final int layout_column_title = 2131367830;
    public static final int layout_columnone = 2131367831;
    public static final int layout_commonfragment;
    public static final int layout_compose_bond = 2131367833;
    public static final int layout_compose_stock;
    public static final int layout_constraint = 2131367835;
    public static final int layout_contact = 2131367836;
    public static final int layout_contact_text = 2131367837;
    public static final int layout_contain = 2131367838;
    public static final int layout_content;
    public static final int layout_content_base;
    public static final int layout_content_contain = 2131367841;
    public static final int layout_content_debt_pressure = 2131367842;
    public static final int layout_content_fragment = 2131367843;
    public static final int layout_content_id = 2131367844;
    public static final int layout_content_outstanding_distribution = 2131367845;
    public static final int layout_content_ranking = 2131367846;
    public static final int layout_content_trade = 2131367847;
    public static final int layout_correct_error_img = 2131367848;
    public static final int layout_correct_error_root = 2131367849;
    public static final int layout_correct_error_text = 2131367850;
    public static final int layout_create_sub;
    public static final int layout_custom_message_view = 2131367852;
    public static final int layout_daily_limit_retry;
    public static final int layout_daily_price_titles = 2131367854;
    public static final int layout_daily_trade_titles = 2131367855;
    /**
     * layout_data (2131367856) and layout_date (2131367857) differ by one letter and by one in
     * value. A slip between them still compiles and yields the neighbouring id.
     */
    public static final int layout_data = 2131367856;
    public static final int layout_date = 2131367857;
    public static final int layout_date_choose = 2131367858;
    public static final int layout_dealcondition = 2131367859;
    public static final int layout_dealcondition_1 = 2131367860;
    public static final int layout_deepinfo_fund;
    public static final int layout_deepinfo_goods_1;
    public static final int layout_delete;
    public static final int layout_delete_account = 2131367864;
    public static final int layout_delete_button;
    public static final int layout_delete_password = 2131367866;
    public static final int layout_detail = 2131367867;
    public static final int layout_detail1 = 2131367868;
    public static final int layout_detail2 = 2131367869;
    public static final int layout_detail_empty = 2131367870;
    public static final int layout_done = 2131367871;
    public static final int layout_drag;
    public static final int layout_edbheader;
    public static final int layout_edbtitle;
    public static final int layout_effcode = 2131367875;
    public static final int layout_elf_monitor;
    public static final int layout_empty = 2131367877;
    public static final int layout_enddate = 2131367878;
    public static final int layout_errorView = 2131367879;
    public static final int layout_et = 2131367880;
    public static final int layout_event = 2131367881;
    public static final int layout_event_score = 2131367882;
    public static final int layout_event_time = 2131367883;
    public static final int layout_event_type = 2131367884;
    public static final int layout_everydeal = 2131367885;
    public static final int layout_everydeal_1 = 2131367886;
    /**
     * layout_everyquotation and layout_everyquotation_1 are separate constants, 2131367887 and
     * 2131367888. The _1 suffix does not imply any fixed offset elsewhere in this class.
     */
    public static final int layout_everyquotation = 2131367887;
    public static final int layout_everyquotation_1 = 2131367888;
    public static final int layout_expand_textview = 2131367889;
    public static final int layout_explanation = 2131367890;
    public static final int layout_extend = 2131367891;
    public static final int layout_extend_parent = 2131367892;
    public static final int layout_favorite;
    public static final int layout_filter;
    public static final int layout_filter_debt_pressure = 2131367895;
    public static final int layout_filter_event;
    public static final int layout_filter_group_name;
    public static final int layout_filter_industry;
    public static final int layout_filter_market;
    public static final int layout_filter_more;
    public static final int layout_filter_region;
    public static final int layout_filter_region_spread_rating = 2131367902;
    public static final int layout_filter_report;
    public static final int layout_filter_theme;
    public static final int layout_filter_time;
    public static final int layout_filter_trade;
    public static final int layout_filter_type;
    public static final int layout_filters = 2131367908;
    public static final int layout_filters_left = 2131367909;
    public static final int layout_firstcolumn = 2131367910;
    public static final int layout_fix;
    public static final int layout_flash = 2131367912;
    public static final int layout_footer = 2131367913;
    public static final int layout_fragment;
    public static final int layout_frequency = 2131367915;
    public static final int layout_fund_addself;
    public static final int layout_fund_buy;
    public static final int layout_fund_compare;
    public static final int layout_fund_deep_info;
    public static final int layout_fund_detail;
    public static final int layout_fund_diagnosis;
    public static final int layout_fund_dynamic;
    public static final int layout_fund_marketing_report;
    public static final int layout_fund_share;
    public static final int layout_gone1;
    public static final int layout_gone2 = 2131367926;
    public static final int layout_goodwill = 2131367927;
    public static final int layout_goodwill_report_view = 2131367928;
    public static final int layout_goodwill_view = 2131367929;
    public static final int layout_group = 2131367930;
    public static final int layout_group_title;
    public static final int layout_groupname;
    public static final int layout_guide = 2131367933;
    public static final int layout_h3_leaf;
    public static final int layout_head_root = 2131367935;
    public static final int layout_header = 2131367936;
    public static final int layout_header_land = 2131367937;
    public static final int layout_history;
    /**
     * layout_history has no initialiser, while layout_history_id holds 2131367939. The two names
     * are not interchangeable: only the _id form is a compile-time constant.
     */
    public static final int layout_history_id = 2131367939;
    public static final int layout_hk_rate = 2131367941;
    public static final int layout_hold_company = 2131367942;
    public static final int layout_holdcompany = 2131367943;
    public static final int layout_index_buy;
    public static final int layout_index_compilation = 2131367945;
    public static final int layout_index_f9;
    public static final int layout_indicator = 2131367947;
    public static final int layout_indicator1 = 2131367948;
    public static final int layout_indicator2 = 2131367949;
    public static final int layout_indicator3 = 2131367950;
    public static final int layout_indicator4 = 2131367951;
    public static final int layout_indicator_id;
    public static final int layout_individual = 2131367953;
    public static final int layout_industrial = 2131367954;
    public static final int layout_industry = 2131367955;
    public static final int layout_industry_ranking = 2131367956;
    public static final int layout_info;
    public static final int layout_institution = 2131367958;
    public static final int layout_introduce = 2131367959;
    public static final int layout_item = 2131367960;
    public static final int layout_item_effcode = 2131367961;
    public static final int layout_item_parent = 2131367962;
    public static final int layout_key_index = 2131367963;
    public static final int layout_kinds;
    /**
     * This and layout_land_chart (2131367966) are both literal constants. The field between them,
     * layout_laws_filter, is a blank final, so a list of ids collected as case labels in this
     * stretch has to leave that one out.
     */
    public static final int layout_label = 2131367965;
    public static final int layout_land_chart = 2131367966;
    public static final int layout_laws_filter;
    public static final int layout_left = 2131367969;
    public static final int layout_left_center;
    public static final int layout_left_parent = 2131367971;
    public static final int layout_left_value = 2131367972;
    public static final int layout_lgfv_content = 2131367973;
    public static final int layout_lgfv_list_content = 2131367974;
    public static final int layout_line = 2131367975;
    public static final int layout_list = 2131367976;
    public static final int layout_list1 = 2131367977;
    public static final int layout_list2 = 2131367978;
    public static final int layout_list_content = 2131367979;
    public static final int layout_list_filter = 2131367980;
    public static final int layout_list_id = 2131367981;
    public static final int layout_list_skeleton = 2131367982;
    public static final int layout_list_title = 2131367983;
    public static final int layout_live_player_chat_root = 2131367984;
    public static final int layout_live_player_multiple_root = 2131367985;
    public static final int layout_loaddata;
    public static final int layout_main;
    public static final int layout_main_body = 2131367988;
    public static final int layout_main_filter = 2131367989;
    public static final int layout_management_score = 2131367990;
    public static final int layout_manager_more = 2131367991;
    public static final int layout_message = 2131367992;
    public static final int layout_method = 2131367993;
    public static final int layout_middle_parent = 2131367994;
    public static final int layout_middle_parent_bond = 2131367995;
    public static final int layout_middle_parent_fund = 2131367996;
    public static final int layout_min_setting = 2131367997;
    public static final int layout_mobile = 2131367998;
    public static final int layout_month = 2131367999;
    public static final int layout_more;
    public static final int layout_mystar;
    public static final int layout_name = 2131368002;
    public static final int layout_native = 2131368003;
    public static final int layout_nature = 2131368004;
    public static final int layout_negative_tips = 2131368005;
    public static final int layout_new_open_account_guide;
    public static final int layout_news = 2131368007;
    public static final int layout_news_content;
    public static final int layout_nine_turn = 2131368009;
    public static final int layout_nine_turn_title = 2131368010;
    public static final int layout_no_data = 2131368011;
    public static final int layout_no_permission;
    public static final int layout_no_rating = 2131368013;
    public static final int layout_noauth;
    public static final int layout_nodata = 2131368015;
    public static final int layout_nodata1 = 2131368016;
    public static final int layout_notice = 2131368017;
    public static final int layout_op_sub = 2131368018;
    public static final int layout_operation = 2131368019;
    public static final int layout_option;
    public static final int layout_option_underCode = 2131368021;
    public static final int layout_optioncode = 2131368022;
    public static final int layout_optiondate = 2131368023;
    public static final int layout_orientation;
    public static final int layout_otherdebt = 2131368025;
    public static final int layout_overseas_content = 2131368026;
    public static final int layout_overseas_edit = 2131368027;
    public static final int layout_overseas_table = 2131368028;
    public static final int layout_parent = 2131368029;
    public static final int layout_parent_id = 2131368030;
    public static final int layout_password = 2131368031;
    public static final int layout_payoff = 2131368032;
    public static final int layout_payoff_view = 2131368033;
    public static final int layout_period = 2131368034;
    public static final int layout_personalise_setting = 2131368035;
    public static final int layout_pie_chart = 2131368036;
    public static final int layout_plan = 2131368037;
    public static final int layout_play = 2131368038;
    public static final int layout_player;
    public static final int layout_player1 = 2131368040;
    public static final int layout_pop;
    public static final int layout_popwindow_id = 2131368042;
    public static final int layout_price_setting = 2131368043;
    public static final int layout_principle = 2131368044;
    public static final int layout_profit = 2131368045;
    public static final int layout_profit_singleseason = 2131368046;
    public static final int layout_put_top_click2view = 2131368047;
    public static final int layout_put_top_text = 2131368048;
    public static final int layout_quarterly;
    public static final int layout_question = 2131368050;
    public static final int layout_ranking = 2131368051;
    public static final int layout_ranking_and_trade = 2131368052;
    public static final int layout_ranking_empty = 2131368053;
    public static final int layout_rate = 2131368054;
    /**
     * layout_rateType and layout_rate_type differ only in the underscore and case. They are
     * distinct fields holding 2131368055 and 2131368056, and layout_rate is a third id at
     * 2131368054. Mixing them up compiles without complaint.
     */
    public static final int layout_rateType = 2131368055;
    public static final int layout_rate_type = 2131368056;
    public static final int layout_rating = 2131368057;
    public static final int layout_reason = 2131368058;
    public static final int layout_refresh;
    public static final int layout_region = 2131368060;
    public static final int layout_report = 2131368061;
    public static final int layout_research = 2131368062;
    public static final int layout_researcher = 2131368063;
    public static final int layout_reset = 2131368064;
    public static final int layout_restoration = 2131368065;
    public static final int layout_right = 2131368066;
    public static final int layout_right_parent = 2131368067;
    public static final int layout_right_parent_bond = 2131368068;
    public static final int layout_right_parent_fund = 2131368069;
    public static final int layout_right_value = 2131368070;
    public static final int layout_rl;
    public static final int layout_row;
    public static final int layout_rowtitle = 2131368073;
    public static final int layout_rule = 2131368074;
    public static final int layout_score = 2131368075;
    public static final int layout_scroll = 2131368076;
    public static final int layout_scrollcolumn = 2131368077;
    public static final int layout_scrolltitle = 2131368078;
    public static final int layout_scrolltitle_header = 2131368079;
    /**
     * layout_search has no initialiser, while layout_search_bar and layout_search_top next to it
     * are literal constants. Only the latter two can be used where a constant expression is
     * required.
     */
    public static final int layout_search;
    public static final int layout_search_bar = 2131368081;
    public static final int layout_search_top = 2131368082;
    public static final int layout_securityloan = 2131368083;
    public static final int layout_seekbar1 = 2131368084;
    public static final int layout_seekbar2 = 2131368085;
    public static final int layout_seekbar3 = 2131368086;
    public static final int layout_seekbar4 = 2131368087;
    public static final int layout_select_options = 2131368088;
    public static final int layout_sentiment_column = 2131368089;
    public static final int layout_setting = 2131368090;
    public static final int layout_settingview;
    public static final int layout_share;
    public static final int layout_share_fund;
    public static final int layout_sharenum = 2131368094;
    public static final int layout_sharetype = 2131368095;
    public static final int layout_show_password = 2131368096;
    public static final int layout_simple_dialog = 2131368097;
    public static final int layout_skeleton_bid_ofr = 2131368098;
    public static final int layout_skeleton_chart = 2131368099;
    public static final int layout_skydetail = 2131368100;
    public static final int layout_sms_code = 2131368101;
    public static final int layout_solutiondate = 2131368102;
    public static final int layout_sort = 2131368103;
    public static final int layout_source;
    public static final int layout_speeddetail;
    public static final int layout_speeddetail_title = 2131368106;
    public static final int layout_spread_data = 2131368107;
    public static final int layout_star;
    public static final int layout_startdate = 2131368109;
    public static final int layout_statistic = 2131368110;
    public static final int layout_std_dev_percentile = 2131368111;
    public static final int layout_summary = 2131368112;
    public static final int layout_table_name;
    public static final int layout_textSize;
    public static final int layout_three = 2131368115;
    public static final int layout_time;
    public static final int layout_tip = 2131368117;
    public static final int layout_tip_add;
    public static final int layout_tip_bid;
    public static final int layout_tip_bp;
    public static final int layout_tip_buy;
    public static final int layout_tip_buy1;
    public static final int layout_tip_buyprice;
    public static final int layout_tip_newPrice;
    public static final int layout_tip_newYTM;
    public static final int layout_tip_ofr;
    public static final int layout_tip_sell;
    public static final int layout_tip_sell1;
    public static final int layout_tip_sellprice;
    public static final int layout_tips = 2131368130;
    public static final int layout_title;
    /**
     * layout_title0 is a literal constant, but layout_title1 just below has no initialiser. The
     * titleN constants therefore cannot all be listed together as switch case labels.
     */
    public static final int layout_title0 = 2131368132;
    public static final int layout_title1;
    public static final int layout_title10 = 2131368134;
    public static final int layout_title11 = 2131368135;
    public static final int layout_title12 = 2131368136;
    public static final int layout_title13 = 2131368137;
    public static final int layout_title14 = 2131368138;
    public static final int layout_title15 = 2131368139;
    /**
     * layout_title151 holds 2131368140, between layout_title15 at 2131368139 and layout_title16 at
     * 2131368141. So from layout_title16 on, each constant sits one above where its suffix alone
     * would put it. As with layoutN, the suffix gives no arithmetic route to the id.
     */
    public static final int layout_title151 = 2131368140;
    public static final int layout_title16 = 2131368141;
    public static final int layout_title17 = 2131368142;
    public static final int layout_title2 = 2131368143;
    public static final int layout_title3 = 2131368144;
    public static final int layout_title4 = 2131368145;
    public static final int layout_title5 = 2131368146;
    public static final int layout_title6 = 2131368147;
    public static final int layout_title7 = 2131368148;
    public static final int layout_title8 = 2131368149;
    public static final int layout_title9 = 2131368150;
    public static final int layout_title_2 = 2131368151;
    public static final int layout_title_4 = 2131368152;
    public static final int layout_title_bar = 2131368153;
    public static final int layout_title_bg1 = 2131368154;
    public static final int layout_title_header = 2131368155;
    public static final int layout_title_ten1 = 2131368156;
    public static final int layout_titles = 2131368157;
    public static final int layout_titleview;
    public static final int layout_top = 2131368159;
    public static final int layout_top_bond = 2131368160;
    public static final int layout_top_bond_quote_type = 2131368161;
    public static final int layout_top_bond_type = 2131368162;
    public static final int layout_top_day_10_20 = 2131368163;
    public static final int layout_top_day_60_120 = 2131368164;
    public static final int layout_top_title = 2131368165;
    public static final int layout_topdetail = 2131368166;
    public static final int layout_trade_detail_titles = 2131368167;
    public static final int layout_trade_empty = 2131368168;
    public static final int layout_treemap;
    public static final int layout_treemap_1;
    public static final int layout_treemap_2;
    public static final int layout_treemap_bottom = 2131368172;
    public static final int layout_treemap_top = 2131368173;
    public static final int layout_trend;
    public static final int layout_type = 2131368175;
    public static final int layout_type_choose = 2131368176;
    public static final int layout_unavailable = 2131368177;
    public static final int layout_unit = 2131368178;
    public static final int layout_upload_card;
    public static final int layout_userIcon = 2131368180;
    public static final int layout_username = 2131368181;
    public static final int layout_valuation_detail = 2131368182;
    public static final int layout_valuation_titles = 2131368183;
    public static final int layout_valuation_titles_cnbd_csi = 2131368184;
    public static final int layout_value;
    public static final int layout_value_column;
    public static final int layout_video_tips = 2131368188;
    public static final int layout_web = 2131368189;
    public static final int layout_webview = 2131368190;
}
