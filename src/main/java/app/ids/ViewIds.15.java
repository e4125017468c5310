package app.ids;

// Identifiers for view elements.
public final class ViewIds {
  /**
   * Each initialized field copies the value of the R.id field with exactly the same name, so
   * renaming or deleting that id in the resources means changing this line as well, or the class
   * stops compiling. The values come from the generated R class and are fixed once this class is
   * initialized. Resource tooling may assign different numbers in another build, so hard-coding or
   * persisting these ints is not safe.
   */
  public static final int message_textview = R.id.message_textview;

  public static final int message_tv = R.id.message_tv;

  public static final int method = R.id.method;

  public static final int method_filter = R.id.method_filter;

  public static final int method_title = R.id.method_title;

  public static final int mid_day_id = R.id.mid_day_id;

  public static final int mid_layout;

  public static final int mid_set_id = R.id.mid_set_id;

  public static final int middle = R.id.middle;

  public static final int middleBuy = R.id.middleBuy;

  public static final int middleBuyRate = R.id.middleBuyRate;

  public static final int middleLayout = R.id.middleLayout;

  /**
   * middleLine, middle_line and middleLine2 are three separate identifiers, each backed by its own
   * R.id entry. A lookup that picks the wrong spelling will not match the intended element.
   */
  public static final int middleLine = R.id.middleLine;

  public static final int middleLine2 = R.id.middleLine2;

  public static final int middleSell = R.id.middleSell;

  public static final int middleSellRate = R.id.middleSellRate;

  public static final int middle_1_border = R.id.middle_1_border;

  public static final int middle_2_border = R.id.middle_2_border;

  public static final int middle_blank_id2 = R.id.middle_blank_id2;

  public static final int middle_container = R.id.middle_container;

  public static final int middle_line = R.id.middle_line;

  public static final int middle_to_sides = R.id.middle_to_sides;

  public static final int middle_tv = R.id.middle_tv;

  public static final int mime_header_item = R.id.mime_header_item;

  public static final int min = R.id.min;

  public static final int min_buy_contain = R.id.min_buy_contain;

  public static final int mine_detail = R.id.mine_detail;

  public static final int mine_level = R.id.mine_level;

  public static final int mine_list_view = R.id.mine_list_view;

  public static final int mine_pledge_trendView = R.id.mine_pledge_trendView;

  public static final int mine_pledge_view = R.id.mine_pledge_view;

  public static final int mine_sign = R.id.mine_sign;

  public static final int mine_title = R.id.mine_title;

  public static final int mini = R.id.mini;

  public static final int minus;

  public static final int minus_yield_rate_pre = R.id.minus_yield_rate_pre;

  public static final int minus_yield_rate_pre_lock = R.id.minus_yield_rate_pre_lock;

  public static final int minute = R.id.minute;

  public static final int minute_id;

  public static final int mkt_price_id = R.id.mkt_price_id;

  public static final int mktcap_cny = R.id.mktcap_cny;

  public static final int mobile;

  public static final int mobile_code;

  public static final int mobile_id = R.id.mobile_id;

  public static final int mobile_iv = R.id.mobile_iv;

  public static final int mobile_layout;

  public static final int mobile_send_code;

  public static final int mode_all = R.id.mode_all;

  public static final int mode_fill = R.id.mode_fill;

  public static final int mode_filter = R.id.mode_filter;

  public static final int mode_fit = R.id.mode_fit;

  public static final int mode_fix = R.id.mode_fix;

  public static final int mode_only_current = R.id.mode_only_current;

  public static final int mode_split = R.id.mode_split;

  public static final int modify_card = R.id.modify_card;

  public static final int modify_delete_account = R.id.modify_delete_account;

  public static final int modify_my_email = R.id.modify_my_email;

  public static final int modify_my_mobile = R.id.modify_my_mobile;

  public static final int modify_my_password = R.id.modify_my_password;

  public static final int moduleview_balance = R.id.moduleview_balance;

  public static final int moduleview_balancesheet = R.id.moduleview_balancesheet;

