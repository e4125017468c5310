package app.ids;

/**
 * View resource id constants.
 */
public final class ViewIds {
  /**
   * Each initialized constant here is one greater than the one declared before it, starting at
   * 2131368191. For example, layoutid is 2131368192 and leadManager is 2131368194. Because these
   * are static final ints with constant initializers, Java inlines them into every class that
   * reads them, and they can serve as switch case labels. A changed value reaches already compiled
   * callers only after those callers are recompiled.
   */
  public static final int layout_year = 2131368191;

  public static final int layoutid = 2131368192;

  public static final int layoyt_bulletin = 2131368193;

  public static final int leadManager = 2131368194;

  public static final int leadingIndicators = 2131368195;

  public static final int leadingLabel = 2131368196;

  public static final int learnMore = 2131368197;

  public static final int leaveAmount = 2131368198;

  public static final int lecturer_name = 2131368199;

  public static final int left;

  /**
   * leftArraw and leftArrow are separate constants with neighbouring values, 2131368201 and
   * 2131368202. A check against one never matches the other, so the spelling a caller uses decides
   * which view it means.
   */
  public static final int leftArraw = 2131368201;

  public static final int leftArrow = 2131368202;

  public static final int leftBar = 2131368203;

  /**
   * leftBottom (2131368204) and left_bottom (2131368226) are distinct ids despite the similar
   * names. The same holds for leftTop and left_top, and for leftLabel and left_title. Swapping one
   * for its look-alike compiles cleanly but targets another view.
   */
  public static final int leftBottom = 2131368204;

  public static final int leftBtn = 2131368205;

  public static final int leftButton = 2131368206;

  public static final int leftButtonForDatePicker = 2131368207;

  public static final int leftButtonForDatePickerTitle = 2131368208;

  public static final int leftConditionText = 2131368209;

  public static final int leftLabel;

  public static final int leftLength = 2131368211;

  public static final int leftParent = 2131368212;

  public static final int leftSpace = 2131368213;

  public static final int leftText = 2131368214;

  public static final int leftToRight = 2131368215;

  public static final int leftTop = 2131368216;

  public static final int leftView;

  public static final int leftViewLine = 2131368218;

  /**
   * Declaration order follows character codes: digits, then uppercase letters, then '_', then
   * lowercase letters. That is why left_1 comes after leftViewLine and leftlayout comes after
   * every left_ name. The values rise in that same order.
   */
  public static final int left_1 = 2131368219;

  public static final int left_2 = 2131368220;

  public static final int left_21 = 2131368221;

  public static final int left_22 = 2131368222;

  public static final int left_anchor = 2131368223;

  public static final int left_arrow;

  public static final int left_barrier = 2131368225;

  public static final int left_bottom = 2131368226;

  public static final int left_bottom_2 = 2131368227;

  public static final int left_btn_text = 2131368228;

  public static final int left_content = 2131368229;

  public static final int left_custom_fl = 2131368230;

  public static final int left_explain;

  public static final int left_first_iv = 2131368232;

  public static final int left_group = 2131368233;

  public static final int left_icon = 2131368234;

  public static final int left_id = 2131368235;

  public static final int left_img = 2131368236;

  public static final int left_iv = 2131368237;

  public static final int left_layout = 2131368238;

  public static final int left_line = 2131368239;

  public static final int left_logo_iv = 2131368240;

  public static final int left_navi_bar = 2131368241;

  public static final int left_pie_chart;

  public static final int left_quto = 2131368243;

  public static final int left_right = 2131368244;

  public static final int left_second_tv = 2131368245;

  public static final int left_second_view_line = 2131368246;

  public static final int left_sheet_content = 2131368247;

  public static final int left_sheet_dismiss_icon = 2131368248;

  public static final int left_sheet_label = 2131368249;

  public static final int left_sub_title_tv = 2131368250;

  public static final int left_tip = 2131368251;

  public static final int left_title = 2131368252;

  /**
   * left_top (2131368253) and left_top_2 (2131368254) are two different ids. left_bottom and
   * left_bottom_2 likewise differ by one, so a suffix change in a caller picks a different view.
   */
  public static final int left_top = 2131368253;

  public static final int left_top_2 = 2131368254;

  public static final int left_tv = 2131368255;

  public static final int left_value = 2131368256;

  public static final int left_voice_bg = 2131368257;

  public static final int left_voice_iv = 2131368258;

  public static final int left_voice_time = 2131368259;

  public static final int leftlayout;

  public static final int leftrow;

