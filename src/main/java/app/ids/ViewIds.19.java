package app.ids;

/**
 * Static view-id constants.
 */
public final class ViewIds {
    /**
     * Fields declared with an initializer are constant variables. javac copies their number into
     * every class that reads them, so changing one value also means rebuilding those readers.
     * Fields declared without one, like this, are not constants in that sense. They cannot appear
     * as a switch case label, and readers fetch them from this class at run time.
     */
    public static final int rv_calendar_today;
    public static final int rv_calendar_tomorrow;
    /**
     * The assigned numbers are all distinct and mostly rise by one per declaration, for example
     * rv_cbq_matrix 2131371464, rv_content 2131371466 and rv_daily_price 2131371468. Code that
     * tells views apart by id depends on no two fields sharing a value. A repeated value would
     * also make two case labels in one switch fail to compile.
     */
    public static final int rv_cbq_matrix = 2131371464;
    public static final int rv_company;
    public static final int rv_content = 2131371466;
    public static final int rv_country;
    public static final int rv_daily_price = 2131371468;
    public static final int rv_daily_trade = 2131371469;
    public static final int rv_detail = 2131371470;
    public static final int rv_diagram = 2131371471;
    public static final int rv_expand = 2131371472;
    public static final int rv_filter_option = 2131371473;
    public static final int rv_filter_title = 2131371474;
    public static final int rv_fund;
    public static final int rv_fund_choose = 2131371476;
    public static final int rv_fund_manager = 2131371477;
    public static final int rv_h4_leaf;
    public static final int rv_hold_fund_data = 2131371479;
    public static final int rv_hold_fund_name = 2131371480;
    public static final int rv_holding_one;
    public static final int rv_holding_two;
    public static final int rv_index;
    public static final int rv_index_institute_fund_style_size;
    public static final int rv_indicators_list = 2131371485;
    public static final int rv_item = 2131371486;
    public static final int rv_limit_up_sentiment;
    public static final int rv_list = 2131371488;
    public static final int rv_managers;
    public static final int rv_menu = 2131371490;
    public static final int rv_month = 2131371491;
    public static final int rv_more;
    public static final int rv_one_filter;
    public static final int rv_options;
    public static final int rv_picker = 2131371495;
    public static final int rv_ranking = 2131371496;
    public static final int rv_reward_record = 2131371497;
    public static final int rv_segment_explain = 2131371498;
    public static final int rv_selected;
    public static final int rv_selected_bond = 2131371500;
    public static final int rv_server_addresses = 2131371501;
    public static final int rv_short_elf;
    public static final int rv_stock;
    public static final int rv_summary = 2131371504;
    public static final int rv_tabs = 2131371505;
    public static final int rv_tag;
    public static final int rv_trade = 2131371507;
    public static final int rv_two_filter;
    public static final int rv_valuation = 2131371509;
    public static final int rv_wui_drag_view = 2131371510;
    public static final int rv_year = 2131371511;
    public static final int sLayout_content;
    public static final int sLine = 2131371513;
    public static final int safeKeyboardLetter;
    public static final int safe_verify_tips = 2131371515;
    public static final int salary = 2131371516;
    public static final int salary_date_tab = 2131371517;
    public static final int salary_list_view = 2131371518;
    public static final int salary_share_holding_choose = 2131371519;
    public static final int salary_share_holding_choose_title = 2131371520;
    public static final int salary_share_holding_duty = 2131371521;
    public static final int salary_share_holding_market_rate = 2131371522;
    public static final int salary_share_holding_market_value = 2131371523;
    public static final int salary_share_holding_name = 2131371524;
    public static final int salary_share_holding_salary_rate = 2131371525;
    public static final int salary_share_holding_salary_value = 2131371526;
    public static final int salary_shareholding_arrow = 2131371527;
    public static final int salary_value = 2131371528;
    public static final int salary_wan = 2131371529;
    public static final int sale_title = 2131371530;
    public static final int same_class_list_view = 2131371531;
    public static final int same_manger_list_view = 2131371532;
    public static final int same_total_value = 2131371533;
    public static final int sans = 2131371534;
    public static final int sat = 2131371535;
    public static final int saturday = 2131371536;
    public static final int save;
    public static final int save1 = 2131371538;
    public static final int saveForOne;
    public static final int saveForTwo;
    public static final int save_btn = 2131371541;
    public static final int save_button = 2131371542;
    public static final int save_iv = 2131371543;
    public static final int save_non_transition_alpha = 2131371544;
    public static final int save_overlay_view = 2131371545;
    public static final int save_text = 2131371546;
    public static final int sawtooth = 2131371547;
    public static final int say_content_id;
    public static final int sc_issue = 2131371549;
    public static final int scale = 2131371550;
    public static final int scale_change_divider = 2131371551;
    public static final int scale_change_view = 2131371552;
    public static final int scale_listView;
    public static final int scale_rank;
    public static final int scale_vane_view = 2131371555;
    public static final int scale_yi;
    /**
     * scanLayout (2131371557) and scan_layout (2131371559) are separate fields with separate
     * numbers. Names that differ only in case or underscores are not interchangeable here.
     */
    public static final int scanLayout = 2131371557;
    public static final int scan_error_img;
    public static final int scan_layout = 2131371559;
    public static final int scan_parent_view = 2131371560;
    public static final int scan_result_recycleView;
    public static final int scan_text_id = 2131371562;
    public static final int scan_title = 2131371563;
    public static final int scan_title_landscape = 2131371564;
    public static final int scan_title_layout = 2131371565;
    public static final int scan_window = 2131371566;
    public static final int scaning_tv;
    public static final int scankit_back_img_in_land = 2131371568;
    public static final int scankit_decode = 2131371569;
    public static final int scankit_decode_failed = 2131371570;
    public static final int scankit_decode_succeeded = 2131371571;
    public static final int scankit_img_btn_in_land = 2131371572;
    public static final int scankit_launch_product_query = 2131371573;
    public static final int scankit_quit = 2131371574;
    public static final int scankit_restart_preview = 2131371575;
    public static final int scankit_return_scan_result = 2131371576;
    public static final int scankit_title_frame = 2131371577;
    public static final int scankit_title_scan_land = 2131371578;
    public static final int scankit_title_scan_land_level_two = 2131371579;
    public static final int scenario = 2131371580;
    public static final int scenarioListView = 2131371581;
    public static final int scenarioTitleView = 2131371582;
    public static final int scenarioTrendView = 2131371583;
    public static final int schedule_container = 2131371584;
    public static final int schedule_content = 2131371585;
    public static final int schedule_divider;
    public static final int schedule_group_iv = 2131371587;
    public static final int schedule_icon;
    public static final int schedule_list;
    public static final int schedule_name = 2131371590;
    public static final int schedules = 2131371591;
    public static final int screen = 2131371592;
    public static final int screenDisplay;
    public static final int screen_title = 2131371594;
    public static final int scroll = 2131371595;
    public static final int scroll0 = 2131371596;
    public static final int scroll1;
    /**
     * scrollBar is 2131371598 while scrollbar further down is 2131371641. Picking the wrong
     * spelling gives a different id with no compile error.
     */
    public static final int scrollBar = 2131371598;
    public static final int scrollContent = 2131371599;
    public static final int scrollHeader;
    public static final int scrollIndicatorDown = 2131371601;
    public static final int scrollIndicatorUp = 2131371602;
    public static final int scrollItemsView;
    public static final int scrollLayout = 2131371604;
    public static final int scrollStockTabView = 2131371605;
    public static final int scrollTab;
    public static final int scrollTabBar = 2131371607;
    public static final int scrollTabBottomView;
    public static final int scrollTabCurrency = 2131371609;
    public static final int scrollTabView;
    public static final int scrollTabView_between = 2131371611;
    public static final int scrollTabView_blank_id;
    public static final int scrollTabView_bottom = 2131371613;
    public static final int scrollTabView_trade = 2131371614;
    public static final int scrollTitleBar;
    public static final int scrollView;
    public static final int scrollViewForManager = 2131371617;
    public static final int scrollView_left = 2131371618;
    public static final int scrollView_left_title = 2131371619;
    public static final int scrollView_left_top = 2131371620;
    public static final int scrollView_listview = 2131371621;
    public static final int scrollView_right = 2131371622;
    public static final int scrollView_right_bond = 2131371623;
    public static final int scrollView_right_fund = 2131371624;
    public static final int scrollView_right_title = 2131371625;
    public static final int scrollView_right_title_bond = 2131371626;
    public static final int scrollView_right_title_fund = 2131371627;
    public static final int scrollView_right_top = 2131371628;
    public static final int scrollView_title = 2131371629;
    public static final int scroll_body = 2131371630;
    public static final int scroll_body_content = 2131371631;
    public static final int scroll_container;
    public static final int scroll_filters = 2131371633;
    public static final int scroll_layout;
    public static final int scroll_tab = 2131371635;
    public static final int scroll_tab_view;
    public static final int scroll_title_bar;
    public static final int scroll_titles = 2131371638;
    public static final int scroll_view;
    public static final int scrollable = 2131371640;
    public static final int scrollbar = 2131371641;
    public static final int scrolled_layout = 2131371642;
    public static final int scrollview;
    public static final int seal_company_name = 2131371644;
    public static final int search;
    public static final int searchBar;
    public static final int searchContainer;
    public static final int searchCount = 2131371648;
    public static final int searchEditText = 2131371649;
    /**
     * searchEt (2131371650) and search_et (2131371681) name different ids even though they differ
     * only by case and an underscore.
     */
    public static final int searchEt = 2131371650;
    public static final int searchField = 2131371651;
    public static final int searchImage = 2131371652;
    public static final int searchLayout;
    public static final int searchListView;
    public static final int searchText = 2131371655;
    public static final int searchType = 2131371656;
    public static final int search_all_app_bar = 2131371657;
    public static final int search_an_id = 2131371658;
    public static final int search_back = 2131371659;
    public static final int search_badge = 2131371660;
    public static final int search_bar;
    public static final int search_bg = 2131371662;
    public static final int search_book_contents_failed = 2131371663;
    public static final int search_book_contents_succeeded = 2131371664;
    public static final int search_bottom_container = 2131371665;
    public static final int search_btn;
    public static final int search_button = 2131371667;
    public static final int search_category_group = 2131371668;
    public static final int search_clear = 2131371669;
    public static final int search_close = 2131371670;
    public static final int search_close_btn = 2131371671;
    public static final int search_column_summary = 2131371672;
    public static final int search_contain;
    public static final int search_contain_tag;
    public static final int search_content;
    public static final int search_content_id;
    public static final int search_edit;
    public static final int search_edit_frame = 2131371678;
    public static final int search_edit_view;
    public static final int search_empty = 2131371680;
    public static final int search_et = 2131371681;
    public static final int search_go_btn = 2131371682;
    public static final int search_history_list;
    public static final int search_icon;
    public static final int search_img;
    public static final int search_input = 2131371687;
    public static final int search_institution_summary = 2131371688;
    public static final int search_item_layout_id;
    public static final int search_iv = 2131371690;
    public static final int search_layout;
    public static final int search_live_container = 2131371692;
    public static final int search_live_list = 2131371693;
    public static final int search_mag_icon = 2131371694;
    public static final int search_matter;
    public static final int search_more_layout;
    public static final int search_more_tv;
    public static final int search_often_indi_listview_id;
    public static final int search_parent = 2131371699;
    public static final int search_plate = 2131371700;
    public static final int search_res_body;
    public static final int search_result;
    public static final int search_result_data;
    public static final int search_result_fragment = 2131371704;
    public static final int search_result_list;
    public static final int search_result_root_pager = 2131371706;
    public static final int search_result_root_tabs = 2131371707;
    public static final int search_result_top = 2131371708;
    public static final int search_selected_bg = 2131371709;
    public static final int search_speaker_summary = 2131371710;
    public static final int search_src_text = 2131371711;
    public static final int search_text = 2131371712;
    public static final int search_tip_one;
    public static final int search_tv;
    public static final int search_txt;
    public static final int search_type_filter = 2131371716;
    public static final int search_user_tip = 2131371717;
    public static final int search_voice_btn = 2131371718;
    /**
     * No field here holds 2131371719 or 2131371720. The sequence jumps from search_voice_btn at
     * 2131371718 to season1 at 2131371721, so looking up either skipped value finds no name in
     * this class.
     */
    public static final int season1 = 2131371721;
    public static final int season_view;
    public static final int seat_filter = 2131371723;
    public static final int second;
    public static final int second_board_layout = 2131371725;
    public static final int second_board_line = 2131371726;
    public static final int second_btn_1;
    public static final int second_btn_2;
    public static final int second_btn_3;
    public static final int second_btn_4;
    public static final int second_center_view = 2131371731;
    public static final int second_content_container = 2131371732;
    public static final int second_data_lly = 2131371733;
    public static final int second_detail_data = 2131371734;
    public static final int second_f5_dividend_plan = 2131371735;
    public static final int second_f5_dividend_plan_tv = 2131371736;
    public static final int second_f5_dividends_object_tv = 2131371737;
    public static final int second_f5_ex_rights_ex_dividend_date_tv = 2131371738;
    public static final int second_f5_record_date_tv = 2131371739;
    public static final int second_f5_report_date_tv = 2131371740;
    public static final int second_f5_total_dividend_the_year_tv = 2131371741;
    public static final int second_floor_content;
    public static final int second_layout_value_column = 2131371743;
    public static final int second_num;
    public static final int second_part = 2131371745;
    public static final int second_rag;
    public static final int second_tabView;
    /**
     * second_tab_view (2131371748) and second_tabview (2131371749) are adjacent but distinct, and
     * second_tabView above is a third field. All three spellings must be kept apart.
     */
    public static final int second_tab_view = 2131371748;
    public static final int second_tabview = 2131371749;
    public static final int second_title;
    public static final int second_tv;
    public static final int secretary_textView = 2131371752;
    public static final int secretary_textView_value = 2131371753;
    public static final int section_hint = 2131371754;
    public static final int section_listview;
    public static final int section_name;
    public static final int section_title = 2131371757;
    public static final int sectorTop = 2131371758;
    public static final int sector_breakdown_view;
    public static final int sector_name;
    public static final int securitiesSellVolume;
    public static final int securitiesSellVolumeValue;
    public static final int security_root;
    public static final int see_bulletin_filter = 2131371764;
    public static final int see_heavy_detail = 2131371765;
    public static final int see_more_ll = 2131371766;
    /**
     * seekBar (2131371767) and seekbar below are different fields. Only the camel-case one has its
     * number assigned here.
     */
    public static final int seekBar = 2131371767;
    public static final int seekBarTextView = 2131371768;
    public static final int seekBar_layout;
    public static final int seekbar;
    public static final int seekbar1;
    public static final int seekbar_detail = 2131371772;
    public static final int seekbar_news;
    public static final int segmentSalesView = 2131371774;
    public static final int segment_area_layout = 2131371775;
    public static final int sel_imageview;
    /**
     * The company and plain ids alternate, so select1_id is 2131371778 and select2_id is
     * 2131371780. The difference is 2, not 1, and the n-th select id cannot be found by adding n
     * to select1_id.
     */
    public static final int select1_company_id = 2131371777;
    public static final int select1_id = 2131371778;
    public static final int select2_company_id = 2131371779;
    public static final int select2_id = 2131371780;
    public static final int select3_company_id = 2131371781;
    public static final int select3_id = 2131371782;
    public static final int selectLayout = 2131371783;
    public static final int selectLineView;
    public static final int selectScrollTabView;
    public static final int select_bar = 2131371786;
    public static final int select_benchmark;
    public static final int select_btn;
    public static final int select_child = 2131371789;
    public static final int select_chinese_keyboard = 2131371790;
    public static final int select_code;
    public static final int select_compare_type = 2131371792;
    public static final int select_count = 2131371793;
    public static final int select_currency = 2131371794;
    public static final int select_date_view;
    public static final int select_dialog_listview = 2131371796;
    public static final int select_event = 2131371797;
    public static final int select_from_phone = 2131371798;
    public static final int select_from_phone_btn = 2131371799;
    public static final int select_from_phone_group = 2131371800;
    public static final int select_ib = 2131371801;
    public static final int select_industry = 2131371802;
    public static final int select_iv = 2131371803;
    public static final int select_keyboard = 2131371804;
    public static final int select_market = 2131371805;
    public static final int select_name;
    public static final int select_none = 2131371807;
    public static final int select_number_keyBoard = 2131371808;
    public static final int select_pos = 2131371809;
    public static final int select_sort_rule = 2131371810;
    public static final int select_tab;
    public static final int select_the_other_button = 2131371812;
    public static final int select_this = 2131371813;
    public static final int select_type = 2131371814;
    public static final int select_unit = 2131371815;
    public static final int select_way = 2131371816;
    public static final int select_way_name;
    public static final int select_words_keyBoard = 2131371818;
    public static final int selected = 2131371819;
    public static final int selected_bg = 2131371820;
    public static final int selected_count;
    public static final int selected_img;
    public static final int selected_items_view;
    public static final int selected_lab;
    public static final int selected_num_tv = 2131371825;
    public static final int selected_text = 2131371826;
    public static final int selected_tip = 2131371827;
    public static final int selected_tip_line = 2131371828;
    public static final int selection_type = 2131371829;
    public static final int selector = 2131371830;
    public static final int selector_after_restoration = 2131371831;
    public static final int selector_before_restoration = 2131371832;
    public static final int selector_bid_keep_close = 2131371833;
    public static final int selector_bid_keep_open = 2131371834;
    public static final int selector_bid_smart_display = 2131371835;
    public static final int selector_common_coordinate = 2131371836;
    public static final int selector_kline_hollow = 2131371837;
    public static final int selector_kline_solid = 2131371838;
    public static final int selector_local_trade_time = 2131371839;
    public static final int selector_logarithmic_coordinate = 2131371840;
    public static final int selector_market_value1 = 2131371841;
    public static final int selector_market_value2 = 2131371842;
    public static final int selector_no_restoration = 2131371843;
    public static final int selector_not_restoration = 2131371844;
    public static final int selector_stock_add = 2131371845;
    public static final int selector_stock_not_add = 2131371846;
    public static final int selector_trade_time = 2131371847;
    public static final int self_new_info_auto;
    public static final int self_new_info_close;
    public static final int self_new_info_open;
    public static final int self_new_info_switch;
    public static final int self_sharer_tips = 2131371852;
    public static final int self_stock = 2131371853;
    public static final int self_stock_dialog_id = 2131371854;
    public static final int self_stock_icon_id;
    public static final int sell = 2131371856;
    public static final int sellCount;
    public static final int sellPrice = 2131371858;
    public static final int sellPriceTitle = 2131371859;
    public static final int sell_A_capital_value = 2131371860;
    public static final int sell_A_capital_value_iv = 2131371861;
    public static final int sell_A_capital_value_percent = 2131371862;
    public static final int sell_A_capital_value_percent_iv = 2131371863;
    public static final int sell_B_capital_value = 2131371864;
    public static final int sell_B_capital_value_iv = 2131371865;
    public static final int sell_B_capital_value_percent = 2131371866;
    public static final int sell_B_capital_value_percent_iv = 2131371867;
    public static final int sell_accrued_interest = 2131371868;
    public static final int sell_balance_date = 2131371869;
    public static final int sell_balance_date_edit = 2131371870;
    public static final int sell_balance_value = 2131371871;
    public static final int sell_buy_title = 2131371872;
    public static final int sell_chart = 2131371873;
    public static final int sell_dirty_price = 2131371874;
    public static final int sell_dirty_price_edit = 2131371875;
    public static final int sell_einner_tag_id;
    public static final int sell_layout = 2131371877;
    public static final int sell_layout_id = 2131371878;
    public static final int sell_listview;
    public static final int sell_mess_layout = 2131371880;
    public static final int sell_net_price = 2131371881;
    public static final int sell_net_price_edit = 2131371882;
    public static final int sell_num_des_100;
    public static final int sell_num_des_1000;
    public static final int sell_num_des_500;
    public static final int sell_num_layout;
    /**
     * These numbers follow the names' text order, not the quantity in the name. sell_num_text_100
     * is 2131371887, _1000 is 2131371888 and _500 is 2131371889. Comparing these ids therefore
     * says nothing about 100 < 500 < 1000.
     */
    public static final int sell_num_text_100 = 2131371887;
    public static final int sell_num_text_1000 = 2131371888;
    public static final int sell_num_text_500 = 2131371889;
    public static final int sell_original_total_price_value = 2131371890;
    public static final int sell_rate_contain = 2131371891;
    public static final int sell_remaining_term = 2131371892;
    public static final int sell_right_yield = 2131371893;
    public static final int sell_right_yield_edit = 2131371894;
    public static final int sell_state = 2131371895;
    public static final int sell_state_contain = 2131371896;
    public static final int sell_state_value = 2131371897;
    /**
     * sell_t_plus_0 (2131371898) and sell_t_plus_1 (2131371899) are consecutive only because their
     * names sort next to each other. Adding a field between them in name order would shift neither
     * value already written here.
     */
    public static final int sell_t_plus_0 = 2131371898;
    public static final int sell_t_plus_1 = 2131371899;
    public static final int sell_top_five = 2131371900;
    public static final int sell_total_price_value = 2131371901;
    public static final int sell_trade_date = 2131371902;
    public static final int sell_trade_date_edit = 2131371903;
    public static final int sell_tv = 2131371904;
    public static final int sell_value_id = 2131371905;
    public static final int sell_volume_tv = 2131371906;
    public static final int sell_ytm = 2131371907;
    public static final int sell_ytm_edit = 2131371908;
    public static final int selling_trendView = 2131371909;
    public static final int sendLayout = 2131371910;
    public static final int send_btn;
    public static final int send_btn2 = 2131371912;
    public static final int send_code_id = 2131371913;
    public static final int send_content_tv = 2131371914;
    public static final int send_ll = 2131371915;
    public static final int send_to = 2131371916;
    public static final int send_tv = 2131371917;
    public static final int sended_text_id = 2131371918;
    public static final int sender_name = 2131371919;
    /**
     * sepLine, sepLine_1 and sepLine_2 run 2131371920 to 2131371922. The unsuffixed name takes the
     * lowest number, so sepLine_1 is sepLine + 1 here, not sepLine itself.
     */
    public static final int sepLine = 2131371920;
    public static final int sepLine_1 = 2131371921;
    public static final int sepLine_2 = 2131371922;
    public static final int separator_view = 2131371923;
    public static final int sequence_label = 2131371924;
    public static final int serif = 2131371925;
    public static final int served_company_number;
    public static final int server_info;
    public static final int server_info_textview;
    public static final int server_type;
    public static final int service;
    public static final int service_privacy_contain = 2131371931;
    public static final int service_rate_contain = 2131371932;
    public static final int service_rate_value = 2131371933;
    public static final int services;
    public static final int setTopButton;
    public static final int setTopButton_layout;
    public static final int setting;
    public static final int settingScroll = 2131371938;
    public static final int settingView = 2131371939;
    public static final int setting_exchange = 2131371940;
    public static final int setting_kdj = 2131371941;
    public static final int setting_list;
    public static final int setting_macd = 2131371943;
    public static final int setting_mute;
    public static final int setting_mute_contain = 2131371945;
    public static final int setting_now = 2131371946;
    public static final int setting_rsi = 2131371947;
    public static final int setting_upgreen = 2131371948;
    public static final int settings = 2131371949;
    public static final int settings_left_textView = 2131371950;
    public static final int settlement_speed = 2131371951;
    public static final int setusericonview_cancelButton = 2131371952;
    public static final int setusericonview_contentMainView = 2131371953;
    public static final int setusericonview_main = 2131371954;
    public static final int setusericonview_outView = 2131371955;
    public static final int setusericonview_selectPhotoButton = 2131371956;
    public static final int setusericonview_takePhotoButton = 2131371957;
    public static final int seven = 2131371958;
    /**
     * 2131371959 belongs to no field here. seven ends at 2131371958 and sex starts at 2131371960.
     */
    public static final int sex = 2131371960;
    public static final int sex_title = 2131371961;
    public static final int sex_value;
    public static final int sfc_textView = 2131371963;
    public static final int sfc_textView_value = 2131371964;
    public static final int sforecast_text = 2131371965;
    public static final int sg_histogram_view = 2131371966;
    public static final int sh3 = 2131371967;
    public static final int sh5 = 2131371968;
    /**
     * shInfoView0 to shInfoView2 are consecutive (2131371969, 2131371970, 2131371971). The same
     * does not hold for the select*_id or sell_num_text_* groups above.
     */
    public static final int shInfoView0 = 2131371969;
    public static final int shInfoView1 = 2131371970;
    public static final int shInfoView2 = 2131371971;
    public static final int sh_change;
    public static final int sh_change_range;
    public static final int sh_layout;
    public static final int sh_name;
    public static final int sh_price;
    public static final int sh_title_id;
    public static final int sh_value_id;
    public static final int shade;
    public static final int shape_id = 2131371980;
    public static final int share;
    public static final int share1 = 2131371982;
    public static final int shareBonus = 2131371983;
    public static final int shareForOne;
    public static final int shareForTwo;
    /**
     * shareHolderHorizontalScrollListView, shareHolderTitleView and shareHolderView are distinct
     * ids (2131371986 to 2131371988). The share_holder fields below are separate names from these.
     */
    public static final int shareHolderHorizontalScrollListView = 2131371986;
    public static final int shareHolderTitleView = 2131371987;
    public static final int shareHolderView = 2131371988;
    public static final int shareLayout;
    public static final int sharePledge = 2131371990;
    public static final int share_action_layout = 2131371991;
    public static final int share_area = 2131371992;
    public static final int share_block;
    public static final int share_btn;
    public static final int share_cancel = 2131371995;
    public static final int share_card_title = 2131371996;
    public static final int share_copy = 2131371997;
    public static final int share_count = 2131371998;
    public static final int share_friends = 2131371999;
    public static final int share_holder;
    public static final int share_holder_title;
    public static final int share_holdings;
    public static final int share_id;
    public static final int share_image;
    public static final int share_image_content = 2131372005;
    public static final int share_label = 2131372006;
}