  public static final int moduleview_base = R.id.moduleview_base;

  public static final int moduleview_cashbook = R.id.moduleview_cashbook;

  public static final int moduleview_cashbook_singleseason = R.id.moduleview_cashbook_singleseason;

  public static final int moduleview_company = R.id.moduleview_company;

  public static final int moduleview_evalutate = R.id.moduleview_evalutate;

  public static final int moduleview_goodwill = R.id.moduleview_goodwill;

  public static final int moduleview_key = R.id.moduleview_key;

  public static final int moduleview_layout = R.id.moduleview_layout;

  public static final int moduleview_paper = R.id.moduleview_paper;

  public static final int moduleview_payoff = R.id.moduleview_payoff;

  public static final int moduleview_profit = R.id.moduleview_profit;

  public static final int moduleview_profit_singleseason = R.id.moduleview_profit_singleseason;

  public static final int moduleview_publish = R.id.moduleview_publish;

  public static final int moduleview_publisher = R.id.moduleview_publisher;

  public static final int moduleview_stockcost = R.id.moduleview_stockcost;

  public static final int moduleview_stockholder = R.id.moduleview_stockholder;

  public static final int moduleview_supervention = R.id.moduleview_supervention;

  public static final int momentum_stock_3m;

  public static final int mon = R.id.mon;

  public static final int monday = R.id.monday;

  public static final int moneyNetFlow = R.id.moneyNetFlow;

  public static final int money_concept_header_view;

  public static final int money_effect_value = R.id.money_effect_value;

  public static final int money_flow_change_hand_rate;

  public static final int money_flow_market_stock;

  public static final int money_flow_market_value;

  public static final int money_flow_market_value_all = R.id.money_flow_market_value_all;

  public static final int money_flow_net_inflow_days;

  public static final int money_flow_net_inflow_rate;

  public static final int money_flow_net_inflow_value;

  public static final int money_flow_new_price;

  public static final int money_flow_optional_list;

  public static final int money_flow_pb;

  public static final int money_flow_pe;

  public static final int money_flow_range;

  public static final int money_flow_rise;

  public static final int money_flow_total_amount;

  public static final int money_flow_view_pager;

  public static final int money_flow_volume;

  public static final int money_id = R.id.money_id;

  public static final int money_index_date;

  public static final int money_index_header_view;

  public static final int money_index_tab;

  public static final int money_industry_header_view;

  public static final int money_manager = R.id.money_manager;

  public static final int money_month_view;

  public static final int money_sh_sc_header_view;

  public static final int money_shsc_mian;

  public static final int money_textView = R.id.money_textView;

  public static final int money_textView_value = R.id.money_textView_value;

  public static final int money_today_view;

  public static final int money_wind_a_head_view;

  public static final int monitorFragment = R.id.monitorFragment;

  public static final int monitorView;

  public static final int monitor_security;

  public static final int monitor_textView = R.id.monitor_textView;

  public static final int monkey_test_id;

  public static final int monkey_time;

  public static final int monospace = R.id.monospace;

  public static final int month = R.id.month;

  public static final int month_grid = R.id.month_grid;

  public static final int month_id = R.id.month_id;

  public static final int month_navigation_bar = R.id.month_navigation_bar;

  public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;

  public static final int month_navigation_next = R.id.month_navigation_next;

  public static final int month_navigation_previous = R.id.month_navigation_previous;

  public static final int month_on_month_value;

  public static final int month_return_container = R.id.month_return_container;

  /**
   * month_return_text1 through month_return_text7 are seven independent ids. Their numeric values
   * need not be consecutive or ordered, so reaching the n-th one by adding an offset to
   * month_return_text1 is not reliable; each must be named.
   */
  public static final int month_return_text1 = R.id.month_return_text1;

  public static final int month_return_text2 = R.id.month_return_text2;

  public static final int month_return_text3 = R.id.month_return_text3;

  public static final int month_return_text4 = R.id.month_return_text4;

  public static final int month_return_text5 = R.id.month_return_text5;