  public static final int lefttitlelayout = 2131368262;

  public static final int legal_adviser_textView = 2131368263;

  public static final int legal_adviser_textView_value = 2131368264;

  public static final int legal_person_textView = 2131368265;

  public static final int legal_person_textView_value = 2131368266;

  public static final int lessIcon;

  public static final int lessTV;

  public static final int letterView = 2131368269;

  public static final int letter_bg = 2131368270;

  public static final int letter_group = 2131368271;

  public static final int letter_tv = 2131368272;

  public static final int letter_view;

  /**
   * level2Button (2131368275) sits right after level because a digit sorts before '_' and before
   * lowercase letters. It therefore precedes every level_ name in this list.
   */
  public static final int level = 2131368274;

  public static final int level2Button = 2131368275;

  public static final int level2HandicapView;

  public static final int levelIndexView;

  public static final int levelTwoView;

  public static final int level_header_two;

  public static final int level_money_game;

  public static final int level_order_stat;

  public static final int level_position_account_info = 2131368282;

  public static final int level_position_trade_button = 2131368283;

  public static final int level_position_trade_buy = 2131368284;

  public static final int level_position_trade_layout = 2131368285;

  public static final int level_position_trade_sell = 2131368286;

  public static final int level_share;

  public static final int level_thousand_trend_view;

  public static final int level_tv;

  public static final int level_user;

  public static final int level_will;

  public static final int lgfv_fl = 2131368292;

  public static final int lib_active_share_image_poster = 2131368293;

  public static final int lib_active_share_text_poster = 2131368294;

  public static final int lib_fm_tag_id_album = 2131368295;

  public static final int lib_layout_flexbox_root = 2131368296;

  public static final int lib_live_chat_progress_more = 2131368297;

  public static final int lib_live_detail_ai_hint = 2131368298;

  public static final int lib_live_detail_ai_hint_icon = 2131368299;

  public static final int lib_live_detail_ai_hint_open = 2131368300;

  public static final int lib_live_detail_ai_hint_text = 2131368301;

  public static final int lib_live_drawer_subtitle_chn = 2131368302;

  public static final int lib_live_drawer_subtitle_close = 2131368303;

  public static final int lib_live_drawer_subtitle_eng = 2131368304;

  public static final int lib_live_recommend_item_position = 2131368305;

  public static final int lib_live_video_view_user_id = 2131368306;

  public static final int lib_pick_crop_cancel = 2131368307;

  public static final int lib_pick_crop_confirm = 2131368308;

  public static final int lib_pick_crop_rotate = 2131368309;

  public static final int lib_pick_menu_down = 2131368310;

  public static final int limit_head_view;

  public static final int limit_id;

  public static final int limit_refresh_btn;

  public static final int limit_tit;

  public static final int lin1;

  public static final int lin2;

  public static final int line;

  public static final int line1;

  /**
   * line10 (2131368319) sits between line1 and line11 because names are ordered character by
   * character, not by numeric suffix. In that order "line1" < "line10" < "line11" < "line2", so
   * line3 (2131368329) has a higher value than line10.
   */
  public static final int line10 = 2131368319;

  public static final int line11;

  public static final int line12;

  public static final int line13;

  public static final int line14;

  public static final int line15;

  public static final int line16;

  public static final int line2;

  public static final int line23 = 2131368327;

  public static final int line25 = 2131368328;

  public static final int line3 = 2131368329;

  public static final int line4 = 2131368330;

  public static final int line5;

  public static final int line6;

  public static final int line7 = 2131368333;

  public static final int line8 = 2131368334;

  public static final int line9 = 2131368335;

  /**
   * lineColor1 to lineColor8 run from 2131368336 to 2131368343, one apart. A caller that computes
   * an id as lineColor1 + (n - 1) for n from 1 to 8 lands on the matching constant. Outside that
   * range it lands on lineDivider or on a lower unrelated id.
   */
  public static final int lineColor1 = 2131368336;

  public static final int lineColor2 = 2131368337;

  public static final int lineColor3 = 2131368338;

  public static final int lineColor4 = 2131368339;

  public static final int lineColor5 = 2131368340;

  public static final int lineColor6 = 2131368341;

  public static final int lineColor7 = 2131368342;

  public static final int lineColor8 = 2131368343;

  public static final int lineDivider = 2131368344;

  public static final int lineView;

  public static final int lineView0;

  public static final int lineView1;

  public static final int lineView2;

  public static final int lineView3;

  public static final int lineView4;

  public static final int lineView5;

