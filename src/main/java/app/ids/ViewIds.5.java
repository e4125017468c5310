package app.ids;

/**
 * Holds int view ids as named constants, one field per id, with no methods or state. Where a value
 * is written out, it is a compile-time constant. The Java compiler copies such a value into every
 * class that reads the field. Changing a number here therefore does not reach classes compiled
 * earlier until they are rebuilt.
 */
public final class ViewIds {
    public static final int constraintLayout2;
    public static final int constraintLayout3;
    /**
     * Set values rise by exactly one per declared line. This one is 2131363922, contact is
     * 2131363923 and contact_header_id is 2131363924. A name several lines further down can be
     * checked by counting lines: contact_iv sits five lines below and holds 2131363927.
     */
    public static final int constraintLayout4 = 2131363922;
    public static final int contact = 2131363923;
    public static final int contact_header_id = 2131363924;
    public static final int contact_id = 2131363925;
    public static final int contact_img;
    /**
     * The count runs through lines with no written value too. contact_id is 2131363925 and
     * contact_iv is 2131363927, so the line between them takes up 2131363926 in the sequence even
     * though no number appears on it.
     */
    public static final int contact_iv = 2131363927;
    public static final int contact_line = 2131363928;
    public static final int contact_mark;
    public static final int contact_name;
    public static final int contact_title = 2131363931;
    public static final int contact_title2 = 2131363932;
    public static final int contacts;
    public static final int contain = 2131363934;
    public static final int contain_0 = 2131363935;
    public static final int contain_1 = 2131363936;
    public static final int contain_layout = 2131363937;
    public static final int contain_view;
    /**
     * container, container0, containerLayout and container_view are separate fields with separate
     * values. A lookup has to name the exact one.
     */
    public static final int container;
    public static final int container0 = 2131363940;
    public static final int container1;
    public static final int container2;
    public static final int container3;
    public static final int container4;
    public static final int containerLayout = 2131363945;
    public static final int container_bottom = 2131363946;
    public static final int container_h1;
    public static final int container_header;
    public static final int container_history_data = 2131363949;
    public static final int container_main = 2131363950;
    public static final int container_more;
    public static final int container_top = 2131363952;
    public static final int container_view = 2131363953;
    /**
     * Names here differ only by case or by underscores: content, contentLayout, content_layout,
     * contentlayout, contentView and content_view. Java treats each spelling as its own field.
     * Picking the wrong spelling still compiles, but it yields a different id.
     */
    public static final int content;
    public static final int contentContainer;
    public static final int contentLayout;
    public static final int contentList;
    public static final int contentMainView = 2131363958;
    public static final int contentPanel = 2131363959;
    public static final int contentParentLayout = 2131363960;
    /**
     * contentParetLayout and contentParentLayout are two fields, 2131363961 and 2131363960.
     * Neither name stands in for the other.
     */
    public static final int contentParetLayout = 2131363961;
    public static final int contentTv = 2131363962;
    public static final int contentView;
    public static final int content_1 = 2131363964;
    public static final int content_2 = 2131363965;
    public static final int content_amount_header = 2131363966;
    public static final int content_contain;
    public static final int content_container = 2131363968;
    public static final int content_deals_header = 2131363969;
    public static final int content_edit = 2131363970;
    public static final int content_end_blank = 2131363971;
    public static final int content_et = 2131363972;
    public static final int content_fake = 2131363973;
    public static final int content_first = 2131363974;
    public static final int content_frame = 2131363975;
    public static final int content_horsv;
    public static final int content_hot = 2131363977;
    public static final int content_id = 2131363978;
    public static final int content_layout;
    public static final int content_layout_id = 2131363980;
    public static final int content_layout_top_blank = 2131363981;
    public static final int content_linear = 2131363982;
    public static final int content_lly = 2131363983;
    public static final int content_pager = 2131363984;
    public static final int content_pagers = 2131363985;
    public static final int content_recommend = 2131363986;
    public static final int content_scroll = 2131363987;
    public static final int content_second = 2131363988;
    public static final int content_share_header = 2131363989;
    public static final int content_start_blank = 2131363990;
    public static final int content_tabs = 2131363991;
    public static final int content_tool_next = 2131363992;
    public static final int content_tool_play = 2131363993;
    public static final int content_tool_prev = 2131363994;
    public static final int content_tool_share = 2131363995;
    /**
     * content_tv is 2131363996 and contentTv is 2131363962. The names read alike, but the values
     * are far apart.
     */
    public static final int content_tv = 2131363996;
    public static final int content_view;
    public static final int contentlayout;
    public static final int context_img = 2131363999;
    public static final int contiguous = 2131364000;
    public static final int continue_title = 2131364001;
    public static final int contrast = 2131364002;
    public static final int control_layout = 2131364003;
    public static final int control_line = 2131364004;
    public static final int control_person_textView = 2131364005;
    public static final int control_person_textView_value = 2131364006;
    public static final int controller_layout = 2131364007;
    public static final int controls = 2131364008;
    public static final int convert = 2131364009;
    public static final int coordinate_buttonfilter_id = 2131364010;
    public static final int coordinator = 2131364011;
    public static final int coordinatorLayout = 2131364012;
    public static final int copy_button;
    public static final int copy_button_id;
    public static final int cornertxt = 2131364015;
    public static final int corp_name;
    public static final int corporate_negative_event_name = 2131364017;
    public static final int corporate_negative_event_value = 2131364018;
    public static final int corporate_non_negative_event_name = 2131364019;
    public static final int corporate_non_negative_event_value = 2131364020;
    public static final int corporate_rating;
    public static final int correct_view = 2131364022;
    public static final int cos = 2131364023;
    public static final int cosmos_ip;
    public static final int cosmos_port;
    public static final int count = 2131364026;
    public static final int countText = 2131364027;
    public static final int count_filter = 2131364028;
    public static final int count_no_data = 2131364029;
    public static final int count_size_tv;
    public static final int count_tv = 2131364031;
    public static final int counterView = 2131364032;
    public static final int counterclockwise = 2131364033;
    public static final int country = 2131364034;
    public static final int country_code;
    public static final int country_code_id;
    public static final int country_icon;
    public static final int country_name_id;
    public static final int country_text = 2131364039;
    /**
     * couponRate and coupon_rate, and couponType and coupon_type, are distinct pairs. couponType
     * is 2131364041 and coupon_type is 2131364043.
     */
    public static final int couponRate = 2131364040;
    public static final int couponType = 2131364041;
    public static final int coupon_rate;
    public static final int coupon_type = 2131364043;
    public static final int coverId;
    public static final int cr_red = 2131364045;
    public static final int cr_white = 2131364046;
    public static final int crash = 2131364047;
    public static final int crash_btn_ativity_handler;
    public static final int crash_btn_handler;
    public static final int crash_btn_life_ex;
    public static final int crash_btn_ondestroy;
    public static final int crash_btn_peacall_ex;
    public static final int crash_btn_safe_runnable;
    public static final int crash_handler_ex;
    public static final int crash_handler_ex_txt = 2131364055;
    public static final int crash_trandView = 2131364056;
    public static final int creatbarcode_top_divide_low = 2131364057;
    public static final int creatbarcodetop_divide_high = 2131364058;
    public static final int create_btn = 2131364059;
    public static final int create_group;
    public static final int create_matter_btn;
    public static final int create_rule_child_title;
    public static final int create_rule_group_title;
    public static final int create_rule_list;
    public static final int create_sub;
    /**
     * creditRating and credit_rating are two fields. credittype and credit_class are unrelated
     * names.
     */
    public static final int creditRating;
    public static final int credit_bond_stock_change_tv;
    public static final int credit_bond_stock_tv;
    public static final int credit_bond_stock_view;
    public static final int credit_class = 2131364070;
    public static final int credit_rating;
    public static final int creditadd = 2131364072;
    public static final int creditgroupid = 2131364073;
    public static final int creditphone = 2131364074;
    public static final int credittype = 2131364075;
    public static final int cross_market;
    public static final int csi_change = 2131364077;
    public static final int csi_change_range = 2131364078;
    public static final int csi_layout = 2131364079;
    public static final int csi_name = 2131364080;
    public static final int csi_price = 2131364081;
    public static final int cumulative_nav = 2131364082;
    /**
     * curIndex, current and the numbered current1 to current8 each hold their own value. current1
     * is 2131364101 and current8 is 2131364108, one apart per line.
     */
    public static final int curIndex = 2131364083;
    public static final int cur_a_stock_num = 2131364084;
    public static final int cur_average_owner_num = 2131364085;
    public static final int cur_flow_stock_num = 2131364086;
    public static final int cur_stock_num = 2131364087;
    public static final int cur_year;
    public static final int curr_price;
    public static final int currency;
    public static final int currencyLayout = 2131364091;
    public static final int currencySelect = 2131364092;
    public static final int currency_data_filter = 2131364093;
    public static final int currency_filter = 2131364094;
    public static final int currency_icon = 2131364095;
    public static final int currency_layout = 2131364096;
    public static final int currency_line = 2131364097;
    public static final int currency_text = 2131364098;
    public static final int currency_title = 2131364099;
    public static final int current = 2131364100;
    public static final int current1 = 2131364101;
    public static final int current2 = 2131364102;
    public static final int current3 = 2131364103;
    public static final int current4 = 2131364104;
    public static final int current5 = 2131364105;
    public static final int current6 = 2131364106;
    public static final int current7 = 2131364107;
    public static final int current8 = 2131364108;
    public static final int currentStatus = 2131364109;
    public static final int current_balance = 2131364110;
    public static final int current_chapter_progress = 2131364111;
    public static final int current_date = 2131364112;
    public static final int current_date_flow_tv = 2131364113;
    public static final int current_date_tv = 2131364114;
    public static final int current_day = 2131364115;
    /**
     * current_image1 to current_image8 run 2131364116 to 2131364123 in step with their suffix. So
     * the suffix n maps to 2131364115 plus n.
     */
    public static final int current_image1 = 2131364116;
    public static final int current_image2 = 2131364117;
    public static final int current_image3 = 2131364118;
    public static final int current_image4 = 2131364119;
    public static final int current_image5 = 2131364120;
    public static final int current_image6 = 2131364121;
    public static final int current_image7 = 2131364122;
    public static final int current_image8 = 2131364123;
    public static final int current_income = 2131364124;
    public static final int current_label_tv = 2131364125;
    public static final int current_labels = 2131364126;
    public static final int current_manager = 2131364127;
    public static final int current_progress_text;
    public static final int current_tv = 2131364129;
    public static final int current_value = 2131364130;
    public static final int curve_list = 2131364131;
    public static final int curve_name = 2131364132;
    public static final int curve_title = 2131364133;
    public static final int curve_title_table = 2131364134;
    public static final int custodianFee;
    public static final int custody_increase_lly;
    public static final int custody_increase_trend_chart;
    public static final int custody_increase_tv;
    public static final int custom = 2131364139;
    public static final int customPanel = 2131364140;
    public static final int custom_name = 2131364141;
    public static final int custom_options = 2131364142;
    public static final int custom_time_e;
    public static final int custom_time_s;
    public static final int customer_manager_email = 2131364145;
    public static final int customer_manager_icon = 2131364146;
    public static final int customer_manager_name = 2131364147;
    public static final int customer_manager_phone = 2131364148;
    public static final int customer_name = 2131364149;
    public static final int customer_service = 2131364150;
    public static final int customlayout;
    public static final int cut = 2131364152;
    public static final int cv_crop_image = 2131364153;
    public static final int cy_change;
    public static final int cy_change_range;
    public static final int cy_layout;
    public static final int cy_name;
    public static final int cy_price;
    public static final int cycleUnit = 2131364159;
    public static final int cycle_filter = 2131364160;
    public static final int cycle_filter_view = 2131364161;
    public static final int cycle_layout = 2131364162;
    public static final int daily_briefing_container = 2131364163;
    public static final int daily_briefing_content;
    public static final int daily_briefing_image = 2131364165;
    public static final int daily_briefing_indicator = 2131364166;
    public static final int daily_briefing_view = 2131364167;
    public static final int daily_change;
    public static final int daily_profit;
    public static final int daily_profitAmount_text;
    public static final int daily_profit_amount;
    public static final int daily_relreturn;
    public static final int daily_return;
    public static final int daily_return_text;
    public static final int daily_trade;
    public static final int dance_iv;
    public static final int danmakuBt = 2131364177;
    public static final int dash = 2131364178;
    public static final int dashDivider = 2131364179;
    public static final int dash_board_view = 2131364180;
    public static final int dash_view = 2131364181;
    public static final int dashboard_bottom_view0 = 2131364182;
    public static final int dashboard_bottom_view1 = 2131364183;
    public static final int dashboard_bottom_view2 = 2131364184;
    public static final int dashboard_view0;
    public static final int dashboard_view1;
    public static final int dashboard_view2;
    public static final int dashboardview = 2131364188;
    public static final int data = 2131364189;
    public static final int data1;
    public static final int dataBinding = 2131364191;
    public static final int dataContainer = 2131364192;
    public static final int dataFromMarket = 2131364193;
    public static final int dataTimeEnd = 2131364194;
    public static final int dataView = 2131364195;
    public static final int data_container = 2131364196;
    public static final int data_detail = 2131364197;
    public static final int data_filter;
    public static final int data_filter_lly;
    public static final int data_layout = 2131364200;
    public static final int data_layout_id;
    public static final int data_linear = 2131364202;
    public static final int data_list_view = 2131364203;
    public static final int data_lv = 2131364204;
    public static final int data_source_txt = 2131364205;
    public static final int data_time_txt = 2131364206;
    public static final int data_type = 2131364207;
    public static final int data_view = 2131364208;
    public static final int date;
    public static final int date1;
    public static final int date2 = 2131364211;
    public static final int date3 = 2131364212;
    public static final int date4 = 2131364213;
    /**
     * dateFilter, date_filter and the numbered date_filter0 to date_filter5 are all separate
     * fields. date_filter0 is 2131364225 and date_filter5 is 2131364230.
     */
    public static final int dateFilter;
    public static final int dateFilterList;
    public static final int dateFilterRotation;
    public static final int datePickerTitleView = 2131364217;
    public static final int dateScrollTab = 2131364218;
    public static final int dateSelect = 2131364219;
    public static final int dateSelectParent = 2131364220;
    public static final int dateTV = 2131364221;
    public static final int dateTextView = 2131364222;
    public static final int date_body = 2131364223;
    public static final int date_filter;
    /**
     * The numbered date filters step by one. A date_filter6 placed on the next line would collide
     * with date_filter_fund's 2131364231 unless that field's value moved too.
     */
    public static final int date_filter0 = 2131364225;
    public static final int date_filter1 = 2131364226;
    public static final int date_filter2 = 2131364227;
    public static final int date_filter3 = 2131364228;
    public static final int date_filter4 = 2131364229;
    public static final int date_filter5 = 2131364230;
    public static final int date_filter_fund = 2131364231;
    public static final int date_filter_id = 2131364232;
    public static final int date_filter_lly;
    public static final int date_filter_stock = 2131364234;
    public static final int date_hint = 2131364235;
    public static final int date_id;
    public static final int date_pick_bottom_layout = 2131364237;
    public static final int date_picker;
    public static final int date_picker_actions = 2131364239;
    public static final int date_range_filter = 2131364240;
    public static final int date_select_id = 2131364241;
    public static final int date_select_view = 2131364242;
    public static final int date_tab = 2131364243;
    public static final int date_tab_view = 2131364244;
    public static final int date_title = 2131364245;
    public static final int date_tv;
    public static final int date_view;
    public static final int day = 2131364248;
    public static final int day_id = 2131364249;
    public static final int days = 2131364250;
    public static final int days_for_purchase_suspension = 2131364251;
    public static final int db_info_textview;
    public static final int dealRecycler = 2131364253;
    public static final int dealTransView = 2131364254;
    public static final int deal_account = 2131364255;
    public static final int deal_amount_title = 2131364256;
    public static final int deal_amount_value = 2131364257;
    public static final int deal_count = 2131364258;
    public static final int deal_count_lock = 2131364259;
    public static final int deal_listview = 2131364260;
    public static final int deal_price_value = 2131364261;
    public static final int debtRadioTrend = 2131364262;
    public static final int debt_no_data = 2131364263;
    public static final int debt_speed_list;
    public static final int debt_title_bar = 2131364265;
    public static final int debt_title_layout = 2131364266;
    public static final int debt_trend_chart;
    public static final int debt_trend_lly;
    public static final int decelerate = 2131364269;
    public static final int decelerateAndComplete = 2131364270;
    /**
     * The one-per-line rise breaks here. decelerateAndComplete is 2131364270 and this line jumps
     * to 2131364272, leaving 2131364271 held by no field in this class.
     */
    public static final int declineChangeView = 2131364272;
    public static final int declineList = 2131364273;
    public static final int declineView = 2131364274;
    /**
     * Another gap: declineView is 2131364274 and decode is 2131364276. No field here holds
     * 2131364275.
     */
    public static final int decode = 2131364276;
    public static final int decode_failed = 2131364277;
    public static final int decode_succeeded = 2131364278;
    public static final int decor_content_parent = 2131364279;
    public static final int decorated_disabled = 2131364280;
    public static final int decrease;
    public static final int deduct_cost = 2131364282;
    public static final int deep_info;
    public static final int defaultWeb_setting;
    public static final int default_activity_button = 2131364285;
    public static final int default_content;
    public static final int default_debt_detail;
    public static final int default_head;
    public static final int default_item_amount;
    public static final int default_item_balance;
    public static final int default_item_date;
    public static final int default_item_interest;
    public static final int default_item_name;
    public static final int default_item_overdue_interest;
    public static final int default_item_overdue_principal;
    public static final int default_item_principle;
    public static final int default_item_progress;
    public static final int default_item_type;
    public static final int default_level_dot = 2131364299;
    /**
     * default_level_dot is 2131364299 and default_mode is 2131364301. No field in this class holds
     * 2131364300.
     */
    public static final int default_mode = 2131364301;
    public static final int default_more = 2131364302;
    public static final int default_name = 2131364303;
    public static final int default_notice = 2131364304;
    public static final int default_options = 2131364305;
    public static final int default_tab_id = 2131364306;
    public static final int default_title = 2131364307;
    public static final int defaults = 2131364308;
    public static final int degree = 2131364309;
    public static final int degree_view;
    public static final int del_item;
    public static final int del_iv = 2131364312;
    public static final int del_text = 2131364313;
    public static final int delegatefund;
    public static final int delete;
    public static final int deleteButton = 2131364316;
    public static final int deleteIcon;
    public static final int deleteImage;
    public static final int delete_all_btn;
    public static final int delete_bg = 2131364320;
    public static final int delete_block;
    public static final int delete_button = 2131364322;
    public static final int delete_doc;
    public static final int delete_image = 2131364324;
    public static final int delete_iv;
    public static final int delete_rl = 2131364326;
    public static final int delete_text = 2131364327;
    public static final int delete_tv;
    public static final int delete_view;
    public static final int deleteappconfig;
    public static final int deletegroup;
    public static final int deltaRelative = 2131364332;
    public static final int delta_num;
    /**
     * deltaRelative is 2131364332 and only one line lies between it and this field. This value is
     * 2131364335, so the sequence skips one number here.
     */
    public static final int des_container = 2131364335;
    public static final int des_label = 2131364336;
    public static final int desc = 2131364337;
    public static final int desc_tv = 2131364338;
    public static final int descriptLayout = 2131364339;
    public static final int description;
    public static final int descriptionLayout;
    public static final int description_layout;
    public static final int design_bottom_sheet = 2131364343;
    public static final int design_menu_item_action_area = 2131364344;
    public static final int design_menu_item_action_area_stub = 2131364345;
    public static final int design_menu_item_text = 2131364346;
    public static final int design_navigation_view = 2131364347;
    /**
     * The detailN groups share one pattern of layout, name and value, each one higher than the
     * last: detail1_layout is 2131364348 and detail3_value is 2131364356. detail4 has only a name
     * field, 2131364357.
     */
    public static final int detail1_layout = 2131364348;
    public static final int detail1_name = 2131364349;
    public static final int detail1_value = 2131364350;
    public static final int detail2_layout = 2131364351;
    public static final int detail2_name = 2131364352;
    public static final int detail2_value = 2131364353;
    public static final int detail3_layout = 2131364354;
    public static final int detail3_name = 2131364355;
    public static final int detail3_value = 2131364356;
    public static final int detail4_name = 2131364357;
    public static final int detailButton = 2131364358;
    public static final int detailButtonLayout = 2131364359;
    public static final int detailText = 2131364360;
    public static final int detail_body_view = 2131364361;
    public static final int detail_bottom_layout_container_id = 2131364362;
    public static final int detail_btn = 2131364363;
    /**
     * In the detail_..._id and detail_..._label_id pairs, each label line directly follows its
     * value line. So the label's number is one above its partner's place in the sequence:
     * detail_buy_price_label_id, 2131364367, follows detail_buy_price_id at 2131364366.
     */
    public static final int detail_business_average_price_id;
    public static final int detail_business_average_price_label_id = 2131364365;
    public static final int detail_buy_price_id;
    public static final int detail_buy_price_label_id = 2131364367;
    public static final int detail_buy_stock_code_id;
    public static final int detail_buy_stock_code_label_id = 2131364369;
    public static final int detail_container = 2131364370;
    public static final int detail_content = 2131364371;
    public static final int detail_icon = 2131364372;
    public static final int detail_image_id = 2131364373;
    public static final int detail_info_lly = 2131364374;
    public static final int detail_label = 2131364375;
    public static final int detail_layout_container_id = 2131364376;
    public static final int detail_layout_top_id;
    public static final int detail_ll = 2131364378;
    public static final int detail_main_sell_trader_id;
    public static final int detail_main_sell_trader_label_id = 2131364380;
    public static final int detail_new_stock_apply_amount_limit_id;
    public static final int detail_new_stock_apply_amount_limit_label_id = 2131364382;
    public static final int detail_new_stock_attention_button_label_id;
    public static final int detail_new_stock_choosed_date_id;
    public static final int detail_new_stock_choosed_date_label_id = 2131364385;
    public static final int detail_new_stock_choosed_percent_id;
    public static final int detail_new_stock_choosed_percent_label_id = 2131364387;
    public static final int detail_new_stock_company_abstruct_id;
    public static final int detail_new_stock_company_abstruct_label_id = 2131364389;
    public static final int detail_new_stock_company_layout_id;
    public static final int detail_new_stock_in_market_date_id;
    public static final int detail_new_stock_in_market_date_label_id = 2131364392;
    public static final int detail_new_stock_net_sell_amount_id;
    public static final int detail_new_stock_net_sell_amount_label_id = 2131364394;
    public static final int detail_new_stock_net_sell_date_id;
    public static final int detail_new_stock_net_sell_date_label_id = 2131364396;
    public static final int detail_new_stock_sell_amount_id;
    public static final int detail_new_stock_sell_amount_label_id = 2131364398;
    public static final int detail_new_stock_share_button_label_id;
    public static final int detail_reportView = 2131364400;
    public static final int detail_right_bottom = 2131364401;
    public static final int detail_right_top = 2131364402;
    public static final int detail_rly = 2131364403;
    public static final int detail_sell_percent_id;
    public static final int detail_sell_percent_label_id = 2131364405;
    public static final int detail_text = 2131364406;
    public static final int detail_title;
    public static final int detail_trader_average_price_id;
    public static final int detail_trader_average_price_label_id = 2131364409;
    public static final int detail_tv = 2131364410;
    public static final int detect_loading = 2131364411;
    public static final int detect_more_action_tip = 2131364412;
    public static final int detect_state = 2131364413;
    public static final int detect_state_icon = 2131364414;
    public static final int detect_tip = 2131364415;
    public static final int device_info;
    public static final int device_list;
    public static final int device_name;
    public static final int device_select;
    public static final int device_tip_id = 2131364420;
    public static final int di_changerange_tv;
    public static final int di_income;
    public static final int di_incomeRatio;
    public static final int di_industry;
    public static final int di_layout;
    public static final int di_marketValue;
    public static final int di_netProfit;
    public static final int di_newprice_tv;
    public static final int di_pb;
    public static final int di_pe;
    public static final int di_preClose;
    public static final int di_roe;
    public static final int di_short_name_chs_tv;
    public static final int di_volume_sort = 2131364434;
    public static final int diagonal_text = 2131364435;
    /**
     * dialog_bootoom_sheet_cancel and dialog_tilte are used as spelled. dialog_tilte (2131364456)
     * and dialog_title are separate fields.
     */
    public static final int dialog_bootoom_sheet_cancel = 2131364436;
    public static final int dialog_bootoom_sheet_list = 2131364437;
    public static final int dialog_button = 2131364438;
    public static final int dialog_cancel = 2131364439;
    public static final int dialog_confirm = 2131364440;
    public static final int dialog_container = 2131364441;
    public static final int dialog_content = 2131364442;
    public static final int dialog_exit = 2131364443;
    public static final int dialog_layout = 2131364444;
    public static final int dialog_list = 2131364445;
    public static final int dialog_main = 2131364446;
    public static final int dialog_message = 2131364447;
    public static final int dialog_negative = 2131364448;
    public static final int dialog_positive = 2131364449;
    public static final int dialog_put_top_btn_cancel = 2131364450;
    public static final int dialog_put_top_guzhaiji = 2131364451;
    public static final int dialog_put_top_link = 2131364452;
    public static final int dialog_root = 2131364453;
    public static final int dialog_rv;
    public static final int dialog_sure_btn = 2131364455;
    public static final int dialog_tilte = 2131364456;
    public static final int dialog_title;
    /**
     * The dialog_title_two_btn_vertical_ group covers one set of related views, 2131364458 to
     * 2131364462. Adding to the group between these lines would shift the one-per-line sequence
     * for every later field.
     */
    public static final int dialog_title_two_btn_vertical_btn_cancel = 2131364458;
    public static final int dialog_title_two_btn_vertical_btn_ok = 2131364459;
    public static final int dialog_title_two_btn_vertical_content = 2131364460;
    public static final int dialog_title_two_btn_vertical_root = 2131364461;
    public static final int dialog_title_two_btn_vertical_title = 2131364462;
    public static final int dialog_webrtc_tip_ok = 2131364463;
    public static final int dialog_webrtc_tip_title = 2131364464;
    public static final int dialog_webrtc_tip_txt = 2131364465;
    public static final int difference_icon = 2131364466;
    /**
     * difference_icon is 2131364466 and dir_empty_view is 2131364468. No field here holds
     * 2131364467.
     */
    public static final int dir_empty_view = 2131364468;
    public static final int direct = 2131364469;
    /**
     * direct, direct_1, direct_2, direct_21 to direct_23 and direct_3 are ordered as text, not as
     * numbers. direct_21 (2131364472) therefore comes before direct_3 (2131364475). The suffix
     * does not predict the value.
     */
    public static final int direct_1 = 2131364470;
    public static final int direct_2 = 2131364471;
    public static final int direct_21 = 2131364472;
    public static final int direct_22 = 2131364473;
    public static final int direct_23 = 2131364474;
    public static final int direct_3 = 2131364475;
    public static final int direct_layout_id = 2131364476;
}