  public static final int month_return_text6 = R.id.month_return_text6;

  public static final int month_return_text7 = R.id.month_return_text7;

  public static final int month_title = R.id.month_title;

  public static final int month_tv = R.id.month_tv;

  public static final int monthly_chg;

  public static final int monthly_chg_title;

  public static final int monthly_gold_stocks;

  public static final int monthly_gold_stocks_title;

  public static final int more;

  public static final int moreBtn = R.id.moreBtn;

  public static final int moreButton = R.id.moreButton;

  public static final int moreCommonFundTabView = R.id.moreCommonFundTabView;

  public static final int moreDetail = R.id.moreDetail;

  public static final int moreFundTabView = R.id.moreFundTabView;

  public static final int moreHeaderTabView = R.id.moreHeaderTabView;

  public static final int moreIcon;

  public static final int moreResearch;

  public static final int moreTV;

  public static final int moreTabView = R.id.moreTabView;

  public static final int moreText = R.id.moreText;

  public static final int moreTime = R.id.moreTime;

  public static final int more_column = R.id.more_column;

  public static final int more_company_id = R.id.more_company_id;

  public static final int more_component_listview_id;

  public static final int more_component_text_id = R.id.more_component_text_id;

  public static final int more_condition = R.id.more_condition;

  public static final int more_deals = R.id.more_deals;

  public static final int more_filter = R.id.more_filter;

  public static final int more_filter_stock = R.id.more_filter_stock;

  public static final int more_icon = R.id.more_icon;

  public static final int more_id;

  public static final int more_id1 = R.id.more_id1;

  public static final int more_ind_id = R.id.more_ind_id;

  public static final int more_select = R.id.more_select;

  public static final int more_select_events_view = R.id.more_select_events_view;

  public static final int more_select_id = R.id.more_select_id;

  public static final int more_setting = R.id.more_setting;

  public static final int more_setting_view;

  public static final int more_text;

  public static final int more_text_content = R.id.more_text_content;

  public static final int more_title = R.id.more_title;

  public static final int more_tv = R.id.more_tv;

  public static final int morebigBuy = R.id.morebigBuy;

  public static final int morebigBuyRate = R.id.morebigBuyRate;

  public static final int morebigSell = R.id.morebigSell;

  public static final int morebigSellRate = R.id.morebigSellRate;

  public static final int motion_base = R.id.motion_base;

  public static final int motion_layout = R.id.motion_layout;

  public static final int moun_down_id = R.id.moun_down_id;

  public static final int moun_up_id = R.id.moun_up_id;

  public static final int moveButton = R.id.moveButton;

  public static final int move_block;

  public static final int move_image = R.id.move_image;

  public static final int move_item_down;

  public static final int move_item_icon = R.id.move_item_icon;

  public static final int move_item_name;

  public static final int move_item_space;

  public static final int move_text = R.id.move_text;

  public static final int msg = R.id.msg;

  public static final int msg_et;

  public static final int msg_lay;

  public static final int msg_status = R.id.msg_status;

  public static final int msg_title = R.id.msg_title;

  public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;

  public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;

  public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;

  public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;

  public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;

  public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;

  public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;

  public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;

  public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;

  public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

  public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;

  public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;

  public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;

  public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;

  public static final int mtrl_picker_header = R.id.mtrl_picker_header;

  public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;

  public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;

  public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;

  public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;

  public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;

  public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;

  public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;

  public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;

  public static final int multiText;

  public static final int multi_line;

  public static final int multi_line_top;

  public static final int multi_ll = R.id.multi_ll;

  public static final int multi_mode = R.id.multi_mode;

  public static final int multi_speakers = R.id.multi_speakers;

  public static final int multi_tv = R.id.multi_tv;

  public static final int multiple_confirm = R.id.multiple_confirm;

  public static final int multiple_tv;

  public static final int multiply = R.id.multiply;

  public static final int multiply_iv = R.id.multiply_iv;

  public static final int muteBtn;

  public static final int mutile_title = R.id.mutile_title;