  public static final int lineViewIndex = 2131368352;

  public static final int lineViewOne;

  public static final int lineViewThree;

  public static final int lineViewTop = 2131368355;

  public static final int lineViewTwo;

  /**
   * line_0 to line_7 are contiguous, 2131368357 to 2131368364. line_0 + k gives line_k only for k
   * from 0 to 7; k = 8 yields line_bg.
   */
  public static final int line_0 = 2131368357;

  public static final int line_1 = 2131368358;

  public static final int line_2 = 2131368359;

  public static final int line_3 = 2131368360;

  public static final int line_4 = 2131368361;

  public static final int line_5 = 2131368362;

  public static final int line_6 = 2131368363;

  public static final int line_7 = 2131368364;

  public static final int line_bg = 2131368365;

  public static final int line_bottom = 2131368366;

  public static final int line_chart_view = 2131368367;

  public static final int line_compare_chart = 2131368368;

  public static final int line_daily_price_titles = 2131368369;

  public static final int line_daily_trade_titles = 2131368370;

  public static final int line_device_id = 2131368371;

  public static final int line_gone1;

  public static final int line_gone2 = 2131368373;

  public static final int line_graph = 2131368374;

  public static final int line_growth = 2131368375;

  public static final int line_head = 2131368376;

  public static final int line_id = 2131368377;

  public static final int line_id1 = 2131368378;

  public static final int line_id2 = 2131368379;

  public static final int line_invest = 2131368380;

  public static final int line_layout = 2131368381;

  public static final int line_layout_id = 2131368382;

  public static final int line_left = 2131368383;

  public static final int line_right = 2131368384;

  public static final int line_root_player_newsdetail = 2131368385;

  public static final int line_single_quarter = 2131368386;

  public static final int line_smart_search = 2131368387;

  public static final int line_tabs = 2131368388;

  public static final int line_tips = 2131368389;

  public static final int line_top;

  public static final int line_top_trend = 2131368391;

  public static final int line_valuation = 2131368392;

  public static final int line_view;

  public static final int linear;

  public static final int linearLayout;

  public static final int linearLayout2 = 2131368396;

  public static final int linearLayout3 = 2131368397;

  public static final int linearLayout4;

  public static final int linearLayout5 = 2131368399;

  public static final int linearLayout6 = 2131368400;

  public static final int linearLayout7 = 2131368401;

  public static final int linearLayout8;

  public static final int linear_buttom = 2131368403;

  public static final int linear_content = 2131368404;

  public static final int linear_divider_new_info = 2131368405;

  public static final int linear_header_view;

  public static final int linear_mode_layout;

  public static final int linear_name = 2131368408;

  /**
   * linear_name_one, linear_name_three and linear_name_two follow alphabetical order, not numeric
   * meaning. Their values, 2131368409, 2131368410 and 2131368411, put "three" below "two".
   */
  public static final int linear_name_one = 2131368409;

  public static final int linear_name_three = 2131368410;

  public static final int linear_name_two = 2131368411;

  public static final int linear_senior = 2131368412;

  public static final int linear_tip = 2131368413;

  public static final int linearlayout_buttom = 2131368414;

  public static final int linearlayout_parent_dir_id = 2131368415;

  public static final int linearlayout_parent_id = 2131368416;

  public static final int linearlayout_parent_person_id = 2131368417;

  public static final int linearlayout_top;

  public static final int linearview = 2131368419;

  public static final int liner_2 = 2131368420;

  public static final int liner_4 = 2131368421;

  public static final int liner_5 = 2131368422;

  public static final int liner_6 = 2131368423;

  public static final int liner_title = 2131368424;

  public static final int linerect = 2131368425;

  public static final int link_add = 2131368426;

  public static final int link_area = 2131368427;

  public static final int link_bt = 2131368428;

  public static final int link_check = 2131368429;

  public static final int link_content_wrap = 2131368430;

  public static final int link_count = 2131368431;

  public static final int link_delete = 2131368432;

  public static final int link_go_detail = 2131368433;

  public static final int link_label = 2131368434;

  public static final int link_layout = 2131368435;

  public static final int link_list = 2131368436;

  public static final int link_list_scroll = 2131368437;

  public static final int link_logo = 2131368438;

  public static final int link_more = 2131368439;

  public static final int link_name = 2131368440;

  public static final int link_new = 2131368441;

  public static final int link_play_view = 2131368442;

  public static final int link_sheet_container = 2131368443;

  public static final int link_stock1;

