package app.ids;

// View resource IDs. Constants declared here without a value are assigned elsewhere in this class.
public final class ViewIds {

    /**
     * Literal values in this class run in two ascending sequences. This one goes from
     * chronometer=2131363616 up to constraintLayout=2131363919. The second starts lower, at
     * change_rate_text=2131363363, so file order is not numeric order.
     */
    public static final int chronometer=2131363616;
    public static final int circle=2131363617;
    public static final int circleLayout=2131363618;
    public static final int circleText=2131363619;
    public static final int circle_center=2131363620;
    public static final int circle_progress_bar=2131363621;
    public static final int circle_square=2131363622;
    /**
     * city has no initializer, so it is a blank final. The compiler requires it to be assigned
     * exactly once during this class's static initialization. It is not a compile-time constant,
     * so it cannot be a switch case label or an annotation element value, and callers read it at
     * run time.
     */
    public static final int city;
    /**
     * A constant with a literal, like this one, is a compile-time constant, and javac copies the
     * number into every class that reads it. Changing a literal here does not reach callers that
     * are already compiled until they are rebuilt.
     */
    public static final int city_textView=2131363624;
    public static final int city_textView_value=2131363625;
    public static final int ckb_edit=2131363626;
    public static final int clAuthorization=2131363627;
    public static final int clBack=2131363628;
    public static final int clBusinessCard=2131363629;
    public static final int clBusinessLicense=2131363630;
    public static final int clFront=2131363631;
    public static final int clLogo=2131363632;
    public static final int cl_cover;
    public static final int cl_eco_calendar_content=2131363634;
    public static final int classifytabbar;
    public static final int clause;
    /**
     * Two blank constants sit between cl_eco_calendar_content=2131363634 and this line, and the
     * literal skips two numbers to reach 2131363637.
     */
    public static final int clean_price_value=2131363637;
    public static final int clear;
    public static final int clear_3c_data=2131363639;
    public static final int clear_btn=2131363640;
    public static final int clear_bulletin_filter=2131363641;
    public static final int clear_cache;
    public static final int clear_history;
    public static final int clear_iv;
    public static final int clear_iwind_data=2131363645;
    public static final int clear_login_data=2131363646;
    public static final int clear_rpp_data=2131363647;
    public static final int clear_search;
    public static final int clear_text=2131363649;
    public static final int clear_tip;
    public static final int click2f5Layout;
    public static final int clickButton_id;
    /**
     * clickRemove, click_remove and component_click_remove are three separate constants. Only
     * clickRemove has a literal here, so it is the only one that can be a switch case label.
     */
    public static final int clickRemove=2131363653;
    public static final int clickText=2131363654;
    public static final int clickToBack;
    public static final int clickToSave;
    public static final int clickView=2131363657;
    public static final int click_layout=2131363658;
    public static final int click_remove;
    public static final int click_to_self_btn=2131363660;
    public static final int clicklayout;
    public static final int clip_horizontal=2131363662;
    public static final int clip_pic;
    public static final int clip_vertical=2131363664;
    public static final int clockwise=2131363665;
    public static final int close;
    public static final int close1;
    public static final int closeBtn=2131363668;
    public static final int closeLayout=2131363669;
    public static final int closePopUp=2131363670;
    public static final int closeView;
    public static final int close_add_tag_view=2131363672;
    public static final int close_advertise=2131363673;
    public static final int close_alice_dialog;
    /**
     * close_btn and closeBtn are two distinct IDs, 2131363675 and 2131363668. Java names are
     * case-sensitive and the underscore counts, so swapping one for the other selects a different
     * view.
     */
    public static final int close_btn=2131363675;
    public static final int close_id;
    public static final int close_img=2131363677;
    public static final int close_img_view=2131363678;
    public static final int close_iv;
    public static final int close_pop_view=2131363680;
    public static final int close_price=2131363681;
    public static final int close_subtitle=2131363682;
    public static final int close_text=2131363683;
    public static final int close_tips;
    public static final int close_view=2131363685;
    public static final int closedEdit=2131363686;
    public static final int cloud_disk_item;
    public static final int cloud_disk_item_checkbox;
    public static final int cloud_disk_item_form;
    public static final int cloud_disk_item_image;
    public static final int cloud_disk_item_name;
    public static final int cloud_disk_item_open;
    public static final int cloud_disk_item_size;
    public static final int cloud_disk_item_time;
    public static final int cloud_itemView;
    /**
     * Nine blank constants, cloud_disk_item through cloud_itemView, lie between
     * closedEdit=2131363686 and this line. The literal skips nine numbers: 2131363686 + 1 + 9 =
     * 2131363696.
     */
    public static final int cloud_report_list=2131363696;
    public static final int cmp_and_ownship_listview=2131363697;
    public static final int code;
    public static final int codeLabel;
    public static final int codeName=2131363700;
    public static final int codeText=2131363701;
    public static final int code_edit=2131363702;
    public static final int code_name;
    public static final int coefficient_matrix_list;
    public static final int col_date;
    public static final int col_val;
    public static final int collapse=2131363707;
    public static final int collapseActionView=2131363708;
    public static final int collapseLayout=2131363709;
    public static final int collapsing_toolbar=2131363710;
    public static final int collect;
    public static final int collect_type_tab=2131363712;
    public static final int collectalllist;
    public static final int collectlist;
    /**
     * color1 to color8 carry consecutive literals, 2131363716 to 2131363723, because no blank
     * constant falls between them.
     */
    public static final int color=2131363715;
    public static final int color1=2131363716;
    public static final int color2=2131363717;
    public static final int color3=2131363718;
    public static final int color4=2131363719;
    public static final int color5=2131363720;
    public static final int color6=2131363721;
    public static final int color7=2131363722;
    public static final int color8=2131363723;
    public static final int colorView;
    public static final int column=2131363725;
    public static final int column0=2131363726;
    public static final int column0Text=2131363727;
    public static final int column1=2131363728;
    public static final int column1Text=2131363729;
    public static final int column2=2131363730;
    public static final int column2Text=2131363731;
    public static final int column3=2131363732;
    public static final int column3Text=2131363733;
    public static final int column4=2131363734;
    public static final int column5=2131363735;
    public static final int column6=2131363736;
    public static final int column7=2131363737;
    public static final int column8=2131363738;
    public static final int column9=2131363739;
    public static final int columnContainer=2131363740;
    public static final int columnSelect_filter=2131363741;
    public static final int columnThree=2131363742;
    public static final int columnTitleOne=2131363743;
    public static final int columnTitleThree=2131363744;
    public static final int columnTitleTwo=2131363745;
    public static final int columnTwo=2131363746;
    public static final int columnView;
    public static final int column_anchor_logo=2131363748;
    public static final int column_anchor_name=2131363749;
    public static final int column_anchor_profile=2131363750;
    public static final int column_app_bar=2131363751;
    public static final int column_container=2131363752;
    public static final int column_content=2131363753;
    public static final int column_content_container=2131363754;
    public static final int column_des=2131363755;
    public static final int column_des_layout=2131363756;
    public static final int column_des_more=2131363757;
    public static final int column_des_more_layout=2131363758;
    public static final int column_des_web=2131363759;
    public static final int column_des_web_mask=2131363760;
    public static final int column_detail_des_label=2131363761;
    public static final int column_detail_title=2131363762;
    public static final int column_filter=2131363763;
    public static final int column_four;
    public static final int column_further_issue=2131363765;
    public static final int column_icon=2131363766;
    public static final int column_image;
    public static final int column_label=2131363768;
    public static final int column_layout=2131363769;
    public static final int column_list=2131363770;
    public static final int column_live_count=2131363771;
    public static final int column_live_list_title=2131363772;
    public static final int column_more=2131363773;
    public static final int column_name;
    public static final int column_new_tag=2131363775;
    public static final int column_one;
    public static final int column_poster_logo=2131363777;
    public static final int column_profile=2131363778;
    public static final int column_recommend_live_title=2131363779;
    public static final int column_recycler;
    public static final int column_reverse=2131363781;
    public static final int column_subscribe=2131363782;
    public static final int column_subscribe_icon=2131363783;
    public static final int column_subscribe_text=2131363784;
    public static final int column_three;
    public static final int column_tv=2131363786;
    public static final int column_two;
    public static final int columns_layout;
    public static final int columns_multi;
    public static final int columnview=2131363790;
    public static final int com_and_ownship_layout=2131363791;
    public static final int combination_check_box;
    public static final int combined_filter_layout=2131363793;
    public static final int comm_back=2131363794;
    public static final int comm_progressBar=2131363795;
    public static final int comm_rightImage=2131363796;
    public static final int comm_title=2131363797;
    public static final int comm_web_view=2131363798;
    public static final int comment=2131363799;
    public static final int comments=2131363800;
    public static final int committee_fl;
    public static final int committee_list;
    public static final int committee_list_arrow;
    public static final int committee_list_view;
    public static final int common;
    public static final int commonContainer=2131363806;
    public static final int commonReportView=2131363807;
    public static final int commonTabView;
    public static final int common_cover;
    public static final int common_empty_view=2131363810;
    public static final int common_list=2131363811;
    public static final int commonindicator_name=2131363812;
    public static final int commonindicator_value=2131363813;
    public static final int commponentValueId=2131363814;
    public static final int companinfo_detail_layout=2131363815;
    public static final int companyAddress=2131363816;
    public static final int companyMailBox=2131363817;
    public static final int companyName;
    public static final int companyName_name=2131363819;
    public static final int companyNature_textView_value=2131363820;
    public static final int companyView=2131363821;
    public static final int company_bottom_view;
    public static final int company_content=2131363823;
    public static final int company_english_textView=2131363824;
    public static final int company_english_textView_value=2131363825;
    public static final int company_filter=2131363826;
    public static final int company_filter_stock=2131363827;
    public static final int company_image=2131363828;
    public static final int company_industrial_textView=2131363829;
    public static final int company_industrial_textView_value=2131363830;
    public static final int company_info_detail_layout=2131363831;
    public static final int company_info_list;
    public static final int company_info_stock_diff_layout=2131363833;
    public static final int company_info_view=2131363834;
    public static final int company_introduce_textView=2131363835;
    public static final int company_introduce_textView_value=2131363836;
    public static final int company_layout;
    public static final int company_multi;
    public static final int company_name;
    public static final int company_name_title=2131363840;
    public static final int company_net_textView=2131363841;
    public static final int company_net_textView_value=2131363842;
    public static final int company_pre_textView=2131363843;
    public static final int company_pre_textView_value=2131363844;
    public static final int company_textView=2131363845;
    public static final int company_textView_value=2131363846;
    public static final int company_title_id=2131363847;
    public static final int company_type_id=2131363848;
    public static final int company_value=2131363849;
    public static final int companyinfo_aushk_diff_layout=2131363850;
    public static final int compareAssets;
    public static final int compareAssetsDebtRadio;
    public static final int compareDebt;
    public static final int compareIncome;
    public static final int compareListView;
    public static final int compareProfit;
    public static final int compareROE;
    public static final int compareTitleBar=2131363858;
    public static final int compareTitleLayout;
    public static final int compare_rate=2131363860;
    public static final int compare_rate_value;
    public static final int compare_std=2131363862;
    public static final int compare_type=2131363863;
    public static final int compatible=2131363864;
    public static final int compay_stock_one_info_list;
    public static final int compay_stock_two_info_list;
    public static final int complete=2131363867;
    public static final int complete_draw_btn=2131363868;
    public static final int completed_repo_tv=2131363869;
    public static final int componentLayout=2131363870;
    public static final int componentList=2131363871;
    public static final int componentTabView=2131363872;
    public static final int component_click_remove;
    public static final int component_container=2131363874;
    public static final int component_entry_view_id;
    public static final int component_icon_add;
    public static final int component_icon_id;
    public static final int component_listview_id;
    public static final int component_name=2131363879;
    public static final int component_name_id;
    public static final int components_recyclerView=2131363881;
    public static final int compose_layout_id=2131363882;
    public static final int compress=2131363883;
    public static final int concept_gv=2131363884;
    public static final int concept_iv;
    public static final int concept_tv=2131363886;
    public static final int condition_container=2131363887;
    public static final int condition_text=2131363888;
    public static final int config_viewpager=2131363889;
    public static final int confirm;
    public static final int confirm_btn;
    public static final int confirm_btn_mask=2131363892;
    public static final int confirm_button=2131363893;
    public static final int confirm_button_id;
    public static final int confirm_date_id;
    public static final int confirm_id;
    public static final int confirm_login_id=2131363897;
    public static final int confirm_new_password_id=2131363898;
    public static final int confirm_revoke_btn;
    public static final int confirm_tv=2131363900;
    public static final int conform;
    public static final int cons_bottom=2131363902;
    public static final int cons_can_hide=2131363903;
    public static final int cons_can_hide_1=2131363904;
    public static final int cons_can_hide_2=2131363905;
    public static final int cons_can_hide_3=2131363906;
    public static final int cons_extra_mess_bottom=2131363907;
    public static final int cons_extra_mess_left=2131363908;
    public static final int cons_f5_hs_pan_bottom_left=2131363909;
    public static final int cons_f5_hs_pan_bottom_right=2131363910;
    public static final int cons_layout_style_size;
    public static final int cons_left=2131363912;
    public static final int cons_push_dialog_content=2131363913;
    public static final int cons_stock_root=2131363914;
    public static final int cons_title=2131363915;
    public static final int consensus_return_tip_tv=2131363916;
    public static final int consensus_return_tv=2131363917;
    public static final int constellation=2131363918;
    /**
     * constraintLayout carries the highest value in the class, 2131363919 (0x7F0A074F).
     */
    public static final int constraintLayout=2131363919;
    /**
     * The second run begins here, 253 below chronometer (2131363616 - 2131363363 = 253). It ends
     * at choose_time_txt=2131363615, one below chronometer, so the two runs meet without
     * overlapping.
     */
    public static final int change_rate_text=2131363363;
    public static final int change_reason=2131363364;
    public static final int change_sort=2131363365;
    public static final int change_stock_num=2131363366;
    public static final int change_stock_per=2131363367;
    public static final int change_stock_root;
    public static final int change_text=2131363369;
    public static final int change_title=2131363370;
    public static final int change_value;
    public static final int change_value_layout=2131363372;
    public static final int change_view=2131363373;
    public static final int change_year_begin;
    public static final int chapter_content=2131363375;
    public static final int chapter_list=2131363376;
    public static final int chapter_progress_item=2131363377;
    public static final int chapter_start_time=2131363378;
    public static final int char_capital=2131363379;
    public static final int chart;
    public static final int chart1;
    public static final int chart2;
    public static final int chart3;
    public static final int chart4;
    public static final int chart5;
    public static final int chart6;
    public static final int chartDesc=2131363387;
    public static final int chartName=2131363388;
    public static final int chartTabView=2131363389;
    public static final int chartTableRV=2131363390;
    /**
     * chartView, chart_view and chartview are three different constants. chartView is 2131363391,
     * chartview is 2131363442, and chart_view is blank.
     */
    public static final int chartView=2131363391;
    public static final int chartView_first=2131363392;
    public static final int chartView_second=2131363393;
    public static final int chart_capital=2131363394;
    public static final int chart_capital_cfic;
    public static final int chart_cbq=2131363396;
    public static final int chart_chip=2131363397;
    public static final int chart_compose;
    public static final int chart_container;
    public static final int chart_debt_pressure=2131363400;
    public static final int chart_divergence;
    public static final int chart_empty_view=2131363402;
    public static final int chart_first_view=2131363403;
    public static final int chart_form_list=2131363404;
    public static final int chart_fund_perform;
    public static final int chart_fund_perform_land=2131363406;
    public static final int chart_gcb_dots=2131363407;
    public static final int chart_highlight_mask=2131363408;
    public static final int chart_holders_trade=2131363409;
    public static final int chart_layout=2131363410;
    public static final int chart_layout_cap=2131363411;
    public static final int chart_layout_cap_area=2131363412;
    public static final int chart_layout_id=2131363413;
    public static final int chart_layout_pie=2131363414;
    public static final int chart_layout_pie_area=2131363415;
    public static final int chart_layout_share=2131363416;
    public static final int chart_main_net_flow=2131363417;
    public static final int chart_net_flow=2131363418;
    public static final int chart_new_bond;
    public static final int chart_outstanding_distribution=2131363420;
    public static final int chart_price=2131363421;
    public static final int chart_region_spread=2131363422;
    public static final int chart_second_view=2131363423;
    public static final int chart_sell_short=2131363424;
    public static final int chart_spread;
    public static final int chart_tabview;
    public static final int chart_title=2131363427;
    public static final int chart_title_layout=2131363428;
    public static final int chart_top_bond=2131363429;
    public static final int chart_trend=2131363430;
    public static final int chart_unit=2131363431;
    public static final int chart_valuation=2131363432;
    public static final int chart_view;
    public static final int chart_view1=2131363434;
    public static final int chart_view2=2131363435;
    public static final int chart_view_first=2131363436;
    public static final int chart_view_layout=2131363437;
    public static final int chart_view_second=2131363438;
    public static final int chart_view_three=2131363439;
    public static final int chart_vol=2131363440;
    public static final int chart_ytm=2131363441;
    public static final int chartview=2131363442;
    public static final int chartview_inflow=2131363443;
    public static final int chartview_pepb=2131363444;
    public static final int chat_list=2131363445;
    public static final int chat_menu_container=2131363446;
    public static final int chat_more=2131363447;
    public static final int chat_more_empty_layout_1=2131363448;
    public static final int chat_more_empty_layout_2=2131363449;
    public static final int chat_more_pic_frame=2131363450;
    public static final int chat_more_pic_layout=2131363451;
    public static final int chat_more_refresh_layout=2131363452;
    public static final int chat_more_vote_frame=2131363453;
    public static final int chat_more_vote_layout=2131363454;
    public static final int chat_title=2131363455;
    public static final int chat_tv=2131363456;
    public static final int chat_vote_divider=2131363457;
    public static final int checkView=2131363458;
    public static final int check_all=2131363459;
    public static final int check_box;
    public static final int check_confirm=2131363461;
    public static final int check_filter_non_privileged=2131363462;
    public static final int check_filter_only_subscribed=2131363463;
    public static final int check_iv=2131363464;
    public static final int check_other=2131363465;
    public static final int check_version;
    public static final int checkbox=2131363467;
    /**
     * Thirteen blank checkbox_ constants follow checkbox=2131363467. The next literal,
     * checkbox_allquotation, is 2131363481, which is 2131363467 + 1 + 13.
     */
    public static final int checkbox_BottomBounce;
    public static final int checkbox_DurationAlert;
    public static final int checkbox_FirstAlert;
    public static final int checkbox_HighFall;
    public static final int checkbox_Is5MinuteChg;
    public static final int checkbox_Is5MinuteChgDown;
    public static final int checkbox_IsDaysChg;
    public static final int checkbox_IsDaysChgDown;
    public static final int checkbox_IsDaysWaves;
    public static final int checkbox_OneTimesPerDayAlert;
    public static final int checkbox_TurnOver;
    public static final int checkbox_TurnOverRate;
    public static final int checkbox_Volume;
    /**
     * Blank and literal checkbox_ constants alternate from here on. Each literal still sits at its
     * sequence slot, for example checkbox_button=2131363485 after three blanks following
     * 2131363481.
     */
    public static final int checkbox_allquotation=2131363481;
    public static final int checkbox_bid;
    public static final int checkbox_bp;
    public static final int checkbox_bulletin;
    public static final int checkbox_button=2131363485;
    public static final int checkbox_buy;
    public static final int checkbox_buy1;
    public static final int checkbox_buyYTM=2131363488;
    public static final int checkbox_buyprice;
    public static final int checkbox_checks=2131363490;
    public static final int checkbox_company=2131363491;
    public static final int checkbox_dealcondition;
    public static final int checkbox_dealcondition_1;
    public static final int checkbox_default=2131363494;
    public static final int checkbox_event;
    public static final int checkbox_everydeal;
    public static final int checkbox_everydeal_1=2131363497;
    public static final int checkbox_everyquotation;
    public static final int checkbox_everyquotation_1=2131363499;
    public static final int checkbox_firstquotation;
    public static final int checkbox_item=2131363501;
    public static final int checkbox_layout=2131363502;
    public static final int checkbox_matchPrice;
    public static final int checkbox_matchPriceDown;
    public static final int checkbox_netprice=2131363505;
    public static final int checkbox_netprice_2=2131363506;
    public static final int checkbox_newPrice;
    public static final int checkbox_newYTM;
    public static final int checkbox_news;
    public static final int checkbox_ofr;
    public static final int checkbox_research;
    public static final int checkbox_sell;
    public static final int checkbox_sell1;
    public static final int checkbox_sellYTM=2131363514;
    public static final int checkbox_sellprice;
    public static final int checkbox_txt=2131363516;
    public static final int checkbox_yieldrate;
    public static final int checked=2131363518;
    public static final int checkedTextViewCustom=2131363519;
    public static final int checker_lly=2131363520;
    public static final int chg_custom=2131363521;
    public static final int chg_one_month_before_recommended;
    public static final int chg_one_month_before_recommended_title;
    public static final int chg_to_today;
    public static final int chg_to_today_title;
    public static final int child;
    public static final int childLayout=2131363527;
    public static final int childTabView=2131363528;
    public static final int childTitle;
    public static final int child_amount;
    public static final int child_change;
    public static final int child_company=2131363532;
    public static final int child_country;
    public static final int child_country_icon=2131363534;
    public static final int child_country_name=2131363535;
    public static final int child_date;
    public static final int child_description_current;
    public static final int child_description_forecast;
    public static final int child_description_former;
    public static final int child_exchange;
    public static final int child_head_amount;
    public static final int child_head_change=2131363542;
    public static final int child_head_holding=2131363543;
    public static final int child_head_layout;
    public static final int child_head_name=2131363545;
    public static final int child_head_order=2131363546;
    public static final int child_head_product=2131363547;
    public static final int child_head_up_down=2131363548;
    public static final int child_head_volume;
    public static final int child_holding=2131363550;
    public static final int child_holdingtotal=2131363551;
    public static final int child_layout;
    public static final int child_layout_id=2131363553;
    public static final int child_list_layout;
    public static final int child_name;
    public static final int child_order=2131363556;
    public static final int child_right;
    public static final int child_sep=2131363558;
    public static final int child_size;
    public static final int child_tag;
    public static final int child_text=2131363561;
    public static final int child_time;
    public static final int child_title;
    public static final int child_title1=2131363564;
    public static final int child_title2=2131363565;
    public static final int child_title3=2131363566;
    public static final int child_title4=2131363567;
    public static final int child_up_down=2131363568;
    public static final int child_up_down_total=2131363569;
    public static final int child_value1=2131363570;
    public static final int child_value2=2131363571;
    public static final int child_value3=2131363572;
    public static final int child_value4=2131363573;
    public static final int child_volume;
    public static final int childf9=2131363575;
    public static final int children_container;
    public static final int children_fragment_contain=2131363577;
    public static final int chip=2131363578;
    public static final int chip1=2131363579;
    public static final int chip2=2131363580;
    public static final int chip3=2131363581;
    public static final int chipComponent=2131363582;
    public static final int chipTabView=2131363583;
    public static final int chipView=2131363584;
    public static final int chip_data_tv1=2131363585;
    public static final int chip_data_tv2=2131363586;
    public static final int chip_data_tv3=2131363587;
    public static final int chip_data_tv4=2131363588;
    public static final int chip_data_tv5=2131363589;
    public static final int chip_data_tv6=2131363590;
    public static final int chip_data_value1=2131363591;
    public static final int chip_data_value2=2131363592;
    public static final int chip_data_value3=2131363593;
    public static final int chip_data_value4=2131363594;
    public static final int chip_data_value5=2131363595;
    public static final int chip_data_value6=2131363596;
    public static final int chip_group=2131363597;
    public static final int chip_ind_id=2131363598;
    public static final int chip_layout=2131363599;
    public static final int chip_tab_view=2131363600;
    public static final int chipview;
    public static final int chooseType=2131363602;
    public static final int chooseView=2131363603;
    public static final int choose_company_icon;
    public static final int choose_company_name;
    public static final int choose_contract_icon;
    public static final int choose_contract_name;
    public static final int choose_date;
    public static final int choose_date_icon;
    public static final int choose_image_tag;
    public static final int choose_layout=2131363611;
    public static final int choose_product_name;
    public static final int choose_time=2131363613;
    public static final int choose_time_button=2131363614;
    /**
     * choose_time_txt=2131363615 is the last value of the second run and is one below
     * chronometer=2131363616, the first declaration in the class.
     */
    public static final int choose_time_txt=2131363615;
}