  public static final int mutualFundNum;

  public static final int mutualFundNumChange;

  public static final int mutualFundSize;

  public static final int mutualFundSizeChange;

  public static final int mv_month = R.id.mv_month;

  public static final int mv_unread_count;

  public static final int myBondListView;

  public static final int myDanmaku = R.id.myDanmaku;

  public static final int myDanmakuMessage = R.id.myDanmakuMessage;

  public static final int myDanmakuSend = R.id.myDanmakuSend;

  public static final int myProgressBar;

  public static final int mySeekBar = R.id.mySeekBar;

  public static final int myViewFlipper = R.id.myViewFlipper;

  public static final int my_account;

  public static final int my_app_gridview;

  public static final int my_app_view_id;

  public static final int my_column = R.id.my_column;

  public static final int my_customer_service = R.id.my_customer_service;

  public static final int my_device_layout = R.id.my_device_layout;

  public static final int my_file_listview;

  public static final int my_file_name;

  public static final int my_function_grid;

  public static final int my_fund_container;

  public static final int my_fund_heat;

  public static final int my_fund_income;

  public static final int my_fund_linear;

  public static final int my_fund_list;

  public static final int my_fund_name = R.id.my_fund_name;

  public static final int my_fund_new_price;

  public static final int my_fund_new_rate;

  public static final int my_fund_ranking;

  public static final int my_fund_scroll_linear;

  public static final int my_fund_stack_tab;

  public static final int my_holding_linear;

  public static final int my_holding_list;

  public static final int my_holding_name = R.id.my_holding_name;

  public static final int my_holding_new_date;

  public static final int my_holding_price;

  public static final int my_holding_total;

  public static final int my_holding_total_issue;

  public static final int my_holding_updown;

  public static final int my_hot_index_gridview;

  public static final int my_hot_rpp_layout;

  public static final int my_hot_rpp_list;

  public static final int my_hot_rpp_title;

  public static final int my_hotstock_gridview;

  public static final int my_list_view;

  public static final int my_listview_id;

  public static final int my_qa = R.id.my_qa;

  public static final int my_recent_app_view_blank_id;

  public static final int my_recent_app_view_id;

  public static final int my_recycler_view = R.id.my_recycler_view;

  public static final int my_rights = R.id.my_rights;

  public static final int my_rpp_dynamic_view;

  public static final int my_suggestions = R.id.my_suggestions;

  public static final int my_url = R.id.my_url;

  public static final int my_view_flipper;

  public static final int my_work_bottom_line = R.id.my_work_bottom_line;

  public static final int my_work_create_btn;

  public static final int my_work_icon = R.id.my_work_icon;

  public static final int my_work_layout;

  public static final int my_work_time;

  public static final int my_work_title;

  public static final int my_work_view;

  public static final int myposition_detail_layout;

  public static final int name;

  public static final int name1;

  public static final int name2 = R.id.name2;

  public static final int name3 = R.id.name3;

  public static final int nameAndCode = R.id.nameAndCode;

  public static final int nameContainer = R.id.nameContainer;

  public static final int nameLabel;

  public static final int nameLayout;

  /**
   * nameText, name_text, name_txt and nameView are distinct ids that differ only in spelling.
   * Merging any two of them would change which element a lookup resolves to.
   */
  public static final int nameText = R.id.nameText;

  public static final int nameView = R.id.nameView;

  public static final int name_code;

  public static final int name_hint = R.id.name_hint;

  public static final int name_id;

  public static final int name_layout;

  public static final int name_layout_id = R.id.name_layout_id;

  public static final int name_line = R.id.name_line;

  public static final int name_text = R.id.name_text;

  public static final int name_tv;

  public static final int name_txt = R.id.name_txt;

  public static final int name_view;

  public static final int namelayout = R.id.namelayout;

  public static final int nationality_textView = R.id.nationality_textView;

  public static final int nationality_textView_value = R.id.nationality_textView_value;

  public static final int nav;

  public static final int navContainer = R.id.navContainer;