  public static final int link_stock2;

  public static final int link_stock3;

  public static final int link_stock_image1;

  public static final int link_stock_image2;

  public static final int link_stock_image3;

  public static final int link_stock_tv1;

  public static final int link_stock_tv2;

  public static final int link_stock_tv3;

  public static final int list;

  public static final int listMode = 2131368454;

  public static final int listRecentThree = 2131368455;

  public static final int listUsedInfo = 2131368456;

  public static final int listView;

  public static final int listViewShareholderPledgeStatistics = 2131368458;

  public static final int listView_debtoptinal;

  public static final int listView_ex = 2131368460;

  public static final int listView_fund_manager = 2131368461;

  public static final int listView_list;

  public static final int list_adapter = 2131368464;

  public static final int list_bottom_progress;

  public static final int list_container = 2131368466;

  public static final int list_content = 2131368467;

  public static final int list_count = 2131368468;

  public static final int list_debt = 2131368469;

  public static final int list_empty = 2131368470;

  public static final int list_icon = 2131368471;

  public static final int list_itease_layout = 2131368472;

  public static final int list_item = 2131368473;

  public static final int list_layout;

  public static final int list_news;

  public static final int list_news_fund = 2131368476;

  public static final int list_pager = 2131368477;

  public static final int list_parent;

  public static final int list_result = 2131368479;

  public static final int list_rv = 2131368480;

  public static final int list_scroll_title = 2131368481;

  public static final int list_scroll_view = 2131368482;

  public static final int list_style_docs = 2131368483;

  public static final int list_tiltle_name = 2131368484;

  public static final int list_tiltle_price = 2131368485;

  public static final int list_tip;

  public static final int list_title = 2131368487;

  public static final int list_title_bar;

  public static final int list_title_layout = 2131368489;

  public static final int list_view;

  public static final int list_view_date = 2131368491;

  public static final int list_view_filter;

  public static final int list_view_id;

  public static final int list_view_title;

  public static final int listed_date_title = 2131368495;

  public static final int listview;

  public static final int listview_abs_portfolio = 2131368497;

  public static final int listview_anylisis = 2131368498;

  public static final int listview_blocktrade = 2131368499;

  public static final int listview_bond = 2131368500;

  public static final int listview_bulletin;

  public static final int listview_bulletin_history;

  public static final int listview_cash_flow = 2131368503;

  public static final int listview_compare_std = 2131368504;

  public static final int listview_contain = 2131368505;

  public static final int listview_daily_trade = 2131368506;

  public static final int listview_data = 2131368507;

  public static final int listview_date = 2131368508;

  public static final int listview_detail = 2131368509;

  public static final int listview_dividend_hk = 2131368510;

  public static final int listview_edbcollect;

  public static final int listview_edbhistory = 2131368512;

  public static final int listview_editplate;

  public static final int listview_f5series = 2131368514;

  public static final int listview_finance = 2131368515;

  public static final int listview_financing = 2131368516;

  public static final int listview_foot_more = 2131368517;

  public static final int listview_foot_progress = 2131368518;

  public static final int listview_footer = 2131368519;

  public static final int listview_footer_progressbar = 2131368520;

  public static final int listview_footer_textview = 2131368521;

  public static final int listview_forecastdetail = 2131368522;

  /**
   * listview_fundstatics is 2131368524 while the field before it, listview_forecastdetail, is
   * 2131368522. No constant in this class holds 2131368523, so a value here is not always the
   * previous one plus one. Code that steps through these ids by counting would hit an unassigned
   * number at this point.
   */
  public static final int listview_fundstatics = 2131368524;

  public static final int listview_header;

  public static final int listview_header_arrow = 2131368526;

  public static final int listview_header_content = 2131368527;

  public static final int listview_header_progressbar = 2131368528;

  public static final int listview_header_text = 2131368529;

  public static final int listview_history_data = 2131368530;

  public static final int listview_holdcompany = 2131368531;

  public static final int listview_id;

  public static final int listview_import = 2131368533;

  public static final int listview_important_share = 2131368534;

  public static final int listview_indicator;

  public static final int listview_keyindex = 2131368536;

  public static final int listview_myrpp;

  public static final int listview_notice = 2131368538;

  public static final int listview_optiondate = 2131368539;

  public static final int listview_optionpop = 2131368540;

  public static final int listview_options;

  public static final int listview_pepb_band = 2131368542;

  public static final int listview_placing_detail = 2131368543;

  public static final int listview_related_bonds = 2131368544;

