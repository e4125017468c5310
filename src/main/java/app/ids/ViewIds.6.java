package app.ids;

/**
 * Holds int view ids as public static final fields of a final class. Each field given a literal
 * value is a compile-time constant, so javac copies the number into every class that reads it. A
 * changed value therefore reaches other classes only once they are recompiled. Such fields can
 * also serve as switch case labels.
 */
public final class ViewIds {
    /**
     * Fields follow ordinal name order, comparing character codes, and the literal values rise
     * strictly with that order. Uppercase letters and digits sort before '_', which sorts before
     * lowercase letters. Because the values strictly rise, no two literal values here are equal.
     */
    public static final int direction = 2131364477;
    public static final int directionImage = 2131364478;
    public static final int directorate_detail_top = 2131364479;
    public static final int directorate_title_id = 2131364480;
    public static final int dirty_price = 2131364481;
    public static final int dirty_price_value = 2131364482;
    /**
     * disableHome comes before disable_cover because 'H' sorts before '_'. Their values are
     * 2131364483 and 2131364486, a step of 3, not 1.
     */
    public static final int disableHome = 2131364483;
    public static final int disable_cover = 2131364486;
    public static final int disabled = 2131364487;
    public static final int disagree = 2131364488;
    public static final int disclaimer = 2131364489;
    public static final int disclaimer_text = 2131364490;
    /**
     * Values are not contiguous: disclaimer_text is 2131364490 and disjoint is 2131364495. A value
     * cannot be found by adding one to its neighbour; read it from its own field.
     */
    public static final int disjoint = 2131364495;
    public static final int disk_add_folder;
    public static final int disk_add_input;
    public static final int disk_capacity;
    public static final int disk_capacity_root = 2131364499;
    public static final int disk_container;
    public static final int disk_document_areaspace = 2131364501;
    public static final int disk_document_icon;
    public static final int disk_document_name;
    public static final int disk_document_select;
    public static final int disk_document_tips;
    public static final int disk_down_up;
    public static final int disk_edit;
    public static final int disk_edit_cancel;
    public static final int disk_edit_delete;
    public static final int disk_edit_move;
    public static final int disk_edit_rename;
    public static final int disk_edit_root;
    public static final int disk_edit_share;
    public static final int disk_expands_list;
    public static final int disk_expands_refresh = 2131364515;
    public static final int disk_folder_icon;
    public static final int disk_folder_name;
    public static final int disk_folder_select;
    public static final int disk_folder_time;
    public static final int disk_group = 2131364520;
    public static final int disk_line = 2131364521;
    public static final int disk_list;
    public static final int disk_list_error;
    public static final int disk_move_cancel;
    public static final int disk_move_eror;
    public static final int disk_move_icon;
    public static final int disk_move_list;
    public static final int disk_move_pos;
    public static final int disk_move_tips = 2131364529;
    public static final int disk_move_top_items;
    public static final int disk_recovery;
    public static final int disk_root = 2131364532;
    public static final int disk_sort;
    public static final int disk_space = 2131364534;
    public static final int disk_tips_neg;
    public static final int disk_tips_point;
    public static final int disk_tips_pos;
    public static final int disk_top_bar;
    public static final int disk_upload;
    public static final int disk_upload_count;
    public static final int disk_upload_tips_group;
    public static final int display_image = 2131364542;
    public static final int display_image_container = 2131364543;
    public static final int display_setting;
    public static final int distribution_filter_view = 2131364545;
    public static final int div = 2131364546;
    public static final int div_bottom_long = 2131364547;
    public static final int div_bottom_short = 2131364548;
    public static final int div_h = 2131364549;
    public static final int div_line = 2131364550;
    public static final int div_line1 = 2131364551;
    public static final int div_line_bottom = 2131364552;
    public static final int div_line_top = 2131364553;
    public static final int div_top_long = 2131364554;
    public static final int div_v = 2131364555;
    /**
     * divideLine (2131364556) and divide_line (2131364557) are two separate ids despite the
     * similar names. Code that looks up one will not match a view tagged with the other.
     */
    public static final int divideLine = 2131364556;
    public static final int divide_line = 2131364557;
    public static final int divide_view_1;
    public static final int divide_view_10 = 2131364559;
    public static final int divide_view_11 = 2131364560;
    public static final int divide_view_12 = 2131364561;
    public static final int divide_view_13 = 2131364562;
    public static final int divide_view_2;
    public static final int divide_view_3;
    public static final int divide_view_4;
    public static final int divide_view_5;
    public static final int divide_view_6;
    public static final int divide_view_7;
    public static final int divide_view_8 = 2131364569;
    public static final int divide_view_9;
    public static final int dividendNumber = 2131364571;
    public static final int dividendView = 2131364572;
    public static final int dividend_container = 2131364573;
    public static final int dividend_content = 2131364574;
    public static final int dividend_financing_ratio_rank_tv = 2131364575;
    public static final int dividend_financing_ratio_tv = 2131364576;
    public static final int dividend_payout_ratio_rank_tv = 2131364577;
    public static final int dividend_payout_ratio_tv = 2131364578;
    public static final int dividend_time = 2131364579;
    public static final int dividend_times_layout = 2131364580;
    public static final int dividend_times_tv = 2131364581;
    public static final int divider;
    public static final int divider0;
    public static final int divider1;
    public static final int divider2 = 2131364585;
    /**
     * dividerLine (2131364586) is a different id from divider_line (2131364589) and from
     * divide_line above. Renaming one to match another changes which number callers compile in.
     */
    public static final int dividerLine = 2131364586;
    public static final int divider_bottom = 2131364587;
    public static final int divider_high;
    public static final int divider_line = 2131364589;
    public static final int divider_low;
    public static final int divider_spread = 2131364591;
    public static final int divider_top = 2131364592;
    public static final int divider_view = 2131364593;
    public static final int dividerline;
    public static final int diy_navigation_layout;
    public static final int diy_title_view;
    public static final int dkdb_layout = 2131364597;
    public static final int do_btn = 2131364599;
    public static final int do_like_view = 2131364600;
    public static final int do_share_view = 2131364601;
    public static final int doc_content = 2131364602;
    public static final int doc_img = 2131364603;
    public static final int doc_label = 2131364604;
    public static final int doc_management = 2131364605;
    public static final int doc_name = 2131364606;
    public static final int doc_page_num = 2131364607;
    public static final int doc_style_setting = 2131364608;
    public static final int doc_title;
    public static final int doc_type_area = 2131364610;
    public static final int doc_type_ll = 2131364611;
    public static final int docs_layout = 2131364612;
    public static final int document = 2131364613;
    public static final int document_full_screen = 2131364614;
    public static final int document_land_container = 2131364615;
    public static final int document_list = 2131364616;
    public static final int document_name = 2131364617;
    public static final int done = 2131364618;
    public static final int done_view;
    public static final int done_view_top;
    public static final int dot;
    public static final int dot_bottom = 2131364622;
    public static final int dot_top = 2131364623;
    public static final int downTextView = 2131364624;
    public static final int downUpIcon = 2131364625;
    public static final int downUpText = 2131364626;
    public static final int down_arrow_icon = 2131364627;
    public static final int down_com = 2131364628;
    public static final int down_count;
    public static final int down_img = 2131364630;
    public static final int down_name;
    public static final int down_risk = 2131364632;
    public static final int down_total_value = 2131364633;
    public static final int download;
    public static final int download_flag = 2131364635;
    public static final int download_group;
    public static final int download_progress_tv;
    /**
     * The drag names with a capital letter (dragDown through dragUp, 2131364639 to 2131364644)
     * sort and number before drag_area at 2131364645, since uppercase sorts before '_'.
     */
    public static final int dragDown = 2131364639;
    public static final int dragEnd = 2131364640;
    public static final int dragLeft = 2131364641;
    public static final int dragRight = 2131364642;
    public static final int dragStart = 2131364643;
    public static final int dragUp = 2131364644;
    public static final int drag_area = 2131364645;
    public static final int drag_grid_item_text = 2131364646;
    public static final int drag_handle;
    public static final int drag_item_text;
    /**
     * draggable (2131364649) and dragon_buy_container (2131364651) differ by 2, leaving a gap
     * between them. 'g' sorts before 'o', so draggable comes first.
     */
    public static final int draggable = 2131364649;
    public static final int dragon_buy_container = 2131364651;
    public static final int dragon_container = 2131364652;
    public static final int dragon_item_buy_sale = 2131364653;
    public static final int dragon_item_name = 2131364654;
    public static final int dragon_item_rate = 2131364655;
    public static final int dragon_item_value = 2131364656;
    public static final int dragon_list = 2131364657;
    public static final int dragon_sale_out_list = 2131364658;
    public static final int dragon_sell_container = 2131364659;
    public static final int dragon_text = 2131364660;
    public static final int draw_board_btn_add_channel = 2131364661;
    public static final int draw_board_btn_add_hori = 2131364662;
    public static final int draw_board_btn_add_poly = 2131364663;
    public static final int draw_board_btn_add_trend = 2131364664;
    public static final int draw_board_btn_cancel_poly = 2131364665;
    public static final int draw_board_btn_clear_hori = 2131364666;
    public static final int draw_board_btn_complete_poly = 2131364667;
    public static final int draw_board_db_view = 2131364668;
    public static final int draw_board_delete_layout = 2131364669;
    public static final int draw_board_drawing_config_layout = 2131364670;
    public static final int draw_board_drawing_config_rv_color = 2131364671;
    public static final int draw_board_drawing_config_rv_dash = 2131364672;
    public static final int draw_board_drawing_config_rv_mode = 2131364673;
    public static final int draw_board_drawing_config_rv_thick = 2131364674;
    public static final int draw_board_poly_line_layout = 2131364675;
    public static final int draw_board_settings_iv_config_tab = 2131364676;
    public static final int draw_board_settings_iv_delete_tab = 2131364677;
    public static final int draw_board_settings_iv_lock_tab = 2131364678;
    public static final int draw_board_settings_iv_shape_tab = 2131364679;
    public static final int draw_board_settings_iv_visibility_tab = 2131364680;
    public static final int draw_board_settings_layout_config = 2131364681;
    public static final int draw_board_settings_layout_tab = 2131364682;
    public static final int draw_board_settings_rv_shape = 2131364683;
    public static final int draw_board_tray_layout_tray = 2131364684;
    public static final int draw_board_tray_test_host = 2131364685;
    public static final int drop_down_bt = 2131364687;
    public static final int drop_menu = 2131364688;
    public static final int dropdown_menu = 2131364689;
    /**
     * dueDate (2131364690) and due_date (2131364691) are distinct ids one apart. Each must be
     * referenced by its own name.
     */
    public static final int dueDate = 2131364690;
    public static final int due_date = 2131364691;
    public static final int dummy1 = 2131364692;
    public static final int dummy2 = 2131364693;
    public static final int duration;
    public static final int duration1;
    public static final int duty = 2131364696;
    public static final int dynamicTimeFilterView = 2131364697;
    public static final int dynamic_data;
    public static final int easeIn = 2131364699;
    public static final int easeInOut = 2131364700;
    public static final int easeOut = 2131364701;
    public static final int easy_alert_dialog_layout = 2131364702;
    public static final int easyup_check;
    public static final int eco_layout;
    public static final int econ_no_data = 2131364705;
    public static final int econ_title = 2131364706;
    public static final int economy_dot;
    public static final int ed_search = 2131364708;
    public static final int ed_value = 2131364709;
    public static final int edbListView;
    public static final int edb_expectations = 2131364711;
    public static final int edb_expectations_value;
    public static final int edb_previous;
    public static final int edb_previous_value;
    public static final int edit;
    public static final int editButton = 2131364716;
    public static final int editSortLayout = 2131364717;
    public static final int editText = 2131364718;
    public static final int editView = 2131364719;
    public static final int edit_BottomBounce;
    public static final int edit_HighFall;
    public static final int edit_Is5MinuteChg;
    public static final int edit_Is5MinuteChgDown;
    public static final int edit_IsDaysChg;
    public static final int edit_IsDaysChgDown;
    public static final int edit_IsDaysWaves;
    public static final int edit_TurnOver;
    public static final int edit_TurnOverRate;
    public static final int edit_Volume;
    public static final int edit_bid;
    public static final int edit_bp;
    public static final int edit_btn;
    public static final int edit_buy;
    public static final int edit_buy1;
    /**
     * Within edit_buy*, the suffix order is "", "1", "YTM", "price", because '1' < 'Y' < 'p' by
     * character code. edit_buyYTM is 2131364735.
     */
    public static final int edit_buyYTM = 2131364735;
    public static final int edit_buyprice;
    public static final int edit_const_ll = 2131364737;
    public static final int edit_entry_id;
    /**
     * edit_gain (2131364739) and edit_group (2131364740) are adjacent values. Their neighbours
     * edit_entry_id and edit_hint_tv carry no literal here.
     */
    public static final int edit_gain = 2131364739;
    public static final int edit_group = 2131364740;
    public static final int edit_hint_tv;
    public static final int edit_hot_search = 2131364742;
    public static final int edit_layout = 2131364743;
    public static final int edit_listview;
    public static final int edit_matchPrice;
    public static final int edit_matchPriceDown;
    public static final int edit_name = 2131364747;
    public static final int edit_netprice = 2131364748;
    public static final int edit_netprice_2 = 2131364749;
    public static final int edit_newPrice;
    public static final int edit_newYTM;
    public static final int edit_ofr;
    public static final int edit_query = 2131364753;
    public static final int edit_sell;
    public static final int edit_sell1;
    /**
     * edit_sellYTM is 2131364756, 21 above edit_buyYTM's 2131364735. The two are unrelated ids,
     * not a buy and sell pair offset by a fixed step.
     */
    public static final int edit_sellYTM = 2131364756;
    public static final int edit_sellprice;
    public static final int edit_text = 2131364758;
    public static final int edit_text_add_tag = 2131364759;
    public static final int edit_tv;
    public static final int edit_yieldrate;
    public static final int editor_manager;
    public static final int education = 2131364763;
    public static final int educationExpainView = 2131364764;
    public static final int educationPieChartView = 2131364765;
    public static final int education_empty = 2131364766;
    public static final int effCode1 = 2131364767;
    public static final int effCode2 = 2131364768;
    public static final int effective = 2131364769;
    public static final int elastic = 2131364770;
    public static final int elfDescription = 2131364771;
    public static final int elfHeaderView = 2131364772;
    public static final int elfMonitor = 2131364773;
    public static final int email;
    public static final int email_code;
    public static final int email_communication;
    public static final int email_image_id;
    public static final int email_layout;
    public static final int email_reminder_switch = 2131364779;
    public static final int email_send_code;
    public static final int email_suffix;
    public static final int email_suffix_error;
    public static final int email_suffix_layout;
    public static final int email_textView = 2131364784;
    public static final int email_textView_value = 2131364785;
    public static final int emoji_menu = 2131364786;
    public static final int empty = 2131364787;
    public static final int emptyLayout = 2131364788;
    public static final int emptyPicker = 2131364789;
    public static final int emptyView;
    public static final int empty_container;
    public static final int empty_debt_pressure = 2131364792;
    public static final int empty_group = 2131364793;
    public static final int empty_id;
    public static final int empty_img = 2131364795;
    public static final int empty_iv = 2131364796;
    public static final int empty_label = 2131364797;
    public static final int empty_layout = 2131364798;
    public static final int empty_outstanding_distribution = 2131364799;
    public static final int empty_region_spread = 2131364800;
    public static final int empty_result_txt = 2131364801;
    public static final int empty_scroll;
    public static final int empty_text = 2131364803;
    public static final int empty_tv = 2131364804;
    public static final int empty_tview = 2131364805;
    public static final int empty_view;
    public static final int empty_view_1;
    public static final int empty_view_2;
    public static final int empty_view_3;
    public static final int empty_view_4;
    public static final int empty_view_parent;
    public static final int empty_view_rly;
    /**
     * emptyleftButton (2131364813) comes after every empty_ field, because '_' sorts before 'l'.
     * emptyLayout (2131364788) and emptyPicker (2131364789) sort before empty_ because their
     * capital letters sort before '_'.
     */
    public static final int emptyleftButton = 2131364813;
    public static final int emptypickerTitleView = 2131364814;
    public static final int emptyrightButton = 2131364815;
    public static final int emptytitleViewLine = 2131364816;
    public static final int enable_activation_test;
    public static final int enable_download_log_path;
    public static final int enable_group_account;
    public static final int enable_ipall_test;
    public static final int enable_ipv4_test;
    public static final int enable_ipv6_test;
    public static final int enable_local_config;
    public static final int enable_log_test;
    public static final int enable_reportbulletlog;
    public static final int enable_service_text = 2131364826;
    public static final int enable_shot;
    public static final int enable_show_all_commponents;
    public static final int enable_show_close_market;
    public static final int enable_show_platform;
    public static final int enable_sky_client2;
    public static final int enable_uetool;
    public static final int encode_failed = 2131364833;
    public static final int encode_succeeded = 2131364834;
    /**
     * end (2131364835), endDate (2131364836) and endHoldingVolume (2131364837) are consecutive.
     * endToStart skips to 2131364839.
     */
    public static final int end = 2131364835;
    public static final int endDate = 2131364836;
    public static final int endHoldingVolume = 2131364837;
    public static final int endToStart = 2131364839;
    public static final int end_content = 2131364840;
    public static final int end_date;
    public static final int end_date_tv;
    public static final int end_day_id = 2131364843;
    public static final int end_month_id = 2131364844;
    public static final int end_padder = 2131364845;
    public static final int end_text_layout = 2131364846;
    public static final int end_time = 2131364847;
    public static final int end_time_layout = 2131364848;
    public static final int end_time_text = 2131364849;
    public static final int end_two_text_layout = 2131364850;
    public static final int end_year_id = 2131364851;
    public static final int enhance_push_layout;
    public static final int enhance_push_radio_cb;
    public static final int enhance_push_tv = 2131364854;
    public static final int enter;
    public static final int enterAlways = 2131364856;
    public static final int enterAlwaysCollapsed = 2131364857;
    public static final int enterprise_detail_layout;
    public static final int entryDate = 2131364859;
    public static final int entry_date = 2131364860;
    public static final int equityStructHKView = 2131364861;
    public static final int equityStructView = 2131364862;
    public static final int equity_struct_a = 2131364863;
    public static final int equity_struct_a_per = 2131364864;
    public static final int equity_struct_all = 2131364865;
    public static final int error = 2131364866;
    public static final int errorTip = 2131364867;
    public static final int errorView = 2131364868;
    public static final int error_group;
    public static final int error_msg;
    public static final int error_tip_layout;
    public static final int error_txt;
    public static final int esg_level_tv;
    public static final int establishDate;
    public static final int establishingDate = 2131364875;
    public static final int establishment_date;
    public static final int establishment_textView = 2131364877;
    public static final int establishment_textView_value = 2131364878;
    /**
     * et (2131364879) precedes etCompanyName (2131364880), because a name sorts before any longer
     * name it is a prefix of.
     */
    public static final int et = 2131364879;
    public static final int etCompanyName = 2131364880;
    public static final int etCompanyNum = 2131364881;
    public static final int etDetails = 2131364882;
    public static final int etEmail = 2131364883;
    public static final int etInAWord = 2131364884;
    public static final int etName = 2131364885;
    public static final int etStockSearchInput = 2131364886;
    public static final int etTitle = 2131364887;
    public static final int et_base_area_search = 2131364888;
    public static final int et_cmd;
    public static final int et_compress;
    public static final int et_email;
    public static final int et_id = 2131364892;
    public static final int et_indicator_value1 = 2131364893;
    public static final int et_indicator_value2 = 2131364894;
    public static final int et_indicator_value3 = 2131364895;
    public static final int et_indicator_value4 = 2131364896;
    public static final int et_input = 2131364897;
    public static final int et_ip;
    public static final int et_keyword;
    public static final int et_mobile = 2131364900;
    public static final int et_name;
    public static final int et_password = 2131364902;
    public static final int et_port;
    public static final int et_search;
    public static final int et_sms_code = 2131364905;
    public static final int et_text = 2131364906;
    public static final int et_width;
    /**
     * etfFundHeaderView (2131364908) comes after all et_ fields, because '_' sorts before 'f'.
     */
    public static final int etfFundHeaderView = 2131364908;
    public static final int etfNum;
    public static final int etfNumChange;
    public static final int etfSize;
    public static final int etfSizeChange;
    public static final int etf_fund_layout = 2131364913;
    public static final int etf_real_time_purchase_redemption_info_view = 2131364914;
    public static final int evening_editview_1 = 2131364915;
    public static final int evening_editview_2 = 2131364916;
    public static final int evening_layout = 2131364917;
    public static final int evening_line = 2131364918;
    public static final int evening_no_push = 2131364919;
    public static final int evening_nopush_cb;
    public static final int evening_nopush_layout;
    public static final int evening_nopush_tv = 2131364922;
    public static final int evening_textview_1 = 2131364923;
    public static final int evening_textview_2 = 2131364924;
    public static final int event;
    public static final int eventMore = 2131364926;
    public static final int eventScrollTabView = 2131364927;
    public static final int eventType = 2131364928;
    public static final int eventTypeLayout = 2131364929;
    public static final int event_1 = 2131364930;
    public static final int event_2 = 2131364931;
    public static final int event_3 = 2131364932;
    public static final int event_content = 2131364933;
    public static final int event_date = 2131364934;
    public static final int event_date_line_ll = 2131364935;
    public static final int event_date_ll = 2131364936;
    public static final int event_filter = 2131364937;
    public static final int event_flow = 2131364938;
    public static final int event_listview = 2131364939;
    public static final int event_type_id = 2131364940;
    public static final int event_type_jump_notice = 2131364941;
    public static final int event_type_name = 2131364942;
    public static final int event_type_notice_layout = 2131364943;
    public static final int event_year = 2131364944;
    /**
     * exRightDate (2131364945) sorts after event_year (2131364944), since 'v' < 'x'. It sorts
     * before example_img, since 'R' < 'a'.
     */
    public static final int exRightDate = 2131364945;
    public static final int example_img;
    public static final int example_img_txt;
    public static final int excess_value;
    public static final int excess_value_layout = 2131364949;
    public static final int exchange_ask1YTM;
    public static final int exchange_ask1_price;
    public static final int exchange_bid1YTM;
    public static final int exchange_bid1_price;
    public static final int exchange_bp;
    public static final int exchange_nowprice;
    public static final int exchange_quantity;
    public static final int exchange_site;
    public static final int exchange_time;
    public static final int exchange_ytm;
    public static final int executiveDuties;
    public static final int executiveName;
    public static final int executiveNoData;
    public static final int executiveRecyclerView;
    public static final int exercise_clean_price = 2131364964;
    public static final int exercise_yield = 2131364965;
    public static final int exit = 2131364966;
    public static final int exitDate = 2131364967;
    public static final int exitUntilCollapsed = 2131364968;
    public static final int exit_application = 2131364969;
    /**
     * The exo_ fields run without gaps from exo_ad_overlay (2131364970) to exo_vr (2131364993),
     * giving 24 values for 24 names.
     */
    public static final int exo_ad_overlay = 2131364970;
    public static final int exo_artwork = 2131364971;
    public static final int exo_buffering = 2131364972;
    public static final int exo_content_frame = 2131364973;
    public static final int exo_controller = 2131364974;
    public static final int exo_controller_placeholder = 2131364975;
    public static final int exo_duration = 2131364976;
    public static final int exo_error_message = 2131364977;
    public static final int exo_ffwd = 2131364978;
    public static final int exo_next = 2131364979;
    public static final int exo_overlay = 2131364980;
    public static final int exo_pause = 2131364981;
    public static final int exo_play = 2131364982;
    public static final int exo_position = 2131364983;
    public static final int exo_prev = 2131364984;
    public static final int exo_progress = 2131364985;
    public static final int exo_progress_placeholder = 2131364986;
    public static final int exo_repeat_toggle = 2131364987;
    public static final int exo_rew = 2131364988;
    public static final int exo_shuffle = 2131364989;
    public static final int exo_shutter = 2131364990;
    public static final int exo_subtitles = 2131364991;
    public static final int exo_track_selection_view = 2131364992;
    public static final int exo_vr = 2131364993;
    public static final int expainView;
    public static final int expainView2 = 2131364995;
    public static final int expainView2_area = 2131364996;
    public static final int expainView_area = 2131364997;
    public static final int expainView_fundstatics = 2131364998;
    public static final int expand = 2131364999;
    public static final int expandMenuView_laws;
    public static final int expandNum1TV = 2131365001;
    public static final int expandNum2TV = 2131365002;
    public static final int expand_activities_button = 2131365003;
    public static final int expand_details = 2131365004;
    public static final int expand_img = 2131365005;
    public static final int expand_layout = 2131365006;
    public static final int expand_list = 2131365007;
    public static final int expand_lly = 2131365008;
    public static final int expand_options;
    public static final int expand_speed_iv = 2131365010;
    public static final int expand_textview = 2131365011;
    public static final int expandableListView = 2131365012;
    public static final int expandable_text = 2131365013;
    public static final int expandedBtn;
    public static final int expandedBtn2 = 2131365015;
    public static final int expanded_menu = 2131365016;
    public static final int expandlist;
    public static final int expected_repo_tv = 2131365018;
    public static final int expend_icon = 2131365019;
    public static final int expend_layout = 2131365020;
    public static final int experience_layout_column;
    public static final int explain = 2131365022;
    public static final int explain_gv_type1 = 2131365023;
    public static final int explain_gv_type2 = 2131365024;
    public static final int export_auth_id;
    public static final int exposure_progressbar = 2131365026;
    public static final int extend_barrier = 2131365027;
    public static final int external_analysis_text = 2131365028;
    public static final int external_con = 2131365029;
    public static final int external_pic_hint0 = 2131365030;
    public static final int external_pic_hint1 = 2131365031;
    public static final int external_view_0 = 2131365032;
    public static final int external_view_1 = 2131365033;
    /**
     * f5TrendPopView is 2131365035, two above external_view_1's 2131365033. It sorts before
     * f5_abstract because 'T' sorts before '_'.
     */
    public static final int f5TrendPopView = 2131365035;
    public static final int f5_abstract = 2131365036;
    public static final int f5_active_seat = 2131365037;
    public static final int f5_arb_dot = 2131365038;
    public static final int f5_arb_right = 2131365039;
    public static final int f5_arb_time = 2131365040;
    public static final int f5_arb_title = 2131365041;
    /**
     * The largest value shown, 2131365042, is 16118605 below Integer.MAX_VALUE (2147483647). Every
     * value is positive, so signed int comparison and sorting keep the same order as the field
     * list.
     */
    public static final int f5_arb_type = 2131365042;
}