  public static final int navPercent = R.id.navPercent;

  public static final int nav_back = R.id.nav_back;

  public static final int nav_controller_view_tag = R.id.nav_controller_view_tag;

  public static final int nav_host_fragment_container = R.id.nav_host_fragment_container;

  public static final int nav_left_con = R.id.nav_left_con;

  public static final int nav_left_second_icon = R.id.nav_left_second_icon;

  public static final int nav_logo = R.id.nav_logo;

  public static final int nav_ratio = R.id.nav_ratio;

  public static final int nav_tab = R.id.nav_tab;

  public static final int navi_item_container = R.id.navi_item_container;

  public static final int navi_item_icon = R.id.navi_item_icon;

  public static final int navi_item_label = R.id.navi_item_label;

  public static final int naviagtion_layout = R.id.naviagtion_layout;

  public static final int naviagtion_roundPoint = R.id.naviagtion_roundPoint;

  public static final int navibar = R.id.navibar;

  public static final int navibar_title = R.id.navibar_title;

  public static final int navigationBar;

  public static final int navigationIcon1 = R.id.navigationIcon1;

  public static final int navigationIcon2 = R.id.navigationIcon2;

  public static final int navigationIcon3 = R.id.navigationIcon3;

  public static final int navigationLine = R.id.navigationLine;

  public static final int navigation_bar = R.id.navigation_bar;

  public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;

  public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;

  public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;

  public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;

  public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;

  public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;

  public static final int navigation_header_container = R.id.navigation_header_container;

  public static final int ncd_grid_view = R.id.ncd_grid_view;

  public static final int ncd_level_choose = R.id.ncd_level_choose;

  public static final int needName = R.id.needName;

  public static final int need_service_contain = R.id.need_service_contain;

  public static final int negativeButton = R.id.negativeButton;

  public static final int negativeOpinionIndex;

  public static final int negativeOpinionMonitorView;

  public static final int negativeOpinionTitle;

  public static final int negative_feedback = R.id.negative_feedback;

  public static final int negative_rb;

  public static final int negative_tips_contain = R.id.negative_tips_contain;

  public static final int negative_tv = R.id.negative_tv;

  public static final int nest_layout_id;

  public static final int nest_list_id = R.id.nest_list_id;

  public static final int nested_iboxx = R.id.nested_iboxx;

  public static final int nested_scroll_view;

  /**
   * net1 to net4 follow the same rule as other numbered names here. Each digit is part of its own
   * resource name, not an index, and no arithmetic relation between these values can be assumed.
   */
  public static final int net1 = R.id.net1;

  public static final int net2 = R.id.net2;

  public static final int net3 = R.id.net3;

  public static final int net4 = R.id.net4;

  public static final int netValue = R.id.netValue;

  public static final int netValue0;

  public static final int netValue1;

  public static final int netValue2;

  public static final int netValue_one = R.id.netValue_one;

  public static final int netValue_three = R.id.netValue_three;

  public static final int netValue_two = R.id.netValue_two;

  public static final int netWorkTipView = R.id.netWorkTipView;

  public static final int net_Ration_id = R.id.net_Ration_id;

  public static final int net_asset_text;

  public static final int net_assets;

  public static final int net_buy_tv = R.id.net_buy_tv;

  public static final int net_capital_percent = R.id.net_capital_percent;

  public static final int net_flow = R.id.net_flow;

  public static final int net_flow_pie_chart = R.id.net_flow_pie_chart;

  public static final int net_income_value = R.id.net_income_value;

  public static final int net_price = R.id.net_price;

  public static final int net_profit;

  public static final int net_profit_growth_view;

  public static final int net_ration = R.id.net_ration;

  public static final int net_status_tip_tv = R.id.net_status_tip_tv;

  public static final int network_error = R.id.network_error;

  public static final int network_error_bg = R.id.network_error_bg;

  public static final int network_error_tv = R.id.network_error_tv;

  public static final int network_speed_root = R.id.network_speed_root;

  public static final int never = R.id.never;