  public static final int listview_research = 2131368545;

  public static final int listview_sharepledge = 2131368546;

  public static final int listview_similar_fund = 2131368547;

  public static final int listview_staffcomposition = 2131368548;

  public static final int listview_stockholder = 2131368549;

  public static final int listview_subject = 2131368550;

  public static final int listview_tab;

  public static final int listviews = 2131368552;

  public static final int liveHeaderLayout = 2131368553;

  public static final int live_anchor = 2131368554;

  public static final int live_anchor_icon = 2131368555;

  public static final int live_anchor_name = 2131368556;

  public static final int live_app_full_logo = 2131368557;

  public static final int live_app_logo = 2131368558;

  public static final int live_audio_wave = 2131368559;

  public static final int live_back = 2131368560;

  public static final int live_beauty = 2131368561;

  public static final int live_beauty_horizontal_btn = 2131368562;

  public static final int live_beauty_horizontal_img = 2131368563;

  public static final int live_beauty_horizontal_name = 2131368564;

  public static final int live_beauty_name = 2131368565;

  public static final int live_bg_bottom_txt = 2131368566;

  public static final int live_board_name = 2131368567;

  public static final int live_bottom_navi_container = 2131368568;

  public static final int live_camera = 2131368569;

  public static final int live_camera_horizontal_btn = 2131368570;

  public static final int live_camera_horizontal_img = 2131368571;

  public static final int live_camera_horizontal_name = 2131368572;

  public static final int live_camera_name = 2131368573;

  public static final int live_chapter_container = 2131368574;

  public static final int live_chat_empty = 2131368575;

  public static final int live_circle = 2131368576;

  public static final int live_close = 2131368577;

  public static final int live_column_label = 2131368578;

  public static final int live_column_live_container = 2131368579;

  public static final int live_column_top = 2131368580;

  public static final int live_container = 2131368581;

  public static final int live_control_first_invite = 2131368582;

  public static final int live_count_down = 2131368583;

  public static final int live_des_web = 2131368584;

  public static final int live_detail_content = 2131368585;

  public static final int live_detail_content_container_hd = 2131368586;

  public static final int live_detail_content_container_hd_without_navi = 2131368587;

  public static final int live_detail_des = 2131368588;

  public static final int live_detail_doc_list_container = 2131368589;

  public static final int live_detail_info_extra_space = 2131368590;

  public static final int live_detail_research_report_list_container = 2131368591;

  public static final int live_detail_share_bottom_bar = 2131368592;

  public static final int live_detail_title = 2131368593;

  public static final int live_digest_tags = 2131368594;

  public static final int live_document_empty = 2131368595;

  public static final int live_document_list_container = 2131368596;

  public static final int live_download_progress = 2131368597;

  public static final int live_download_state = 2131368598;

  public static final int live_download_state_icon = 2131368599;

  public static final int live_error_tips = 2131368600;

  public static final int live_fake_web = 2131368601;

  public static final int live_full_name = 2131368602;

  public static final int live_full_screen = 2131368603;

  public static final int live_hand_free_horizontal_btn = 2131368604;

  public static final int live_hand_free_horizontal_img = 2131368605;

  public static final int live_hand_free_horizontal_name = 2131368606;

  public static final int live_handfree = 2131368607;

  public static final int live_handfree_name = 2131368608;

  public static final int live_hd_left = 2131368609;

  public static final int live_hd_right = 2131368610;

  public static final int live_hd_title = 2131368611;

  public static final int live_host_icon = 2131368612;

  public static final int live_host_name = 2131368613;

  public static final int live_hot = 2131368614;

  public static final int live_hot_degree = 2131368615;

  public static final int live_hot_value = 2131368616;

  public static final int live_icon = 2131368617;

  public static final int live_icon_mask = 2131368618;

  public static final int live_img = 2131368619;

  public static final int live_info_area = 2131368620;

  public static final int live_info_dot_1 = 2131368621;

  public static final int live_info_dot_2 = 2131368622;

  public static final int live_info_favorite_icon = 2131368623;

  public static final int live_info_like = 2131368624;

  public static final int live_info_like_icon = 2131368625;

  public static final int live_item = 2131368626;

  public static final int live_landscape_input = 2131368627;

  public static final int live_list = 2131368628;

  public static final int live_live = 2131368629;

  public static final int live_logo = 2131368630;

  public static final int live_main_container = 2131368631;

  public static final int live_mic_horizontal_btn = 2131368632;

  public static final int live_mic_horizontal_img = 2131368633;

