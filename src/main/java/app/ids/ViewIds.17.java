package app.ids;

/*
 * View id constants. Fields declared without a value here are assigned
 * elsewhere in the class.
 */
public final class ViewIds {
    /**
     * Fields without a value are blank finals, not compile-time constants. Other classes read
     * their values at run time, and they cannot be used as switch case labels or annotation
     * values, while the literal-valued fields can. Each must be assigned exactly once during
     * static initialisation, or the class does not compile.
     */
    public static final int planIssueNumber;
    public static final int plan_description;
    public static final int plan_name;
    public static final int plan_progressBar;
    /**
     * A field with a literal value is a compile-time constant, so code that uses it gets the
     * number copied in when that code is compiled. A changed value here only reaches callers once
     * they are recompiled too. Across the class, literal values rise strictly with declaration
     * order, and no two are equal.
     */
    public static final int plateTextView = 2131370326;
    public static final int plateTitle = 2131370327;
    public static final int plateView = 2131370328;
    public static final int play = 2131370329;
    public static final int playBtn;
    /**
     * From play (2131370329) to playClose (2131370331) the sequence skips 2131370330, at the
     * position where playBtn is declared between them.
     */
    public static final int playClose = 2131370331;
    public static final int playTime = 2131370332;
    public static final int playTitle = 2131370333;
    public static final int playToggle = 2131370334;
    public static final int playTotalTime = 2131370335;
    /**
     * play_btn and playBtn are distinct fields, because Java names are case-sensitive and the
     * underscore counts. Using one in place of the other compiles without complaint but yields a
     * different id; play_btn is 2131370336.
     */
    public static final int play_btn = 2131370336;
    public static final int play_error_layout = 2131370337;
    public static final int play_image_btn;
    public static final int play_next_btn;
    public static final int play_pause;
    public static final int play_pause1;
    public static final int play_pause2;
    public static final int play_previous_btn;
    public static final int play_recommend = 2131370344;
    public static final int play_seek_bar;
    public static final int player = 2131370346;
    public static final int player_backward;
    public static final int player_chat_item_text = 2131370348;
    public static final int player_chat_list = 2131370349;
    public static final int player_container = 2131370350;
    public static final int player_container_wrap = 2131370351;
    public static final int player_content = 2131370352;
    public static final int player_download;
    public static final int player_forward;
    public static final int player_frame = 2131370355;
    public static final int player_history_layout;
    public static final int player_layout;
    public static final int player_live_layout;
    public static final int player_loading = 2131370359;
    public static final int player_pip = 2131370360;
    public static final int player_seek = 2131370361;
    public static final int player_seeting_sw_exit = 2131370362;
    public static final int player_speed;
    public static final int player_view_container = 2131370364;
    public static final int pledgeDetailView = 2131370365;
    public static final int pledge_accumulate = 2131370366;
    public static final int pledge_accumulate_layout = 2131370367;
    public static final int pledge_circulating = 2131370368;
    public static final int pledge_detail_view = 2131370369;
    public static final int pledge_icon = 2131370370;
    public static final int pledge_icon_layout = 2131370371;
    public static final int pledge_nums = 2131370372;
    public static final int pledge_shareholder_ratio = 2131370373;
    public static final int pledge_total_ratio = 2131370374;
    public static final int pledge_trendView = 2131370375;
    public static final int pm_risk_layout_column;
    public static final int pms_bulletin_view;
    public static final int pms_content_fl;
    public static final int pms_edit_list;
    public static final int pms_hold_amount3;
    public static final int pms_hold_change_range;
    public static final int pms_hold_float;
    public static final int pms_hold_gain;
    public static final int pms_hold_gain_rate;
    public static final int pms_hold_info;
    public static final int pms_hold_layout;
    public static final int pms_hold_list_group_name;
    public static final int pms_hold_list_progress;
    public static final int pms_hold_list_stock_code;
    public static final int pms_hold_list_stock_name;
    public static final int pms_hold_list_view;
    public static final int pms_hold_new_price;
    public static final int pms_hold_weight;
    public static final int pms_landscape_btn;
    public static final int pms_list_view1;
    public static final int pms_list_view2;
    public static final int pms_pay_back_middle;
    public static final int pms_pay_back_progress;
    public static final int pms_pay_back_trend;
    public static final int pms_pay_back_view;
    public static final int pms_pay_content = 2131370401;
    public static final int pms_refresh_footer;
    public static final int pms_tab_hold_list;
    public static final int point_layout;
    public static final int pop_btn_container = 2131370405;
    public static final int pop_circle_container = 2131370406;
    public static final int pop_click_remove;
    public static final int pop_container;
    public static final int pop_drag_handle;
    public static final int pop_layout;
    public static final int pop_monitor_close = 2131370411;
    public static final int pop_more = 2131370412;
    public static final int pop_span_container = 2131370413;
    public static final int pop_span_item = 2131370414;
    public static final int pop_span_more = 2131370415;
    public static final int pop_up_big_style_lly;
    public static final int pop_up_close_l = 2131370417;
    public static final int pop_up_flipper = 2131370418;
    public static final int pop_up_open_time;
    public static final int pop_up_setting = 2131370420;
    public static final int pop_up_small = 2131370421;
    public static final int pop_up_style_lly;
    public static final int pop_upload_log = 2131370423;
    public static final int popularStockView = 2131370424;
    public static final int popular_layout = 2131370425;
    public static final int popularity;
    public static final int popup = 2131370427;
    public static final int popup_title;
    public static final int popup_title1 = 2131370429;
    public static final int popup_title2 = 2131370430;
    public static final int popup_title_bottom_1 = 2131370431;
    public static final int popup_title_bottom_2 = 2131370432;
    public static final int port_header;
    public static final int portfolioAttention;
    public static final int portfolioCompanyName;
    public static final int portfolioCreateUser;
    public static final int portfolioWtts;
    public static final int portfolio_name;
    /**
     * position is 2131370439 and positionTitle 2131370441, one value apart from the blank
     * positionTabView between them.
     */
    public static final int position = 2131370439;
    public static final int positionTabView;
    public static final int positionTitle = 2131370441;
    public static final int position_add = 2131370442;
    public static final int position_item_bg = 2131370443;
    public static final int position_label = 2131370444;
    public static final int position_layout = 2131370445;
    public static final int position_trend_view;
    public static final int position_view;
    public static final int positiveButton = 2131370448;
    public static final int positive_rb;
    /**
     * positiveButton (2131370448) to positive_tv (2131370451) steps by three with only positive_rb
     * declared between. The gap between literal neighbours does not always match the number of
     * blank fields.
     */
    public static final int positive_tv = 2131370451;
    public static final int postLayout = 2131370452;
    public static final int post_date;
    public static final int poster = 2131370454;
    public static final int poster_container = 2131370455;
    public static final int pr_amount = 2131370456;
    public static final int pr_hold_vol = 2131370457;
    public static final int pr_vol = 2131370458;
    public static final int pre_day;
    public static final int pre_day_id = 2131370460;
    public static final int pre_hint = 2131370461;
    public static final int pre_pic;
    public static final int pre_value = 2131370463;
    public static final int pre_view_navigationBar = 2131370464;
    public static final int pre_view_navigationBar_leftView = 2131370465;
    public static final int pre_view_navigationBar_rightView = 2131370466;
    public static final int pre_view_navigationBar_titleView = 2131370467;
    public static final int premiumTitle = 2131370468;
    public static final int premiumValue = 2131370469;
    public static final int prev_close_sort = 2131370470;
    public static final int prev_manager = 2131370471;
    public static final int preview_layout = 2131370472;
    public static final int preview_tv = 2131370473;
    public static final int preview_view = 2131370474;
    public static final int previous_close = 2131370475;
    public static final int previous_close_lock = 2131370476;
    public static final int price;
    public static final int price1 = 2131370478;
    public static final int price2 = 2131370479;
    public static final int price3 = 2131370480;
    public static final int price4 = 2131370481;
    public static final int price5 = 2131370482;
    public static final int price6 = 2131370483;
    public static final int price7 = 2131370484;
    public static final int price8 = 2131370485;
    public static final int priceAverage = 2131370486;
    public static final int priceAverageTitle = 2131370487;
    /**
     * priceChange, price_change and price_chg are three separate fields. Each name stands for its
     * own id, so they are not interchangeable.
     */
    public static final int priceChange;
    public static final int priceChgTableView = 2131370489;
    public static final int priceChgView;
    public static final int priceMonitor;
    public static final int priceMonitorInfos;
    public static final int priceMonitorTitle;
    public static final int priceText = 2131370494;
    public static final int priceView;
    /**
     * price_1 (2131370496) and price1 (2131370478) are different ids, eighteen apart, despite the
     * similar names.
     */
    public static final int price_1 = 2131370496;
    public static final int price_2 = 2131370497;
    public static final int price_art_id;
    public static final int price_base = 2131370499;
    public static final int price_base_container = 2131370500;
    public static final int price_base_value = 2131370501;
    public static final int price_change;
    public static final int price_change_percent;
    public static final int price_chg;
    public static final int price_chg_lock;
    public static final int price_five_chande_id = 2131370506;
    public static final int price_five_down_id = 2131370507;
    public static final int price_five_up_id = 2131370508;
    public static final int price_hint = 2131370509;
    public static final int price_id;
    public static final int price_lock;
    public static final int price_name = 2131370512;
    public static final int price_notice = 2131370513;
    public static final int price_one_change_id = 2131370514;
    public static final int price_title;
    public static final int price_type = 2131370516;
    public static final int price_value = 2131370517;
    public static final int price_value_id;
    public static final int price_value_id_right;
    public static final int pricingDate = 2131370520;
    public static final int primary_input = 2131370521;
    public static final int primary_menu;
    public static final int privacy;
    public static final int privacy_dialog_content;
    public static final int privacy_dialog_title;
    public static final int privacy_negative_button;
    public static final int privacy_positive_button;
    public static final int privacy_setting;
    public static final int privat_situation;
    public static final int privateCompanyName;
    public static final int privateEducationCode;
    public static final int privateFundName;
    public static final int privateInvestStrategy;
    public static final int privateManagerName;
    public static final int privateManagerYearLimit;
    public static final int privateMaxDownSideYTD;
    public static final int privateNumberFund;
    public static final int privateReturnRateYTD;
    public static final int privateSameRatingYTD;
    public static final int privateSetupLimit;
    public static final int private_contain = 2131370541;
    public static final int private_experience_layout_column;
    public static final int private_fundmanager_experience;
    public static final int private_layout_column;
    public static final int private_manager_contain = 2131370545;
    public static final int private_manager_layout_column;
    public static final int private_performance;
    public static final int private_policy = 2131370548;
    public static final int private_risk;
    public static final int private_risk_layout_column;
    public static final int private_tag = 2131370551;
    public static final int pro_web;
    public static final int probation = 2131370553;
    public static final int process_bar = 2131370554;
    public static final int product_code = 2131370555;
    public static final int product_filter;
    public static final int product_mix_view;
    /**
     * From product_code (2131370555) to product_name (2131370562) the step is seven with only two
     * blank fields declared between. A field's value cannot be worked out by counting
     * declarations.
     */
    public static final int product_name = 2131370562;
    public static final int product_number;
    public static final int product_structure_info_list;
    public static final int product_structure_view;
    public static final int product_title_layout;
    public static final int product_view;
    public static final int profit = 2131370573;
    public static final int profitAndLossFragment = 2131370574;
    public static final int profitTrend;
    public static final int profit_chart_view = 2131370576;
    public static final int profit_growth_view;
    public static final int profit_quote_change = 2131370578;
    public static final int profit_single_season = 2131370579;
    public static final int profit_table_view = 2131370580;
    public static final int profit_textView = 2131370581;
    public static final int progress;
    public static final int progress1;
    public static final int progressBar;
    public static final int progressBar1 = 2131370585;
    public static final int progressView;
    public static final int progressView1;
    public static final int progressView2;
    /**
     * progress_bar (2131370589) is a separate field from progressBar and progressBar1
     * (2131370585). Picking the wrong spelling still compiles.
     */
    public static final int progress_bar = 2131370589;
    public static final int progress_bar_text = 2131370590;
    public static final int progress_bg = 2131370591;
    public static final int progress_body = 2131370592;
    public static final int progress_buy;
    public static final int progress_circular = 2131370594;
    public static final int progress_disk_bar;
    public static final int progress_empty_scroll;
    public static final int progress_group;
    public static final int progress_horizontal = 2131370598;
    public static final int progress_img = 2131370599;
    public static final int progress_item_test = 2131370600;
    public static final int progress_lgfv_comparison_subject = 2131370601;
    public static final int progress_name;
    public static final int progress_sell;
    public static final int progress_size;
    public static final int progress_test = 2131370605;
    public static final int progress_tips;
    public static final int progress_valuation = 2131370607;
    public static final int progress_value;
    public static final int progress_wheel = 2131370609;
    public static final int progressbar_subject = 2131370610;
    public static final int property = 2131370611;
    public static final int proportion_text = 2131370612;
    public static final int province;
    public static final int province_name;
    public static final int province_textView = 2131370615;
    public static final int province_textView_value = 2131370616;
    public static final int ptm_Year = 2131370617;
    public static final int pubFile = 2131370618;
    public static final int public_asset;
    public static final int public_asset_layout_column;
    public static final int public_award;
    public static final int public_award_layout_column;
    public static final int public_performance;
    public static final int public_risk;
    public static final int public_risk_layout_column;
    public static final int public_situation;
    public static final int public_situation_layout_column;
    public static final int public_time = 2131370630;
    public static final int public_time_tv;
    public static final int public_trade;
    public static final int public_trade_fund_name = 2131370633;
    public static final int public_trade_layout_column;
    public static final int publish_date;
    public static final int publish_date_title;
    public static final int publisher_list_company = 2131370637;
    public static final int publisher_nodata = 2131370638;
    /**
     * publisher_nodata is 2131370638 and pull_head_arrow is 2131370643, so four values are skipped
     * with nothing declared between them. Values missing from the sequence say nothing about which
     * fields exist.
     */
    public static final int pull_head_arrow = 2131370643;
    public static final int pull_head_arrowImageView = 2131370644;
    public static final int pull_head_contentLayout = 2131370645;
    public static final int pull_head_lastUpdatedTextView = 2131370646;
    public static final int pull_head_progressBar = 2131370647;
    public static final int pull_head_tipsTextView = 2131370648;
    public static final int pull_to_refresh_image = 2131370649;
    public static final int pull_to_refresh_list = 2131370650;
    public static final int pull_to_refresh_progress = 2131370651;
    public static final int pull_to_refresh_sub_text = 2131370652;
    public static final int pull_to_refresh_text = 2131370653;
    public static final int purchaseFee;
    public static final int purchaseStatus;
    public static final int purchase_limit = 2131370656;
    /**
     * purchase_limit (2131370656) to purchase_suspension_listview (2131370660) skips three values
     * with no field between.
     */
    public static final int purchase_suspension_listview = 2131370660;
    public static final int push_advertise_fr = 2131370661;
    public static final int push_advertise_rl = 2131370662;
    public static final int push_checkbox;
    public static final int push_on = 2131370664;
    public static final int push_radio;
    public static final int push_radio_cb;
    public static final int push_radio_mobile;
    public static final int push_radio_pc;
    public static final int pv = 2131370669;
    public static final int pwd1 = 2131370670;
    public static final int pwd2 = 2131370671;
    public static final int q_avatar = 2131370672;
    public static final int q_content = 2131370673;
    public static final int q_content_layout = 2131370674;
    public static final int q_name = 2131370675;
    public static final int q_time = 2131370676;
    public static final int qa_input = 2131370677;
    public static final int qa_input_area = 2131370678;
    public static final int qa_list = 2131370679;
    public static final int qa_listview = 2131370680;
    public static final int qa_state = 2131370681;
    public static final int qianhou0 = 2131370682;
    public static final int qianhou01 = 2131370683;
    public static final int qianhou02 = 2131370684;
    public static final int qianhou03 = 2131370685;
    public static final int qianhou04 = 2131370686;
    public static final int qianhou1 = 2131370687;
    public static final int qianhou11 = 2131370688;
    public static final int qr_scan_open_support = 2131370689;
    public static final int quality_auto = 2131370690;
    public static final int quality_container = 2131370691;
    public static final int query = 2131370692;
    public static final int querygroup;
    public static final int ques_group = 2131370694;
    public static final int question = 2131370695;
    public static final int question_container = 2131370696;
    public static final int question_source = 2131370697;
    public static final int question_time = 2131370698;
    public static final int quit = 2131370699;
    public static final int quit_btn = 2131370700;
    public static final int quotationFragment = 2131370701;
    public static final int quotation_cycle_filter = 2131370702;
    public static final int quotation_list_title_id = 2131370703;
    public static final int quotation_management;
    public static final int quotation_table_view_id = 2131370705;
    public static final int quote_Change;
    public static final int quote_close_iv = 2131370707;
    public static final int quote_group = 2131370708;
    public static final int quote_include = 2131370709;
    public static final int quote_iv = 2131370710;
    public static final int quote_tv = 2131370711;
    public static final int quoted_board;
    public static final int rImage = 2131370713;
    public static final int rText = 2131370714;
    public static final int radarScanView = 2131370715;
    public static final int radar_child_layout = 2131370716;
    public static final int radar_container = 2131370717;
    public static final int radar_content = 2131370718;
    public static final int radar_content_tmp = 2131370719;
    public static final int radar_detail_child_str = 2131370720;
    public static final int radar_detail_group_sign = 2131370721;
    public static final int radar_detail_group_title = 2131370722;
    public static final int radar_detail_list_view = 2131370723;
    public static final int radar_divide_view = 2131370724;
    public static final int radar_item_count = 2131370725;
    public static final int radar_item_level = 2131370726;
    public static final int radar_item_list = 2131370727;
    public static final int radar_item_title = 2131370728;
    public static final int radar_title = 2131370729;
    public static final int radio = 2131370730;
    /**
     * radioGroup (2131370731) and radio_group are distinct fields. Only radioGroup is a
     * compile-time constant usable as a case label.
     */
    public static final int radioGroup = 2131370731;
    public static final int radioNoData = 2131370732;
    public static final int radio_all = 2131370733;
    public static final int radio_btn0;
    public static final int radio_btn1;
    public static final int radio_btn2;
    public static final int radio_btn3;
    public static final int radio_btn4;
    public static final int radio_btn5;
    public static final int radio_btn6 = 2131370740;
    public static final int radio_btn7 = 2131370741;
    public static final int radio_button = 2131370742;
    public static final int radio_date1;
    public static final int radio_date2;
    public static final int radio_financial_year = 2131370745;
    public static final int radio_five_year;
    public static final int radio_group;
    public static final int radio_group_chose = 2131370748;
    public static final int radio_layout;
    public static final int radio_layout1;
    public static final int radio_layout2;
    public static final int radio_market1;
    public static final int radio_market2;
    public static final int radio_nature_year = 2131370754;
    public static final int radio_page;
    public static final int radio_ten_year;
    public static final int radio_three_year = 2131370757;
    public static final int rainbow_layout = 2131370758;
    public static final int rainbow_view = 2131370759;
    public static final int raising_layout = 2131370760;
    public static final int range = 2131370761;
    public static final int rangeIncrease = 2131370762;
    public static final int rangeSelector = 2131370763;
    public static final int range_mode = 2131370764;
    public static final int range_value = 2131370765;
    public static final int rank;
    public static final int rank_change_id;
    public static final int rank_chg_image;
    public static final int rank_chg_text;
    public static final int rank_image;
    public static final int rank_of_count_tv;
    /**
     * From range_value (2131370765) to rank_rl (2131370782) the step is seventeen, with six blank
     * fields declared between.
     */
    public static final int rank_rl = 2131370782;
    /**
     * rank_rl (2131370782) to rank_tv (2131370784) skips one value with no field declared between.
     */
    public static final int rank_tv = 2131370784;
    public static final int ranking;
    public static final int ranking_icon;
    public static final int ranking_item_content = 2131370787;
    public static final int rash_btn_activity_ondestroy_txt = 2131370788;
    public static final int rate = 2131370789;
    public static final int rateType = 2131370790;
    public static final int rateTypeParent = 2131370791;
    public static final int rateType_filter = 2131370792;
    public static final int rate_container = 2131370793;
    public static final int rate_futures_23table = 2131370794;
    public static final int rate_futures_line1 = 2131370795;
    public static final int rate_futures_table = 2131370796;
    public static final int rate_goodwill_assets = 2131370797;
    public static final int rate_goodwill_profit = 2131370798;
    public static final int rate_text = 2131370799;
    public static final int rate_view = 2131370800;
    public static final int rateadd = 2131370801;
    public static final int rategroupid = 2131370802;
    public static final int ratephone = 2131370803;
    public static final int rating = 2131370804;
    public static final int ratingAdjustmentView = 2131370805;
    public static final int ratingChangeView = 2131370806;
    public static final int ratingLayout = 2131370807;
    public static final int ratingTargetPriceView = 2131370808;
    public static final int ratingView = 2131370809;
    public static final int rating_adjust_ll = 2131370810;
    public static final int rating_change_ll = 2131370811;
    public static final int rating_chart_ll = 2131370812;
    public static final int rating_group = 2131370813;
    public static final int rating_layout = 2131370814;
    public static final int rating_linear;
    public static final int rating_more = 2131370816;
    public static final int rating_target_price_ll = 2131370817;
    public static final int rating_tv = 2131370818;
    public static final int ratio;
    public static final int ratio0;
    public static final int ratio1;
    public static final int ratio2;
    public static final int ratio_16_9 = 2131370823;
    public static final int ratio_3_4 = 2131370824;
    public static final int ratio_4_3 = 2131370825;
    public static final int ratio_9_16 = 2131370826;
    public static final int ratio_one = 2131370827;
    public static final int ratio_scale_one = 2131370828;
    public static final int ratio_scale_three = 2131370829;
    public static final int ratio_scale_two = 2131370830;
    public static final int ratio_three = 2131370831;
    public static final int ratio_two = 2131370832;
    public static final int rb1 = 2131370833;
    public static final int rb11 = 2131370834;
    public static final int rb111 = 2131370835;
    public static final int rb2 = 2131370836;
    public static final int rb22 = 2131370837;
    public static final int rb222 = 2131370838;
    public static final int rb_0 = 2131370839;
    public static final int rb_1 = 2131370840;
    public static final int rb_2 = 2131370841;
    public static final int rb_3 = 2131370842;
    public static final int rb_4 = 2131370843;
    public static final int rb_cc;
    public static final int rb_doodle = 2131370845;
    public static final int rb_first_time_certification_type_company = 2131370846;
    public static final int rb_first_time_certification_type_person = 2131370847;
    public static final int rb_mosaic = 2131370848;
    public static final int re_edit = 2131370849;
    public static final int readButton;
    public static final int real_footer = 2131370852;
    public static final int realtabcontent = 2131370853;
    public static final int reason = 2131370854;
    public static final int reason_for_suspension = 2131370855;
    public static final int reasons_for_suspension_of_redemption = 2131370856;
    public static final int receivepush_tv = 2131370857;
    public static final int recentScanItem = 2131370858;
    public static final int recentSearchView;
    public static final int recent_1year;
    public static final int recent_3years;
    public static final int recent_chat_tv = 2131370862;
    public static final int recent_events_content = 2131370863;
    public static final int recent_events_date = 2131370864;
    public static final int recent_events_filter;
    public static final int recent_events_list;
    public static final int recent_events_name = 2131370867;
    public static final int recent_events_title = 2131370868;
    public static final int recent_five_id;
    public static final int recent_five_years;
    public static final int recent_forward_group = 2131370871;
    public static final int recent_forward_tv = 2131370872;
    public static final int recent_one_month;
    public static final int recent_one_week;
    public static final int recent_one_year;
    public static final int recent_performance_lin;
    /**
     * recent_six_month carries the literal 2131370877, while recent_six_months on the next line is
     * a blank final. They differ by one letter but are separate ids of different kinds.
     */
    public static final int recent_six_month = 2131370877;
    public static final int recent_six_months;
    public static final int recent_three_months;
    public static final int recent_three_years;
    public static final int recent_tv = 2131370881;
    public static final int recent_year_range = 2131370882;
    public static final int recommend;
    public static final int recommendBarrageView = 2131370884;
    public static final int recommend_container = 2131370885;
    public static final int recommend_icon;
    public static final int recommend_item_des = 2131370887;
    public static final int recommend_item_name = 2131370888;
    public static final int recommend_label = 2131370889;
    public static final int recommend_layout = 2131370890;
    public static final int recommend_live = 2131370891;
    public static final int recommend_live_container = 2131370892;
    public static final int recommend_reason;
    public static final int recommend_reason_title;
    public static final int recommend_researcher;
    public static final int recommend_researcher_title;
    public static final int recommend_self_stock_fl = 2131370897;
    public static final int recommend_settings = 2131370898;
    public static final int recommend_stock_gv = 2131370899;
    public static final int recommend_switch = 2131370900;
    public static final int recommend_times;
    public static final int recommend_times_title;
    public static final int recommend_top = 2131370903;
    public static final int recommond = 2131370904;
    public static final int reconnecttips = 2131370905;
    public static final int reconstitution = 2131370906;
    public static final int record_date_tv = 2131370907;
    public static final int record_finish = 2131370908;
    public static final int record_history_title = 2131370909;
    public static final int record_icon;
    public static final int record_label = 2131370911;
    public static final int record_pager = 2131370912;
    public static final int record_start_time = 2131370913;
    public static final int record_tv = 2131370914;
    public static final int records;
    public static final int recover = 2131370916;
    public static final int recovery_block;
    public static final int recovery_image = 2131370918;
    public static final int rectView = 2131370919;
    public static final int rectangle = 2131370920;
    public static final int rectangles = 2131370921;
    /**
     * recvPush, at 2131370922, is the largest literal here. Every value is positive and fits in an
     * int. The int maximum of 2147483647 lies 16112725 above it.
     */
    public static final int recvPush = 2131370922;
}