  public static final int newPrice = R.id.newPrice;

  public static final int newPriceTitle = R.id.newPriceTitle;

  public static final int new_change = R.id.new_change;

  public static final int new_folder;

  public static final int new_info_auto;

  public static final int new_info_close;

  public static final int new_info_open;

  public static final int new_info_switch;

  public static final int new_msg_hint_tv = R.id.new_msg_hint_tv;

  public static final int new_msg_tip = R.id.new_msg_tip;

  public static final int new_password_id = R.id.new_password_id;

  public static final int new_price;

  public static final int new_price_flashlayout_id = R.id.new_price_flashlayout_id;

  public static final int new_price_id = R.id.new_price_id;

  public static final int new_price_sort = R.id.new_price_sort;

  public static final int new_stock_calendar_divide = R.id.new_stock_calendar_divide;

  public static final int new_stock_calendar_divide1 = R.id.new_stock_calendar_divide1;

  public static final int new_stock_calendar_divide2 = R.id.new_stock_calendar_divide2;

  public static final int new_stock_detail_calendar_top_divide = R.id.new_stock_detail_calendar_top_divide;

  public static final int new_stock_detail_calendar_top_divide1 = R.id.new_stock_detail_calendar_top_divide1;

  public static final int new_stock_detail_calendar_top_divide2 = R.id.new_stock_detail_calendar_top_divide2;

  public static final int new_stock_detail_divide_high1;

  public static final int new_stock_detail_divide_high2;

  public static final int new_stock_detail_top_divide_low1;

  public static final int new_stock_detail_top_divide_low2;

  public static final int new_stock_layout;

  public static final int new_stock_listview;

  public static final int new_tag = R.id.new_tag;

  public static final int news = R.id.news;

  public static final int newsDetailPlayerView;

  public static final int newsDetailViewLayout = R.id.newsDetailViewLayout;

  public static final int newsDetilBottomView;

  public static final int newsDetilBottomView_deliver;

  public static final int newsDetilBottomView_deliver_layout;

  public static final int newsDetilBottomView_forward;

  public static final int newsDetilBottomView_forward_layout;

  public static final int newsDetilBottomView_more_layout;

  public static final int newsDetilBottomView_next;

  public static final int newsDetilBottomView_next_layout;

  public static final int newsDetilBottomView_read;

  public static final int newsDetilBottomView_read_layout;

  public static final int newsDetilBottomView_read_text;

  public static final int newsDetilBottomView_screen;

  public static final int newsFragment = R.id.newsFragment;

  public static final int newsListView;

  /**
   * newsListview and newslistview differ only in letter case. Java and the resource names treat
   * them as two different identifiers, so both fields can coexist and point at different ids.
   */
  public static final int newsListview = R.id.newsListview;

  public static final int newsRecycler = R.id.newsRecycler;

  public static final int newsRefresh = R.id.newsRefresh;

  public static final int newsSetting = R.id.newsSetting;

  public static final int newsTitle = R.id.newsTitle;

  public static final int newsTitleView;

  public static final int news_ad_image = R.id.news_ad_image;

  public static final int news_content = R.id.news_content;

  public static final int news_date_id;

  public static final int news_date_layout_id;

  public static final int news_detail_read_count = R.id.news_detail_read_count;

  public static final int news_detil_container = R.id.news_detil_container;

  public static final int news_detil_haipu_button1 = R.id.news_detil_haipu_button1;

  public static final int news_detil_haipu_button2 = R.id.news_detil_haipu_button2;

  public static final int news_detil_haipu_content = R.id.news_detil_haipu_content;

  public static final int news_detil_haipu_instruct = R.id.news_detil_haipu_instruct;

  public static final int news_detil_haipu_space = R.id.news_detil_haipu_space;

  public static final int news_detil_newscontent = R.id.news_detil_newscontent;

  public static final int news_detil_newscontent_button = R.id.news_detil_newscontent_button;

  public static final int news_detil_newscontent_html = R.id.news_detil_newscontent_html;

