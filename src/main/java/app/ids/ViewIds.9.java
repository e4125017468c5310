package app.ids;

/** View 组件 id 常量。 */
public final class ViewIds {
    /**
     * Every initialized field here is a compile-time constant, so javac copies its value into each
     * class that reads it. Changing a number in this file does not reach already-compiled callers
     * until they are rebuilt too. Values rise in declaration order: group_title_layout is
     * 2131366057 and groupid is 2131366058.
     */
    public static final int group_title_layout = 2131366057;
    public static final int groupid = 2131366058;
    /**
     * groupmemnum is 2131366060, so 2131366059 is not used in this file. Because numbers can be
     * skipped, a neighbour's id plus one is not a safe way to predict an id.
     */
    public static final int groupmemnum = 2131366060;
    /**
     * groupname has no initializer, so it is a blank final. It is not a constant expression: it
     * cannot be a switch case label, and readers take its value at run time instead of having it
     * inlined. After its single assignment it cannot change.
     */
    public static final int groupname;
    public static final int growthrate_compreview;
    public static final int gt_access_agree_btn = 2131366064;
    public static final int gt_access_disagree_btn = 2131366065;
    public static final int gt_one_login_auth_dialog_content = 2131366066;
    public static final int gt_one_login_auth_dialog_title = 2131366067;
    public static final int gt_one_login_check = 2131366068;
    public static final int gt_one_login_check_wrapper = 2131366069;
    public static final int gt_one_login_login_tv = 2131366070;
    public static final int gt_one_login_logo = 2131366071;
    public static final int gt_one_login_logo_weight = 2131366072;
    public static final int gt_one_login_main_layout = 2131366073;
    public static final int gt_one_login_nav_iv = 2131366074;
    public static final int gt_one_login_nav_layout = 2131366075;
    public static final int gt_one_login_nav_title = 2131366076;
    public static final int gt_one_login_number_tv = 2131366077;
    public static final int gt_one_login_param_tv = 2131366078;
    public static final int gt_one_login_privacy_ll = 2131366079;
    public static final int gt_one_login_root_layout = 2131366080;
    public static final int gt_one_login_scroll_child = 2131366081;
    public static final int gt_one_login_second_root_layout = 2131366082;
    public static final int gt_one_login_submit_gif = 2131366083;
    public static final int gt_one_login_submit_iv = 2131366084;
    public static final int gt_one_login_submit_layout = 2131366085;
    public static final int gt_one_login_submit_tv = 2131366086;
    public static final int gt_one_login_switch_layout = 2131366087;
    public static final int gt_one_login_switch_tv = 2131366088;
    public static final int gt_one_login_web_bg_layout = 2131366089;
    public static final int gt_one_login_web_nav_layout = 2131366090;
    public static final int gt_one_login_weight = 2131366091;
    public static final int guest_broadcast_pause_btn = 2131366092;
    public static final int guest_go_broadcast = 2131366093;
    public static final int guest_go_broadcast_tips = 2131366094;
    public static final int guest_go_studio = 2131366095;
    public static final int guest_overlay = 2131366096;
    public static final int guid_button_layout;
    public static final int guid_to_welcome;
    public static final int guide = 2131366099;
    public static final int guide1 = 2131366100;
    public static final int guide2 = 2131366101;
    public static final int guideDot = 2131366102;
    public static final int guide_line = 2131366103;
    public static final int guide_mask = 2131366104;
    public static final int guideline = 2131366105;
    public static final int guideline1 = 2131366106;
    /**
     * guideline10 sits between guideline1 and guideline2 because names are ordered character by
     * character, not by numeric suffix. The ids follow the same order: guideline1 2131366106,
     * guideline10 2131366107, guideline2 2131366108.
     */
    public static final int guideline10 = 2131366107;
    public static final int guideline2 = 2131366108;
    public static final int guideline3 = 2131366109;
    public static final int guideline4;
    public static final int guideline5;
    public static final int guideline6;
    public static final int guideline7 = 2131366113;
    public static final int guideline8 = 2131366114;
    public static final int guideline9 = 2131366115;
    public static final int guideline_bottom_1 = 2131366116;
    public static final int guideline_bottom_2 = 2131366117;
    public static final int guideline_left = 2131366118;
    public static final int guideline_left_2 = 2131366119;
    public static final int guideline_percent_20 = 2131366120;
    public static final int guideline_percent_43 = 2131366121;
    public static final int guideline_percent_60 = 2131366122;
    public static final int guideline_percent_70 = 2131366123;
    public static final int guideline_right = 2131366124;
    public static final int guideline_right_2 = 2131366125;
    public static final int guideline_top = 2131366126;
    public static final int gv_child;
    public static final int gv_content = 2131366128;
    public static final int gv_option = 2131366129;
    public static final int gv_plate = 2131366130;
    public static final int gzlc_noData = 2131366131;
    /**
     * Order follows character codes, so upper case comes before '_', which comes before lower
     * case. That is why hK_fund_service_rate_contain (2131366132) comes before h_divider
     * (2131366133) and h_line (2131366134).
     */
    public static final int hK_fund_service_rate_contain = 2131366132;
    public static final int h_divider = 2131366133;
    public static final int h_line = 2131366134;
    public static final int h_rv_bar = 2131366135;
    public static final int hack_viewpager = 2131366136;
    public static final int haitong3 = 2131366137;
    public static final int haitong5 = 2131366138;
    /**
     * handicapTabView has no value of its own here, and handicapView is 2131366140. Code that
     * expects the two to be adjacent numbers cannot rely on that.
     */
    public static final int handicapTabView;
    public static final int handicapView = 2131366140;
    /**
     * handicap_listview is 2131366144, three numbers past handicapView at 2131366140. The range
     * between them is not filled by any name in this file.
     */
    public static final int handicap_listview = 2131366144;
    public static final int head = 2131366147;
    /**
     * headList has no initializer, so the same rules apply as for every bare declaration in this
     * class: no switch labels, no inlining, and one assignment only.
     */
    public static final int headList;
    public static final int head_arrowImageView = 2131366149;
    public static final int head_circle = 2131366150;
    public static final int head_container = 2131366151;
    public static final int head_contentLayout = 2131366152;
    public static final int head_date_id = 2131366153;
    public static final int head_head = 2131366154;
    public static final int head_icon = 2131366155;
    public static final int head_iv = 2131366156;
    public static final int head_lastUpdatedTextView = 2131366157;
    public static final int head_layout = 2131366158;
    public static final int head_layout_id = 2131366159;
    public static final int head_layoutid = 2131366160;
    public static final int head_live_tag = 2131366161;
    public static final int head_progressBar = 2131366162;
    public static final int head_tipsTextView = 2131366164;
    public static final int head_view = 2131366165;
    public static final int header;
    public static final int headerTabLayout = 2131366167;
    public static final int headerView = 2131366168;
    public static final int header_arrow_img = 2131366169;
    public static final int header_container = 2131366170;
    public static final int header_histogram = 2131366171;
    public static final int header_layout;
    public static final int header_layout_ex = 2131366173;
    public static final int header_recycler_view = 2131366175;
    public static final int header_refresh_time_container = 2131366176;
    public static final int header_sshk_title_id;
    public static final int header_tab_currency = 2131366178;
    public static final int header_tabview = 2131366179;
    public static final int header_text = 2131366180;
    public static final int header_title = 2131366181;
    public static final int header_view;
    public static final int headerview;
    public static final int heat_view;
    public static final int heavy_detail_list = 2131366185;
    public static final int heavy_filter_spinner = 2131366186;
    public static final int heavy_report_date = 2131366187;
    public static final int hide_icon = 2131366188;
    public static final int hide_keyboard_id;
    public static final int hierarchy = 2131366191;
    public static final int high_limit_price_tv = 2131366192;
    public static final int high_low;
    public static final int high_tech_layout = 2131366194;
    public static final int highestPoint = 2131366195;
    public static final int highest_price_paid = 2131366196;
    public static final int highest_trans_price_tv = 2131366197;
    public static final int highlight_text = 2131366198;
    public static final int hint = 2131366199;
    public static final int hint_group = 2131366200;
    public static final int hint_send_tv;
    public static final int hint_tv;
    public static final int hint_view_0 = 2131366203;
    public static final int hint_view_1 = 2131366204;
    public static final int hisMaxDownSide;
    public static final int his_amount = 2131366206;
    public static final int his_assets_view;
    public static final int his_avgPrice = 2131366208;
    public static final int his_bottom_amount = 2131366209;
    public static final int his_bottom_rate = 2131366210;
    public static final int his_bottom_volume = 2131366211;
    public static final int his_change = 2131366212;
    public static final int his_empty_tip;
    public static final int his_k_id = 2131366214;
    public static final int his_percent_change = 2131366215;
    public static final int his_price = 2131366216;
    public static final int his_title_id;
    public static final int his_volume = 2131366218;
    public static final int histogramChartView = 2131366219;
    public static final int histogramView = 2131366220;
    public static final int histogram_five;
    public static final int histogram_sell_short = 2131366222;
    public static final int histogram_view = 2131366223;
    public static final int historyList;
    public static final int historyNoData = 2131366225;
    public static final int history_add_button;
    public static final int history_area = 2131366227;
    public static final int history_btn;
    public static final int history_chart_view = 2131366229;
    public static final int history_container;
    public static final int history_content = 2131366231;
    public static final int history_data;
    public static final int history_detail_list_id = 2131366233;
    public static final int history_header_id = 2131366234;
    public static final int history_hot_search_layout;
    public static final int history_id = 2131366236;
    public static final int history_item_layout_id;
    public static final int history_label = 2131366238;
    public static final int history_layout;
    public static final int history_multi;
    public static final int history_nodata;
    public static final int history_replay_id = 2131366242;
    public static final int history_return = 2131366243;
    public static final int history_search_body;
    public static final int history_search_layout;
    public static final int history_stock_flag;
    public static final int history_stock_indicator_name;
    public static final int history_stock_name;
    public static final int history_surprise_body_id = 2131366249;
    public static final int history_surprise_trend_id = 2131366250;
    public static final int history_text;
    public static final int history_title;
    public static final int history_trend = 2131366253;
    public static final int history_view;
    public static final int history_wind_code;
    /**
     * The capital letter puts hkBrokers, hkChangeText and hkPriceText (2131366256 to 2131366258)
     * ahead of hk_btn_pos (2131366259). Renaming a field with a different case can move its place
     * in this ordering.
     */
    public static final int hkBrokers = 2131366256;
    public static final int hkChangeText = 2131366257;
    public static final int hkPriceText = 2131366258;
    public static final int hk_btn_pos = 2131366259;
    public static final int hk_change = 2131366260;
    public static final int hk_change_range = 2131366261;
    public static final int hk_chartView = 2131366262;
    public static final int hk_data_btn_group = 2131366263;
    public static final int hk_expainView = 2131366264;
    public static final int hk_id = 2131366265;
    public static final int hk_imgclose = 2131366266;
    public static final int hk_layout = 2131366267;
    public static final int hk_marge_and_split_listview = 2131366268;
    public static final int hk_name = 2131366269;
    public static final int hk_net_broker_chart = 2131366270;
    public static final int hk_other_id = 2131366271;
    public static final int hk_pieChartView = 2131366272;
    public static final int hk_price = 2131366273;
    public static final int hk_segments_date_tab = 2131366274;
    public static final int hk_service_rate_value = 2131366275;
    public static final int hk_stock_repo_listview = 2131366276;
    public static final int hk_txt_msg = 2131366277;
    public static final int hk_txt_title = 2131366278;
    public static final int hkse_view = 2131366279;
    public static final int holdAdd = 2131366280;
    public static final int holdStockTitle_layout = 2131366281;
    public static final int holdStock_list = 2131366282;
    public static final int holdVolume = 2131366283;
    /**
     * hold_amount has no value, while hold_amount_sort directly below it is 2131366285. Sorting
     * code that compares these two ids must read hold_amount at run time.
     */
    public static final int hold_amount;
    public static final int hold_amount_sort = 2131366285;
    public static final int hold_change = 2131366286;
    public static final int hold_gain_text = 2131366287;
    public static final int hold_list_child_sep;
    public static final int hold_list_data_layout;
    public static final int hold_list_head;
    public static final int hold_list_head_view = 2131366291;
    public static final int hold_num = 2131366292;
    public static final int hold_value = 2131366293;
    /**
     * The hold_view_* pairs through 240 are all declared without values. Their ordering by name,
     * account1 before account2 before number1, does not by itself give them consecutive numbers.
     */
    public static final int hold_view_account1;
    public static final int hold_view_account2;
    public static final int hold_view_number1;
    public static final int hold_view_number2;
    public static final int hold_view_rate1;
    public static final int hold_view_rate2;
    public static final int hold_view_value1;
    public static final int hold_view_value2;
    public static final int holder = 2131366302;
    public static final int holderDetailView = 2131366303;
    public static final int holderName = 2131366304;
    public static final int holderNum_change = 2131366305;
    public static final int holderStatisticsView = 2131366306;
    public static final int holderTitle = 2131366307;
    public static final int holder_bottom_hengping;
    public static final int holder_change = 2131366309;
    public static final int holder_name = 2131366310;
    public static final int holder_number_view = 2131366311;
    public static final int holder_structure_column;
    public static final int holder_structure_view;
    public static final int holder_value = 2131366314;
    public static final int holders_line_tip = 2131366315;
    public static final int holders_trend_id = 2131366316;
    public static final int holdingCompanyTitleView = 2131366317;
    public static final int holdingNumber = 2131366318;
    public static final int holding_days_value = 2131366319;
    public static final int holdings;
    public static final int holiday;
    public static final int home = 2131366322;
    public static final int homeAsUp = 2131366323;
    public static final int homeLayout;
    public static final int homePageBottomView;
    public static final int homePageLoaderView;
    public static final int homePageTopLayout;
    public static final int home_ad_view_id;
    public static final int home_body = 2131366329;
    public static final int home_calendar_content_pager = 2131366330;
    public static final int home_calendar_top_tabs = 2131366331;
    public static final int home_expandableListView;
    public static final int home_follow_more = 2131366333;
    public static final int home_join_meeting = 2131366334;
    public static final int home_layout = 2131366335;
    public static final int home_main_content_pager = 2131366336;
    public static final int home_main_top_tabs = 2131366337;
    public static final int home_new_meeting = 2131366338;
    public static final int home_release_roadshow = 2131366339;
    public static final int home_schedule_icon_go_live = 2131366340;
    public static final int home_schedule_icon_join_meeting = 2131366341;
    public static final int home_schedule_icon_new_meeting = 2131366342;
    public static final int home_schedule_label_go_live = 2131366343;
    public static final int home_schedule_label_join_meeting = 2131366344;
    public static final int home_schedule_label_new_meeting = 2131366345;
    public static final int home_search = 2131366346;
    public static final int home_search_bar_id;
    public static final int home_speaker_banner = 2131366348;
    public static final int home_speaker_banner_container = 2131366349;
    public static final int home_speaker_banner_indicator = 2131366350;
    public static final int home_tab_icon = 2131366351;
    public static final int home_tab_name = 2131366352;
    public static final int honorRequest = 2131366353;
    public static final int horizon_listview = 2131366354;
    public static final int horizontal = 2131366355;
    public static final int horizontalScrollView = 2131366356;
    public static final int horizontalTabView = 2131366357;
    public static final int horizontal_bottom = 2131366358;
    public static final int horizontal_recycler = 2131366359;
    public static final int hot3c_gridview;
    public static final int hotSearchFlipper;
    public static final int hotTopics = 2131366362;
    public static final int hotWebView = 2131366363;
    public static final int hot_3c_layout = 2131366364;
    public static final int hot_3c_pager;
    public static final int hot_area = 2131366366;
    public static final int hot_bond;
    public static final int hot_commodity;
    public static final int hot_fund;
    public static final int hot_icon = 2131366370;
    public static final int hot_item_layout_id;
    public static final int hot_keywords_layout = 2131366372;
    public static final int hot_layout;
    public static final int hot_live_layout = 2131366374;
    public static final int hot_multi;
    public static final int hot_pic;
    public static final int hot_search_EDB;
    public static final int hot_search_body;
    public static final int hot_search_btn;
    public static final int hot_search_layout;
    public static final int hot_search_list_view;
    public static final int hot_stock;
    public static final int hot_stock_op_icon_id;
    public static final int hot_tag_contain = 2131366384;
    public static final int hot_top;
    public static final int hot_value = 2131366386;
    public static final int hot_view;
    public static final int hotrangevalue = 2131366388;
    public static final int hour = 2131366389;
    public static final int hour_id;
    public static final int hrecyclerview;
    /**
     * The hs_tool_bar_* block through 348 is almost entirely bare declarations. The only exception
     * is hs_tool_bar_deep_info_text at 2131366402, so only that one of the group can be a case
     * label.
     */
    public static final int hs_tool_bar_Stock_layout;
    public static final int hs_tool_bar_addself_img;
    public static final int hs_tool_bar_addself_layout;
    public static final int hs_tool_bar_addself_text;
    public static final int hs_tool_bar_alert_img;
    public static final int hs_tool_bar_alert_layout;
    public static final int hs_tool_bar_alert_text;
    public static final int hs_tool_bar_comment_layout;
    public static final int hs_tool_bar_deep_info_image;
    public static final int hs_tool_bar_deep_info_layout;
    public static final int hs_tool_bar_deep_info_text = 2131366402;
    public static final int hs_tool_bar_dynamic_img;
    public static final int hs_tool_bar_dynamic_layout;
    public static final int hs_tool_bar_dynamic_text;
    public static final int hs_tool_bar_name;
    public static final int hs_tool_bar_replay_layout;
    public static final int hs_tool_bar_share_layout;
    public static final int hs_tool_bar_value;
    public static final int httpRequest;
    public static final int iWindPush = 2131366411;
    public static final int iWindSort = 2131366412;
    public static final int iWindsetting_mainlayout = 2131366413;
    public static final int ib_clip_cancel = 2131366414;
    public static final int ib_clip_done = 2131366415;
    public static final int ib_clip_rotate = 2131366416;
    public static final int ic_right_next = 2131366417;
    public static final int icon;
    /**
     * iconCollapse is 2131366421, and icon just above it has no value. Any number between the
     * preceding ic_right_next (2131366417) and 2131366421 is not held by an initialized field
     * here.
     */
    public static final int iconCollapse = 2131366421;
    public static final int iconFold = 2131366422;
    public static final int iconView = 2131366423;
    public static final int icon_2 = 2131366424;
    public static final int icon_3c_lab = 2131366425;
    public static final int icon_a = 2131366426;
    public static final int icon_add_monitoring_security = 2131366427;
    public static final int icon_back = 2131366428;
    public static final int icon_close = 2131366429;
    public static final int icon_flag = 2131366430;
    public static final int icon_group = 2131366431;
    public static final int icon_image;
    public static final int icon_iv;
    public static final int icon_living = 2131366434;
    public static final int icon_logo = 2131366435;
    public static final int icon_orientation;
    public static final int icon_position = 2131366437;
    public static final int icon_q = 2131366438;
    public static final int icon_selected = 2131366439;
    public static final int icon_share;
    public static final int icon_time = 2131366441;
    public static final int icon_up = 2131366442;
    public static final int id_accept = 2131366443;
    public static final int id_back_view;
    public static final int id_bond_list = 2131366445;
    public static final int id_bond_table = 2131366446;
    public static final int id_bottom_ly;
    public static final int id_choose;
    public static final int id_choose_count;
    public static final int id_choose_dir;
    public static final int id_date;
    public static final int id_date_line = 2131366452;
    public static final int id_delete = 2131366453;
    public static final int id_delete_text = 2131366454;
    public static final int id_dir_item_count;
    public static final int id_dir_item_image;
    public static final int id_dir_item_name;
    public static final int id_edit;
    public static final int id_empty_contact;
    public static final int id_empty_product;
    public static final int id_expand_textview = 2131366461;
    public static final int id_full_image = 2131366462;
    public static final int id_getVerifyCode = 2131366463;
    public static final int id_gridView;
    public static final int id_image_direction = 2131366465;
    public static final int id_img_to_left = 2131366466;
    public static final int id_img_to_right = 2131366467;
    public static final int id_index_list_view = 2131366468;
    public static final int id_item_image;
    public static final int id_item_image_frame;
    public static final int id_item_select;
    public static final int id_left_title = 2131366472;
    public static final int id_line_growth = 2131366473;
    public static final int id_line_tip = 2131366474;
    public static final int id_long_short_percent = 2131366475;
    public static final int id_long_value;
    public static final int id_more_volume_chart = 2131366477;
    public static final int id_news_list_view = 2131366478;
    public static final int id_only_less = 2131366479;
    public static final int id_password = 2131366480;
    public static final int id_percent;
    public static final int id_phoneNumber = 2131366482;
    public static final int id_pie_chart = 2131366483;
    public static final int id_rate_list_view = 2131366484;
    public static final int id_rect_view = 2131366485;
    public static final int id_refresh = 2131366486;
    public static final int id_right_title = 2131366487;
    public static final int id_scrollView;
    public static final int id_send;
    public static final int id_setting = 2131366490;
    public static final int id_short_value;
    public static final int id_source_textview = 2131366492;
    public static final int id_title;
    public static final int id_title_name = 2131366494;
    public static final int id_to_preview;
    public static final int id_top_ly;
    public static final int id_trend_chart;
    public static final int id_tv_put_up = 2131366498;
    public static final int id_tv_to_pur = 2131366499;
    public static final int id_upload;
    public static final int id_verifycationCode = 2131366501;
    public static final int ifRoom = 2131366502;
    public static final int ifytext_prompt;
    public static final int ifytext_show;
    public static final int ifytext_show_relative = 2131366505;
    public static final int ignore = 2131366506;
    public static final int ignoreRequest = 2131366507;
    public static final int ignore_cost = 2131366508;
    public static final int im_type_org1 = 2131366509;
    /**
     * im_type_org10 (2131366510) comes between org1 (2131366509) and org2 (2131366511). Code that
     * loops over these by adding 1 to org1 would reach org10 second, not org2.
     */
    public static final int im_type_org10 = 2131366510;
    public static final int im_type_org2 = 2131366511;
    public static final int im_type_org3 = 2131366512;
    public static final int im_type_org4 = 2131366513;
    public static final int im_type_org5 = 2131366514;
    public static final int im_type_org6 = 2131366515;
    public static final int im_type_org7 = 2131366516;
    public static final int im_type_org8 = 2131366517;
    public static final int im_type_org9 = 2131366518;
    public static final int image;
    public static final int imageArrow;
    public static final int imageView;
    public static final int imageView2;
    public static final int imageView3;
    /**
     * imageView4 through imageView8 run consecutively from 2131366524 to 2131366528. imageView,
     * imageView2 and imageView3 above have no values, so the run cannot be extended backwards by
     * arithmetic.
     */
    public static final int imageView4 = 2131366524;
    public static final int imageView5 = 2131366525;
    public static final int imageView6 = 2131366526;
    public static final int imageView7 = 2131366527;
    public static final int imageView8 = 2131366528;
    public static final int imageViewBlur;
    public static final int imageView_errorIcon = 2131366530;
    public static final int imageView_expand = 2131366531;
    public static final int imageView_more = 2131366532;
    public static final int imageView_open = 2131366533;
    /**
     * image_ad is 2131366535, two past imageView_open (2131366533), so 2131366534 is unused here.
     * 'V' sorts before '_', which is why the imageView_* names come first.
     */
    public static final int image_ad = 2131366535;
    public static final int image_arrow = 2131366536;
    public static final int image_canvas = 2131366537;
    public static final int image_container = 2131366538;
    public static final int image_cut;
    public static final int image_edit;
    public static final int image_edit_back;
    public static final int image_id = 2131366542;
    public static final int image_layout = 2131366543;
    public static final int image_menu_done = 2131366544;
    public static final int image_page_recycler = 2131366545;
    public static final int image_s_id = 2131366546;
    public static final int image_search;
    public static final int image_tag = 2131366548;
    public static final int image_tip = 2131366549;
    public static final int image_view = 2131366550;
    public static final int image_view2 = 2131366551;
    public static final int image_view4 = 2131366552;
    public static final int image_view5 = 2131366553;
    public static final int image_view6 = 2131366554;
    public static final int image_view_10 = 2131366555;
    public static final int image_view_12 = 2131366556;
    /**
     * images (2131366557) sorts after every image_ name because 's' follows '_'. Its number is
     * therefore larger than image_view_12 (2131366556).
     */
    public static final int images = 2131366557;
    public static final int img;
    public static final int img1;
    public static final int img2;
    public static final int img3;
    public static final int img4;
    public static final int imgMask = 2131366563;
    public static final int img_addself_fund;
    public static final int img_alert = 2131366565;
    public static final int img_alert_fund;
    public static final int img_bg_play = 2131366567;
    public static final int img_bottom_margin = 2131366568;
    public static final int img_btn = 2131366569;
    public static final int img_card = 2131366570;
    public static final int img_error = 2131366571;
    public static final int img_favorite = 2131366572;
    public static final int img_fund_addself;
    public static final int img_fund_deep_info = 2131366574;
    public static final int img_fund_dynamic = 2131366575;
    public static final int img_fund_marketing_report = 2131366576;
    public static final int img_line;
    public static final int img_next = 2131366578;
    public static final int img_open = 2131366579;
    public static final int img_pip = 2131366580;
    public static final int img_ppt = 2131366581;
    public static final int img_prev = 2131366582;
    public static final int img_report = 2131366583;
    public static final int img_rotate_back = 2131366584;
    public static final int img_search = 2131366585;
    public static final int img_title = 2131366586;
    public static final int img_voice = 2131366587;
    public static final int immersion_fits_layout_overlap = 2131366588;
    public static final int immersion_navigation_bar_view = 2131366589;
    public static final int immersion_status_bar_view = 2131366590;
    public static final int impl_date_tv = 2131366591;
    public static final int impl_tv = 2131366592;
    public static final int important_layout = 2131366593;
    public static final int in1month = 2131366594;
    public static final int in1year = 2131366595;
    public static final int in3month = 2131366596;
    public static final int in3year = 2131366597;
    public static final int in6month = 2131366598;
    public static final int inception_date;
    public static final int include_empty = 2131366600;
    public static final int include_ncd_quote = 2131366601;
    public static final int include_search_history;
    public static final int include_time_range = 2131366603;
    /**
     * All values must stay below Integer.MAX_VALUE, 2147483647. The largest value shown,
     * 2131366603 for include_time_range, leaves 16117044 before an int would overflow.
     */
    public static final int incomeStatementList;
}