  public static final int live_mic_horizontal_name = 2131368634;

  public static final int live_more = 2131368635;

  public static final int live_more_cancel = 2131368636;

  public static final int live_more_name = 2131368637;

  public static final int live_mute = 2131368638;

  public static final int live_mute_name = 2131368639;

  public static final int live_name = 2131368640;

  public static final int live_pause_control_img = 2131368641;

  public static final int live_play_icon = 2131368642;

  public static final int live_player_danmaku_switch = 2131368643;

  public static final int live_player_landscape_talk_edit = 2131368644;

  public static final int live_player_landscape_talk_right = 2131368645;

  public static final int live_player_seek = 2131368646;

  public static final int live_player_view = 2131368647;

  public static final int live_playing_tag = 2131368648;

  public static final int live_poster = 2131368649;

  public static final int live_poster_close = 2131368650;

  public static final int live_poster_mask = 2131368651;

  public static final int live_poster_title = 2131368652;

  public static final int live_private_tag = 2131368653;

  public static final int live_recommend_container = 2131368654;

  public static final int live_replay = 2131368655;

  public static final int live_search_all_content = 2131368656;

  public static final int live_search_skeleton = 2131368657;

  public static final int live_share = 2131368658;

  public static final int live_share_name = 2131368659;

  public static final int live_share_qr = 2131368660;

  public static final int live_start_time = 2131368661;

  public static final int live_state = 2131368662;

  public static final int live_state_icon_area = 2131368663;

  public static final int live_status_des = 2131368664;

  public static final int live_subtitle_switch = 2131368665;

  public static final int live_summary = 2131368666;

  public static final int live_summary_digest = 2131368667;

  public static final int live_tag = 2131368668;

  public static final int live_tag_name = 2131368669;

  public static final int live_time = 2131368670;

  public static final int live_title = 2131368671;

  public static final int live_top_speed_play_indicator = 2131368672;

  public static final int live_topic_board_container = 2131368673;

  public static final int live_topic_name = 2131368674;

  public static final int live_tv_state = 2131368675;

  public static final int living_view;

  public static final int ll = 2131368677;

  public static final int ll3ColHeader = 2131368678;

  public static final int ll4ColDataContainer = 2131368679;

  public static final int ll4ColTitleContainer = 2131368680;

  public static final int ll5ColHeader = 2131368681;

  public static final int llBg = 2131368682;

  public static final int llBottom = 2131368683;

  public static final int llCancel = 2131368684;

  public static final int llContainer;

  public static final int llContent;

  public static final int llHeader;

  public static final int llImageContainer = 2131368688;

  public static final int llLayout = 2131368689;

  public static final int llLock = 2131368690;

  public static final int llLock1;

  public static final int llLock2;

  public static final int llLock3;

  public static final int llLock4;

  public static final int llMzTimeContainer = 2131368695;

  public static final int llPosition;

  public static final int llSearchBg = 2131368697;

  public static final int llSubmit = 2131368698;

  public static final int llVolume;

  /**
   * ll_1 and ll_2 (2131368700 and 2131368701) are separate from ll (2131368677) and from the
   * llLock names. The underscore form sorts after all uppercase-suffixed ll names, which places
   * these values above llVolume.
   */
  public static final int ll_1 = 2131368700;

  public static final int ll_2 = 2131368701;

  public static final int ll_ViewLayout;

  public static final int ll_add_area = 2131368703;

  public static final int ll_ai_tips = 2131368704;

  public static final int ll_all_view = 2131368705;

  public static final int ll_author;

  public static final int ll_bbq_label = 2131368707;

  public static final int ll_bear = 2131368708;

  public static final int ll_beauty_face_controller = 2131368709;

  public static final int ll_bg = 2131368710;

  public static final int ll_big_trade_head = 2131368711;

  public static final int ll_bond_content;

  public static final int ll_bond_issue = 2131368713;

  public static final int ll_bond_penetration_container = 2131368714;

  public static final int ll_bottom = 2131368715;

  public static final int ll_bottomTab = 2131368716;

  public static final int ll_bottom_bar;

  public static final int ll_bottom_bar_landscape = 2131368718;

  public static final int ll_bottom_container = 2131368719;

  public static final int ll_btn = 2131368720;

  /**
   * ll_bull, 2131368721, is the highest initialized value in this class. It is still far below
   * Integer.MAX_VALUE (2147483647), so every value here is a positive int.
   */
  public static final int ll_bull = 2131368721;

  public static final int ll_calendar;
}