  public static final int news_detil_newscontent_scroll = R.id.news_detil_newscontent_scroll;

  public static final int news_detil_newstitle = R.id.news_detil_newstitle;

  public static final int news_detil_newstitle_author = R.id.news_detil_newstitle_author;

  public static final int news_detil_newstitle_author_name = R.id.news_detil_newstitle_author_name;

  public static final int news_detil_newstitle_line = R.id.news_detil_newstitle_line;

  public static final int news_detil_newstitle_news = R.id.news_detil_newstitle_news;

  public static final int news_detil_newstitle_research = R.id.news_detil_newstitle_research;

  public static final int news_detil_newstitle_researchtime = R.id.news_detil_newstitle_researchtime;

  public static final int news_detil_newstitle_researchtime_name = R.id.news_detil_newstitle_researchtime_name;

  public static final int news_detil_newstitle_sitename = R.id.news_detil_newstitle_sitename;

  public static final int news_detil_newstitle_source = R.id.news_detil_newstitle_source;

  public static final int news_detil_newstitle_source_name = R.id.news_detil_newstitle_source_name;

  public static final int news_detil_newstitle_time = R.id.news_detil_newstitle_time;

  public static final int news_detil_newstitle_type = R.id.news_detil_newstitle_type;

  public static final int news_detil_newstitle_type_name = R.id.news_detil_newstitle_type_name;

  public static final int news_detil_subject_stockview = R.id.news_detil_subject_stockview;

  public static final int news_detil_view = R.id.news_detil_view;

  public static final int news_filter = R.id.news_filter;

  public static final int news_icon = R.id.news_icon;

  public static final int news_item_image;

  public static final int news_item_image1;

  public static final int news_item_image2;

  public static final int news_item_image3;

  public static final int news_keyword_item_list;

  public static final int news_list_view;

  public static final int news_notice = R.id.news_notice;

  public static final int news_notice_no = R.id.news_notice_no;

  public static final int news_section;

  public static final int news_source_layout = R.id.news_source_layout;

  public static final int news_source_textview = R.id.news_source_textview;

  public static final int news_tabview;

  public static final int news_time = R.id.news_time;

  public static final int news_time_item = R.id.news_time_item;

  public static final int newsfrag_addsub_linear = R.id.newsfrag_addsub_linear;

  public static final int newsfrag_newslistview = R.id.newsfrag_newslistview;

  public static final int newsfrag_recommendation_linear = R.id.newsfrag_recommendation_linear;

  public static final int newsfrag_tabbar = R.id.newsfrag_tabbar;

  /**
   * This is the all-lowercase twin of newsListview. A case-insensitive search or a refactoring
   * tool that folds case must not collapse the two.
   */
  public static final int newslistview = R.id.newslistview;

  public static final int newstitle_item = R.id.newstitle_item;

  public static final int newstitle_layout;

  public static final int newstitle_linear = R.id.newstitle_linear;

  public static final int newstitle_listview;

  public static final int newstitle_novalue;

  public static final int newstitle_progressBar = R.id.newstitle_progressBar;

  public static final int newstitle_search = R.id.newstitle_search;

  public static final int newstitle_searching = R.id.newstitle_searching;

  public static final int newstitle_text;

  public static final int newstitle_time;

  public static final int newstitle_time_day = R.id.newstitle_time_day;

  public static final int newstitle_time_year = R.id.newstitle_time_year;

  public static final int newstitle_type = R.id.newstitle_type;

  public static final int newstitle_year_line;

  public static final int newstitle_year_text;

  public static final int newstitlelist_addsub_button = R.id.newstitlelist_addsub_button;

  public static final int newstitlelistviewex = R.id.newstitlelistviewex;

  public static final int newtime_1 = R.id.newtime_1;

  public static final int nextBtn = R.id.nextBtn;

  public static final int next_day;

  public static final int next_day_id = R.id.next_day_id;

  public static final int next_id = R.id.next_id;

  public static final int next_ll = R.id.next_ll;

  public static final int nineView;

}
