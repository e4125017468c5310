package app.ids;

/**
 * Holds one int constant per view id. A static final int with a constant initializer is a
 * compile-time constant, so Java copies its value into every class that reads it. Changing a value
 * here has no effect on already-compiled readers until they are rebuilt too. Fields are declared
 * in ASCII order of their names, and the assigned values rise in that same order.
 */
public final class ViewIds {

    public static final int item_alert_layout;
    public static final int item_app_id;
    /**
     * This is the lowest value shown. Each following initialized field is one higher than the
     * previous id in the sequence, apart from the gaps noted below. Every value is distinct, which
     * is what lets a lookup by id tell two views apart.
     */
    public static final int item_arrow = 2131367134;
    public static final int item_background;
    public static final int item_bottom = 2131367136;
    public static final int item_bottom_div = 2131367137;
    public static final int item_btn = 2131367138;
    public static final int item_cancel = 2131367139;
    public static final int item_center = 2131367140;
    public static final int item_change_rate = 2131367141;
    public static final int item_change_value = 2131367142;
    public static final int item_check = 2131367143;
    public static final int item_checkBox_select;
    public static final int item_chg = 2131367145;
    public static final int item_child_important_iv = 2131367146;
    public static final int item_code = 2131367147;
    public static final int item_column_img_head = 2131367148;
    public static final int item_column_img_new = 2131367149;
    public static final int item_column_info = 2131367150;
    public static final int item_column_recommend_live = 2131367151;
    public static final int item_column_recommend_live_text = 2131367152;
    public static final int item_column_text_parts = 2131367153;
    public static final int item_column_text_subtitle = 2131367154;
    public static final int item_column_text_title = 2131367155;
    public static final int item_constraint;
    public static final int item_container;
    public static final int item_content = 2131367158;
    public static final int item_content_wrap = 2131367159;
    public static final int item_country = 2131367160;
    public static final int item_detail_container = 2131367161;
    public static final int item_div = 2131367162;
    public static final int item_div_top = 2131367163;
    public static final int item_divider = 2131367164;
    public static final int item_draw_board_iv_color_block = 2131367165;
    public static final int item_draw_board_iv_thick = 2131367166;
    public static final int item_draw_board_selected_mask = 2131367167;
    public static final int item_draw_board_tv_shape = 2131367168;
    public static final int item_f5_dividend_plan = 2131367169;
    public static final int item_f5_dividend_plan_tv = 2131367170;
    public static final int item_f5_dividends_object_tv = 2131367171;
    public static final int item_f5_ex_rights_ex_dividend_date_tv = 2131367172;
    public static final int item_f5_record_date_tv = 2131367173;
    public static final int item_f5_report_date_container = 2131367174;
    public static final int item_f5_report_date_tv = 2131367175;
    public static final int item_f5_total_dividend_the_year_tv = 2131367176;
    public static final int item_filter = 2131367177;
    public static final int item_filter_icon = 2131367178;
    public static final int item_flag = 2131367179;
    /**
     * The sequence skips here: item_fold_img is 2131367180 and the next initialized field,
     * item_ggt, is 2131367183. An id therefore cannot be worked out from a field's position in the
     * list. Always read the value itself.
     */
    public static final int item_fold_img = 2131367180;
    public static final int item_ggt = 2131367183;
    public static final int item_group_name_tv = 2131367184;
    public static final int item_h1 = 2131367185;
    public static final int item_head_assoc_img = 2131367186;
    public static final int item_head_assoc_text = 2131367187;
    public static final int item_hot;
    public static final int item_hs_rate = 2131367189;
    public static final int item_ico;
    public static final int item_icon;
    public static final int item_image = 2131367192;
    /**
     * item_index_0 through item_index_4 are five consecutive values, 2131367193 to 2131367197.
     * Code that steps from one to the next by adding 1 depends on this run staying unbroken.
     */
    public static final int item_index_0 = 2131367193;
    public static final int item_index_1 = 2131367194;
    public static final int item_index_2 = 2131367195;
    public static final int item_index_3 = 2131367196;
    public static final int item_index_4 = 2131367197;
    public static final int item_jqlr = 2131367198;
    public static final int item_layout = 2131367199;
    public static final int item_layout_value_column = 2131367200;
    public static final int item_left_bottom = 2131367201;
    public static final int item_left_top = 2131367202;
    public static final int item_lgt = 2131367203;
    public static final int item_line_id = 2131367204;
    public static final int item_linear;
    public static final int item_live_catalogue_hot = 2131367206;
    public static final int item_live_catalogue_state = 2131367207;
    public static final int item_more;
    public static final int item_more_bonds = 2131367209;
    public static final int item_more_funds = 2131367210;
    public static final int item_more_stocks = 2131367211;
    public static final int item_move_layout;
    public static final int item_my_column = 2131367213;
    public static final int item_my_fund_date;
    public static final int item_my_fund_heat;
    public static final int item_my_fund_income;
    public static final int item_my_fund_linear = 2131367217;
    public static final int item_my_fund_name;
    public static final int item_my_fund_price;
    public static final int item_my_fund_ranking;
    public static final int item_my_fund_rate;
    public static final int item_my_holding_linear = 2131367222;
    public static final int item_my_holding_name;
    public static final int item_my_holding_price;
    public static final int item_my_holding_total;
    public static final int item_my_holding_updown;
    public static final int item_name;
    public static final int item_name_keyword = 2131367228;
    public static final int item_name_pages;
    public static final int item_name_source;
    public static final int item_name_time;
    public static final int item_name_type;
    public static final int item_new_price = 2131367233;
    public static final int item_news_live_share;
    public static final int item_other_value = 2131367235;
    public static final int item_pager_analyst_img = 2131367236;
    public static final int item_pager_analyst_live = 2131367237;
    public static final int item_pager_analyst_title = 2131367238;
    public static final int item_premium_layout = 2131367239;
    public static final int item_premium_name = 2131367240;
    public static final int item_premium_rate = 2131367241;
    /**
     * Another skip: item_price is 2131367242 and item_question is 2131367244, so 2131367243 is not
     * used by any field declared here.
     */
    public static final int item_price = 2131367242;
    public static final int item_question = 2131367244;
    public static final int item_raise_drop = 2131367245;
    public static final int item_range = 2131367246;
    public static final int item_rank = 2131367247;
    public static final int item_rate = 2131367248;
    public static final int item_research_member = 2131367249;
    public static final int item_research_status = 2131367250;
    public static final int item_research_tag = 2131367251;
    public static final int item_research_title = 2131367252;
    public static final int item_right_bottom = 2131367253;
    public static final int item_right_top = 2131367254;
    public static final int item_root = 2131367255;
    public static final int item_salary_change_before = 2131367256;
    public static final int item_salary_change_before2 = 2131367257;
    public static final int item_salary_duty = 2131367258;
    public static final int item_salary_employee_plan = 2131367259;
    public static final int item_salary_holder_number = 2131367260;
    public static final int item_salary_name = 2131367261;
    public static final int item_salary_salary = 2131367262;
    public static final int item_salary_shareholders_shareholding = 2131367263;
    public static final int item_scroll_layout;
    public static final int item_speaker_follow = 2131367265;
    public static final int item_speaker_icon = 2131367266;
    public static final int item_speaker_name = 2131367267;
    public static final int item_speaker_title = 2131367268;
    public static final int item_stock_info = 2131367269;
    public static final int item_stock_name = 2131367270;
    public static final int item_subscribe_btn_del = 2131367271;
    public static final int item_subscribe_content = 2131367272;
    public static final int item_textView_popItem;
    public static final int item_text_assoc_text = 2131367274;
    public static final int item_time;
    public static final int item_time_0;
    public static final int item_time_1;
    public static final int item_time_2;
    public static final int item_time_3;
    public static final int item_time_4;
    public static final int item_title;
    /**
     * item_title1 to item_title4 (2131367282 to 2131367285) and item_title_0 to item_title_4 are
     * separate groups of fields. A name with an underscore before the digit is a different
     * constant from the one without it.
     */
    public static final int item_title1 = 2131367282;
    public static final int item_title2 = 2131367283;
    public static final int item_title3 = 2131367284;
    public static final int item_title4 = 2131367285;
    public static final int item_title_0;
    public static final int item_title_1;
    public static final int item_title_2;
    public static final int item_title_3;
    public static final int item_title_4;
    public static final int item_top = 2131367291;
    public static final int item_top_app;
    public static final int item_top_div = 2131367293;
    public static final int item_touch_helper_previous_elevation = 2131367294;
    public static final int item_trade_ll = 2131367295;
    public static final int item_tv = 2131367296;
    public static final int item_txt = 2131367297;
    public static final int item_type;
    public static final int item_value = 2131367299;
    public static final int item_value_keyword;
    public static final int item_value_pages;
    public static final int item_value_source;
    public static final int item_value_time;
    public static final int item_value_type;
    public static final int item_view;
    public static final int item_volume = 2131367306;
    public static final int item_volume_info = 2131367307;
    public static final int item_weight = 2131367308;
    /**
     * items_container comes after item_weight because "_" (95) sorts below "s" (115) in ASCII. It
     * gets the next value, 2131367309, and is a different id from item_container.
     */
    public static final int items_container = 2131367309;
    /**
     * iv, then the ivX names, then the iv_x names: in ASCII, uppercase letters (65 to 90) sort
     * before "_" (95). That is why ivAdPass and ivUserIcon come before iv_add.
     */
    public static final int iv = 2131367310;
    public static final int iv1;
    public static final int iv2;
    public static final int iv3;
    public static final int iv4;
    public static final int ivAdPass;
    public static final int ivAnchorHead = 2131367316;
    public static final int ivAuthorization = 2131367317;
    /**
     * ivBack is unrelated to any iv_ name. Java names are case-sensitive and the underscore
     * counts, so ivMore and iv_more, or ivSetting and iv_setting, are separate fields.
     */
    public static final int ivBack = 2131367318;
    public static final int ivBusinessCard = 2131367319;
    public static final int ivBusinessLicense = 2131367320;
    public static final int ivCalendar = 2131367321;
    public static final int ivCancel = 2131367322;
    public static final int ivFit;
    public static final int ivFlash = 2131367324;
    public static final int ivFront = 2131367325;
    public static final int ivGreenBond = 2131367326;
    public static final int ivImg = 2131367327;
    public static final int ivIntroduction = 2131367328;
    public static final int ivLiveAnchorAvatar = 2131367329;
    public static final int ivLogo = 2131367330;
    /**
     * ivMore (2131367331) is a different constant from iv_more, iv_more1, iv_more_1 and
     * iv_more_menu. Picking the wrong one refers to another view's id and does not fail at compile
     * time.
     */
    public static final int ivMore = 2131367331;
    public static final int ivRight1 = 2131367332;
    public static final int ivRight2 = 2131367333;
    public static final int ivScan = 2131367334;
    public static final int ivSetting = 2131367335;
    public static final int ivSwitch = 2131367336;
    public static final int ivUserIcon;
    public static final int iv_add;
    public static final int iv_addamount = 2131367339;
    public static final int iv_alert;
    public static final int iv_alert_type;
    public static final int iv_alice_disk;
    public static final int iv_amount_share = 2131367343;
    public static final int iv_answer = 2131367344;
    public static final int iv_arrow;
    public static final int iv_arrow_bottom = 2131367346;
    public static final int iv_arrow_top = 2131367347;
    public static final int iv_arrow_up = 2131367348;
    public static final int iv_autoclear = 2131367349;
    public static final int iv_avatar = 2131367350;
    public static final int iv_bg;
    public static final int iv_bg_common;
    public static final int iv_bond_area_cb_third = 2131367353;
    public static final int iv_bond_area_pop = 2131367354;
    public static final int iv_bond_remove = 2131367355;
    public static final int iv_bond_stats_no_permission = 2131367356;
    public static final int iv_bottom_cast;
    public static final int iv_btn_option_underCode = 2131367358;
    public static final int iv_btn_optioncode = 2131367359;
    public static final int iv_btn_optiondate = 2131367360;
    public static final int iv_btn_tips;
    public static final int iv_buy_hint = 2131367362;
    public static final int iv_calendar = 2131367363;
    public static final int iv_card;
    public static final int iv_cell = 2131367365;
    public static final int iv_chart_land = 2131367366;
    public static final int iv_check;
    public static final int iv_check_app_added;
    public static final int iv_check_upload_card;
    public static final int iv_checkbox = 2131367370;
    public static final int iv_choose_date = 2131367371;
    public static final int iv_clear;
    public static final int iv_close;
    public static final int iv_conform = 2131367374;
    public static final int iv_cover = 2131367375;
    public static final int iv_daily_limit_retry;
    public static final int iv_date_sort = 2131367377;
    public static final int iv_delete;
    public static final int iv_delete_password = 2131367379;
    public static final int iv_detail = 2131367380;
    public static final int iv_detect_status = 2131367381;
    public static final int iv_doc_type;
    public static final int iv_done;
    public static final int iv_downArrow = 2131367384;
    public static final int iv_drag = 2131367385;
    public static final int iv_dst;
    public static final int iv_edit;
    public static final int iv_elf_monitor;
    public static final int iv_enter_upload;
    public static final int iv_expand = 2131367390;
    public static final int iv_f5_view_more = 2131367391;
    public static final int iv_favorite;
    public static final int iv_file;
    public static final int iv_filter_info = 2131367394;
    public static final int iv_folder_check = 2131367395;
    public static final int iv_fullscreen = 2131367396;
    public static final int iv_future_close_msg = 2131367397;
    public static final int iv_go = 2131367398;
    public static final int iv_guide = 2131367399;
    public static final int iv_handsfree = 2131367400;
    public static final int iv_hangup_call = 2131367401;
    public static final int iv_history;
    public static final int iv_hold_vol_share = 2131367403;
    public static final int iv_hot;
    public static final int iv_icon;
    public static final int iv_icon_horizational = 2131367406;
    public static final int iv_icon_vertical = 2131367407;
    public static final int iv_image = 2131367408;
    public static final int iv_img = 2131367409;
    public static final int iv_index_f9 = 2131367410;
    public static final int iv_info;
    public static final int iv_item = 2131367412;
    public static final int iv_keytips_close = 2131367413;
    public static final int iv_kline_guide = 2131367414;
    public static final int iv_label_bottom_left = 2131367415;
    public static final int iv_label_bottom_right = 2131367416;
    public static final int iv_label_top_left = 2131367417;
    public static final int iv_label_top_right = 2131367418;
    public static final int iv_left_icon = 2131367419;
    public static final int iv_lgfv_comparison_subject_add = 2131367420;
    public static final int iv_lgfv_comparison_subject_err = 2131367421;
    public static final int iv_lgfv_comparison_subject_remove = 2131367422;
    public static final int iv_lgfv_comparison_subject_replace = 2131367423;
    public static final int iv_line_share = 2131367424;
    public static final int iv_list_bg;
    public static final int iv_list_left_shadow = 2131367426;
    public static final int iv_list_right_shadow = 2131367427;
    public static final int iv_live_layout = 2131367428;
    public static final int iv_loading = 2131367429;
    public static final int iv_lock = 2131367430;
    public static final int iv_logo;
    public static final int iv_logo_flipper_left;
    public static final int iv_manager = 2131367433;
    public static final int iv_map = 2131367434;
    public static final int iv_mark;
    public static final int iv_menu;
    public static final int iv_method;
    public static final int iv_more;
    /**
     * iv_more1 (2131367439) and iv_more_1 (2131367441) differ only by an underscore, yet they hold
     * different values. The same applies to iv_more2 and iv_more_2.
     */
    public static final int iv_more1 = 2131367439;
    public static final int iv_more2 = 2131367440;
    public static final int iv_more_1 = 2131367441;
    public static final int iv_more_2 = 2131367442;
    public static final int iv_more_menu = 2131367443;
    public static final int iv_more_report = 2131367444;
    public static final int iv_move;
    public static final int iv_multiple = 2131367446;
    public static final int iv_mute = 2131367447;
    public static final int iv_my_fund_eye;
    public static final int iv_mystar;
    public static final int iv_negative = 2131367450;
    public static final int iv_new = 2131367451;
    public static final int iv_news_more;
    public static final int iv_next_btn = 2131367453;
    public static final int iv_nine_turn = 2131367454;
    public static final int iv_no_auth_best_bid;
    public static final int iv_no_auth_best_ofr;
    public static final int iv_no_auth_price;
    public static final int iv_no_data = 2131367458;
    public static final int iv_no_permission = 2131367459;
    public static final int iv_nodata = 2131367460;
    public static final int iv_open = 2131367461;
    public static final int iv_openbutton = 2131367462;
    public static final int iv_orientation;
    public static final int iv_overseas_edit_selected = 2131367464;
    public static final int iv_pdf_logo = 2131367465;
    public static final int iv_personalise_setting = 2131367466;
    public static final int iv_plateleft;
    public static final int iv_plateright = 2131367468;
    public static final int iv_play = 2131367469;
    public static final int iv_play_center_start = 2131367470;
    public static final int iv_play_land = 2131367471;
    public static final int iv_play_port = 2131367472;
    public static final int iv_player_playing = 2131367473;
    public static final int iv_player_wall = 2131367474;
    public static final int iv_plus_square;
    public static final int iv_point = 2131367476;
    public static final int iv_pop_icon = 2131367477;
    public static final int iv_popular_rank;
    public static final int iv_popular_stock_today_rank = 2131367479;
    public static final int iv_popular_stock_week_rank = 2131367480;
    public static final int iv_positive;
    public static final int iv_ppt = 2131367482;
    public static final int iv_price_negative = 2131367483;
    public static final int iv_price_negative_container = 2131367484;
    public static final int iv_push_dialog_close = 2131367485;
    public static final int iv_push_dialog_content = 2131367486;
    public static final int iv_qr = 2131367487;
    public static final int iv_rateIcon = 2131367488;
    public static final int iv_rating = 2131367489;
    public static final int iv_rating_no_data = 2131367490;
    public static final int iv_recent_org1 = 2131367491;
    public static final int iv_recent_org2 = 2131367492;
    public static final int iv_recommend;
    public static final int iv_refuse = 2131367494;
    public static final int iv_right_icon;
    public static final int iv_search;
    public static final int iv_select = 2131367497;
    public static final int iv_sell_hint = 2131367498;
    /**
     * iv_setting (2131367499) and iv_settings (2131367500) are adjacent but distinct ids. Both are
     * also separate from ivSetting (2131367335) and iwind_settings.
     */
    public static final int iv_setting = 2131367499;
    public static final int iv_settings = 2131367500;
    public static final int iv_share;
    public static final int iv_share1 = 2131367502;
    public static final int iv_show_password = 2131367503;
    public static final int iv_sort = 2131367504;
    public static final int iv_src;
    public static final int iv_star;
    public static final int iv_star_2_left = 2131367507;
    public static final int iv_star_2_right = 2131367508;
    public static final int iv_star_left = 2131367509;
    public static final int iv_star_right = 2131367510;
    public static final int iv_switch = 2131367511;
    public static final int iv_tag_green = 2131367512;
    public static final int iv_term_share = 2131367513;
    public static final int iv_textSize;
    public static final int iv_thumb = 2131367515;
    public static final int iv_thumbnail = 2131367516;
    public static final int iv_time_line;
    public static final int iv_time_node;
    public static final int iv_tip_add;
    public static final int iv_title2;
    public static final int iv_title3;
    public static final int iv_title_left_shadow = 2131367522;
    public static final int iv_title_right_shadow = 2131367523;
    public static final int iv_top = 2131367524;
    public static final int iv_top_close = 2131367525;
    public static final int iv_top_link = 2131367526;
    public static final int iv_trend_share = 2131367527;
    public static final int iv_triangle_down_left = 2131367528;
    public static final int iv_triangle_down_right = 2131367529;
    public static final int iv_triangle_up_left = 2131367530;
    public static final int iv_triangle_up_right = 2131367531;
    public static final int iv_up;
    public static final int iv_updown_1;
    public static final int iv_updown_2;
    public static final int iv_updown_land;
    public static final int iv_upload_card;
    public static final int iv_userIcon;
    public static final int iv_vol_share = 2131367538;
    public static final int iv_weather;
    public static final int iv_weather_bg;
    public static final int iwindSubList;
    public static final int iwind_settings = 2131367542;
    public static final int jigou = 2131367543;
    public static final int jobReturn = 2131367544;
    public static final int job_date_id = 2131367545;
    public static final int job_id = 2131367546;
    public static final int job_title = 2131367547;
    public static final int jumpToEnd = 2131367548;
    public static final int jumpToStart = 2131367549;
    /**
     * kLine_highlight_mask (2131367550) and kline_highlight_mask (2131367610) differ only in the
     * case of one letter. They are two fields with different values, and "kL" sorts before "kl"
     * because uppercase comes first in ASCII.
     */
    public static final int kLine_highlight_mask = 2131367550;
    public static final int k_line_setting_down = 2131367551;
    public static final int k_line_setting_up = 2131367552;
    public static final int kdj = 2131367553;
    public static final int ke_content_view = 2131367554;
    public static final int ke_date = 2131367555;
    public static final int ke_detail = 2131367556;
    public static final int ke_detail_more = 2131367557;
    public static final int ke_invalid_tip = 2131367558;
    public static final int ke_mood = 2131367559;
    public static final int ke_mood_icon = 2131367560;
    public static final int ke_mood_lay = 2131367561;
    public static final int ke_name = 2131367562;
    public static final int ke_tip_desc = 2131367563;
    public static final int key_bottom_tv01;
    public static final int key_bottom_tv02;
    public static final int key_bottom_tv11;
    public static final int key_bottom_tv12;
    public static final int key_bottom_tv21;
    public static final int key_bottom_tv22;
    public static final int key_chart_view = 2131367571;
    public static final int key_detail = 2131367572;
    public static final int key_down = 2131367573;
    public static final int key_figure_view;
    public static final int key_tv01;
    public static final int key_tv02;
    public static final int key_tv11;
    public static final int key_tv12;
    public static final int key_tv21;
    public static final int key_tv22;
    /**
     * keyboardABC follows key_tv22 because the comparison at the fourth character is "_" (95)
     * against "b" (98). Names that share a prefix are not kept together as a group.
     */
    public static final int keyboardABC = 2131367581;
    public static final int keyboardChinese = 2131367582;
    public static final int keyboardLayer = 2131367583;
    public static final int keyboardNumber = 2131367584;
    public static final int keyboardPlace;
    public static final int keyboard_container = 2131367586;
    public static final int keyboard_head = 2131367587;
    public static final int keyboard_search;
    public static final int keyword = 2131367589;
    public static final int keywordText = 2131367590;
    public static final int keyword_editview = 2131367591;
    public static final int keyword_end = 2131367592;
    public static final int keyword_et = 2131367593;
    public static final int keyword_layout = 2131367594;
    public static final int keyword_start = 2131367595;
    public static final int keyword_textview = 2131367596;
    public static final int kind_filter;
    /**
     * The klineX names (camel case) come before the kline_x names, and klineView_layout comes
     * before kline_Key_id. At the sixth character "V" (86) sorts below "_" (95).
     */
    public static final int klineAverageButton = 2131367598;
    public static final int klineAverageListview = 2131367599;
    public static final int klineIndexRecycler = 2131367600;
    public static final int klineLayout = 2131367601;
    public static final int klineQe = 2131367602;
    public static final int klineView;
    public static final int klineView_layout = 2131367604;
    public static final int kline_Key_id = 2131367605;
    public static final int kline_chip_view_id = 2131367606;
    public static final int kline_event_container = 2131367607;
    public static final int kline_filter = 2131367608;
    public static final int kline_height_setting_fly = 2131367609;
    public static final int kline_highlight_mask = 2131367610;
    public static final int kline_item = 2131367611;
    public static final int kline_newstitle_text;
    public static final int kline_newstitle_time;
    public static final int kline_setting;
    public static final int kline_title_top_code = 2131367615;
    public static final int kline_title_top_name = 2131367616;
    public static final int know_more = 2131367617;
    public static final int lLayout_bg;
    public static final int lLayout_content;
    public static final int label = 2131367620;
    public static final int label1 = 2131367621;
    public static final int label2 = 2131367622;
    public static final int labelText = 2131367623;
    public static final int labelView = 2131367624;
    public static final int label_body = 2131367625;
    public static final int label_bond_credit_region_spread_change = 2131367626;
    public static final int label_bond_credit_region_spread_name = 2131367627;
    public static final int label_bond_credit_region_spread_value = 2131367628;
    public static final int label_chairman = 2131367629;
    public static final int label_date = 2131367630;
    public static final int label_fif = 2131367631;
    public static final int label_fifB = 2131367632;
    public static final int label_for_a = 2131367633;
    public static final int label_for_a_per = 2131367634;
    public static final int label_for_all = 2131367635;
    public static final int label_four = 2131367636;
    public static final int label_fourB = 2131367637;
    public static final int label_general_manager = 2131367638;
    public static final int label_layout = 2131367639;
    public static final int label_lgfv_main_area_hot = 2131367640;
    public static final int label_name = 2131367641;
    public static final int label_name_et = 2131367642;
    public static final int label_new_bond_day_statistics_amount;
    public static final int label_new_bond_day_statistics_sum;
    public static final int label_of_supervisors = 2131367645;
    public static final int label_one = 2131367646;
    public static final int label_oneB = 2131367647;
    public static final int label_pool = 2131367648;
    public static final int label_three = 2131367649;
    public static final int label_threeB = 2131367650;
    public static final int label_title = 2131367651;
    public static final int label_titles_1 = 2131367652;
    /**
     * These four are ordered as strings, not as numbers. "10" < "120" < "20" < "60", so
     * label_top_day_120 (2131367654) lies between the 10-day and 20-day ids. Code that assumes
     * rising day counts map to rising ids would be wrong.
     */
    public static final int label_top_day_10 = 2131367653;
    public static final int label_top_day_120 = 2131367654;
    public static final int label_top_day_20 = 2131367655;
    public static final int label_top_day_60 = 2131367656;
    /**
     * label_top_year and label_top_yid follow the day labels because "y" sorts after "d". Their
     * values continue the run at 2131367657 and 2131367658.
     */
    public static final int label_top_year = 2131367657;
    public static final int label_top_yid = 2131367658;
    public static final int label_two = 2131367659;
    public static final int label_twoB = 2131367660;
    public static final int label_view;
    /**
     * labeled follows label_view because "_" (95) sorts before "e" (101). Its value is 2131367662,
     * not the next number after label_twoB.
     */
    public static final int labeled = 2131367662;
    /**
     * land_chi, land_chi_title and land_close are the last three consecutive values shown,
     * 2131367663 to 2131367665.
     */
    public static final int land_chi = 2131367663;
    public static final int land_chi_title = 2131367664;
    public static final int land_close = 2131367665;
}
