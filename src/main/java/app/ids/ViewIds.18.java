package app.ids;

// View identifier constants.
public final class ViewIds {

    /**
     * Each field given a value here is a constant variable, so javac copies the number into every
     * class that reads it. After changing a value, recompile all of those readers, or they keep
     * using the old number.
     */
    public static final int recvmsg=2131370923;

    public static final int recycler=2131370926;

    /**
     * A field declared without an initializer, like this one, is not a constant expression. Reads
     * of it happen at run time, and it cannot be used as a switch case label the way the
     * initialized fields can.
     */
    public static final int recyclerList;

    public static final int recyclerView;

    public static final int recyclerViewRotation;

    public static final int recyclerView_layout=2131370930;

    public static final int recycler_view;

    public static final int recycler_view_contacts;

    public static final int recycler_view_kline_config=2131370933;

    public static final int recycler_view_product;

    public static final int recycler_view_trend_config=2131370935;

    /**
     * recyclerView, recycler_view, recyclerview and recycleview are four separate constants.
     * recyclerview is 2131370936 and recycleview is 2131370937, so using one spelling in place of
     * another refers to a different id.
     */
    public static final int recyclerview=2131370936;

    public static final int recycleview=2131370937;

    public static final int redeem_view=2131370940;

    public static final int redemption_suspension_list_view=2131370941;

    public static final int refresh=2131370942;

    public static final int refreshLayout;

    public static final int refreshRecyclerView;

    public static final int refreshView;

    public static final int refresh_head=2131370946;

    public static final int refresh_im;

    public static final int refresh_im_con;

    public static final int refresh_layout;

    public static final int refresh_status;

    public static final int refresh_status_textview=2131370951;

    public static final int refresh_view=2131370952;

    public static final int refuse_tv=2131370953;

    public static final int regDate=2131370954;

    public static final int regionType=2131370956;

    public static final int regionTypeParent=2131370957;

    public static final int regionType_filter=2131370958;

    public static final int region_list;

    public static final int region_name;

    public static final int region_search_keywords;

    public static final int region_search_line=2131370962;

    public static final int region_search_view_group=2131370963;

    public static final int region_value=2131370964;

    public static final int regist_addr_textView=2131370965;

    public static final int regist_addr_textView_value=2131370966;

    public static final int regist_login;

    public static final int registerCapital;

    /**
     * registerCapital and registerCaptal are two distinct fields. Code compiles against whichever
     * exact spelling it names, so renaming or merging them changes what those readers get.
     */
    public static final int registerCaptal;

    public static final int registerNumNoData=2131370970;

    public static final int registerUsedNoData=2131370971;

    public static final int regular=2131370972;

    public static final int reject=2131370973;

    public static final int rel_return;

    public static final int rel_return_text;

    public static final int rela_root=2131370976;

    public static final int relate_text=2131370977;

    public static final int relatedChangeRate=2131370978;

    public static final int relatedFundName=2131370979;

    public static final int relatedPrice=2131370980;

    public static final int relatedView=2131370981;

    public static final int related_fund_container=2131370982;

    public static final int related_layout;

    public static final int related_listview;

    public static final int related_tv;

    public static final int relativeLayout=2131370986;

    public static final int relativeLayout_scroll=2131370987;

    public static final int relative_fee;

    public static final int relative_layout;

    public static final int relative_product=2131370990;

    public static final int relative_windcodes=2131370991;

    public static final int release_id=2131370992;

    public static final int relevance_view=2131370993;

    public static final int relevant_stocks=2131370994;

    public static final int remainingTerm;

    public static final int remaining_term=2131370996;

    public static final int remaining_years;

    /**
     * remaining_term is 2131370996 and remainingterm is 2131370998. These two spellings are not
     * interchangeable, and remainingTerm is a third field.
     */
    public static final int remainingterm=2131370998;

    public static final int remark_container=2131370999;

    public static final int remark_tetail_txt=2131371000;

    public static final int remark_text=2131371001;

    public static final int remindView=2131371003;

    public static final int remoteview_date;

    public static final int remoteview_date1;

    public static final int remoteview_date2;

    public static final int remoteview_date3;

    public static final int remoteview_item;

    public static final int remoteview_item1;

    public static final int remoteview_item2;

    public static final int remoteview_item3;

    public static final int remoteview_layout=2131371013;

    public static final int remoteview_tv;

    public static final int remoteview_tv1;

    public static final int remoteview_tv2;

    public static final int remoteview_tv3;

    public static final int remoteview_type;

    public static final int remoteview_type1;

    public static final int remoteview_type2;

    public static final int remoteview_type3;

    public static final int remove_device;

    public static final int remove_layout_id=2131371023;

    public static final int rename_block;

    public static final int rename_image;

    public static final int rename_text;

    public static final int repaydetaillistview;

    public static final int repayments_btn;

    public static final int replayBtn=2131371030;

    public static final int replay_1;

    public static final int replay_10;

    public static final int replay_1500;

    public static final int replay_3;

    public static final int replay_30;

    public static final int replay_add_index_layout=2131371036;

    public static final int replay_add_index_layout_line1=2131371037;

    public static final int replay_add_index_layout_line2=2131371038;

    public static final int replay_barrage_setting;

    public static final int replay_calendar;

    public static final int replay_cur_calendar;

    public static final int replay_date;

    public static final int replay_export;

    public static final int replay_f5_controller;

    public static final int replay_index_grid_item;

    public static final int replay_index_grid_item_title;

    public static final int replay_index_gridview;

    public static final int replay_index_list_item_ame;

    public static final int replay_index_list_item_value;

    public static final int replay_index_setting_root;

    public static final int replay_index_trend_view;

    public static final int replay_play_button;

    public static final int replay_play_speed;

    public static final int replay_play_speed_button;

    public static final int replay_position_trend_view;

    public static final int replay_position_view;

    public static final int replay_scrollview;

    public static final int replay_seek_bar;

    public static final int replay_setting;

    public static final int replay_setting_cy;

    public static final int replay_setting_hs300;

    public static final int replay_setting_hy;

    public static final int replay_setting_layout;

    public static final int replay_setting_root;

    public static final int replay_setting_sz;

    public static final int replay_setting_sz50;

    public static final int replay_setting_zz1000;

    public static final int replay_setting_zz500;

    public static final int replay_start_time;

    public static final int replay_today;

    public static final int replay_trade_setting;

    public static final int replay_watermark=2131371072;

    public static final int reply_affirm_relative=2131371073;

    public static final int reply_affirm_scrollview=2131371074;

    public static final int reply_container=2131371075;

    public static final int repoDate=2131371076;

    public static final int repo_avg_price_tv=2131371077;

    public static final int repo_total_paid=2131371078;

    public static final int report=2131371079;

    public static final int reportDateText=2131371080;

    public static final int reportDateType=2131371081;

    public static final int reportDateTypeParent=2131371082;

    public static final int reportDateType_filter=2131371083;

    public static final int reportFragment=2131371084;

    public static final int reportLayout=2131371085;

    public static final int reportTitleText=2131371086;

    public static final int reportType=2131371087;

    public static final int reportView;

    public static final int reportView1;

    public static final int reportView2=2131371090;

    public static final int reportView_first=2131371091;

    public static final int reportView_second=2131371092;

    public static final int reportView_three=2131371093;

    public static final int report_attach=2131371094;

    public static final int report_author_container=2131371095;

    public static final int report_contain=2131371096;

    public static final int report_date=2131371097;

    public static final int report_debt_pressure=2131371098;

    public static final int report_et=2131371099;

    public static final int report_filter=2131371100;

    public static final int report_filter_view=2131371101;

    public static final int report_header_lly=2131371102;

    public static final int report_id=2131371103;

    public static final int report_image_name_txt=2131371104;

    public static final int report_img=2131371105;

    public static final int report_info_container=2131371106;

    public static final int report_link;

    public static final int report_link_title;

    public static final int report_main_container=2131371109;

    public static final int report_outstanding_distribution=2131371110;

    public static final int report_picture_title_linear=2131371111;

    public static final int report_source;

    public static final int report_source_tv;

    public static final int report_tab_view=2131371114;

    public static final int report_title_text;

    public static final int report_title_txt=2131371116;

    public static final int report_type;

    public static final int report_view=2131371118;

    public static final int report_view_ard=2131371119;

    public static final int report_view_business_model=2131371120;

    public static final int report_view_credit_debt_support=2131371121;

    public static final int report_view_dp_analysis=2131371122;

    public static final int report_view_fund_bond=2131371123;

    public static final int report_view_land_use_right_info=2131371124;

    public static final int report_view_stock_holder_company=2131371125;

    public static final int reporting_date_of_purchase_resumption=2131371126;

    public static final int reporting_date_of_purchase_suspension=2131371127;

    public static final int reporting_date_tv=2131371128;

    public static final int rescan_button_id;

    public static final int researchListView;

    public static final int researchRecycler=2131371132;

    public static final int researchRefresh=2131371133;

    public static final int researchTimeType_filter;

    public static final int research_date_value=2131371135;

    public static final int research_hot_layout=2131371136;

    public static final int research_layout_id=2131371137;

    public static final int research_list=2131371138;

    public static final int research_read_count=2131371139;

    public static final int research_report=2131371140;

    public static final int research_report_label=2131371141;

    public static final int research_report_layout=2131371142;

    public static final int research_text=2131371143;

    public static final int research_time=2131371144;

    public static final int research_title=2131371145;

    public static final int research_txt=2131371146;

    public static final int research_windcodes=2131371147;

    public static final int researcher;

    public static final int researcherTV=2131371149;

    public static final int researcher_name=2131371150;

    public static final int researcher_tv=2131371151;

    public static final int researcher_value=2131371152;

    public static final int researchstatistics_layout=2131371153;

    public static final int reset;

    public static final int resetBtn=2131371155;

    public static final int reset_component_id;

    public static final int reset_component_layout_id=2131371157;

    public static final int reset_date_id;

    public static final int resolution_item=2131371160;

    public static final int response_content_et=2131371161;

    public static final int response_tv=2131371162;

    public static final int restAmount=2131371163;

    public static final int restart_preview=2131371164;

    public static final int restart_record=2131371165;

    public static final int restart_tip_id;

    public static final int restore_default=2131371167;

    public static final int restrict_count_id=2131371168;

    public static final int restrict_percent_id=2131371169;

    public static final int restrictedscale_title=2131371170;

    public static final int result;

    public static final int result_label_tv=2131371172;

    public static final int result_list=2131371173;

    public static final int result_tv;

    public static final int resume_id;

    public static final int resumption_date=2131371176;

    public static final int resumption_notice_day=2131371177;

    public static final int retraceList=2131371178;

    public static final int retraceTrendView;

    public static final int return_area_value=2131371180;

    public static final int return_scan_result=2131371181;

    public static final int reupload_btn;

    public static final int reverseSawtooth=2131371183;

    public static final int revoke_finish_btn;

    public static final int revoke_privacy_info_lly;

    public static final int revoke_privacy_success_lly;

    public static final int reward_cycle_return=2131371187;

    /**
     * rg1, rg2 and rg3 happen to hold consecutive values, 2131371188 to 2131371190. Values are not
     * consecutive throughout the file, though, so refer to each field by name instead of adding an
     * offset to rg1.
     */
    public static final int rg1=2131371188;

    public static final int rg2=2131371189;

    public static final int rg3=2131371190;

    public static final int rgType=2131371191;

    public static final int rg_modes=2131371192;

    public static final int rg_org_type=2131371193;

    public static final int rich_text_value=2131371194;

    public static final int right;

    public static final int rightArrow=2131371196;

    public static final int rightBar=2131371197;

    public static final int rightBottom=2131371198;

    public static final int rightBtn=2131371199;

    public static final int rightButton=2131371200;

    public static final int rightButtonForDatePicker=2131371201;

    public static final int rightButtonForDatePickerTitle=2131371202;

    public static final int rightContainer;

    public static final int rightFeeText=2131371204;

    public static final int rightLabel;

    public static final int rightSecondView=2131371206;

    public static final int rightSecondViewLine=2131371207;

    public static final int rightText=2131371208;

    public static final int rightTextView=2131371209;

    /**
     * rightToLeft (2131371210) and rtl (2131371448) are unrelated constants with different values.
     */
    public static final int rightToLeft=2131371210;

    public static final int rightTop=2131371211;

    public static final int rightView=2131371212;

    public static final int rightViewLine=2131371213;

    public static final int right_arrow;

    public static final int right_arrow_iv=2131371215;

    public static final int right_arrow_text=2131371216;

    public static final int right_barrier=2131371217;

    public static final int right_bottom=2131371218;

    public static final int right_bottom_2=2131371219;

    public static final int right_btn=2131371220;

    public static final int right_btn_1=2131371221;

    public static final int right_btn_2=2131371222;

    public static final int right_btn_text=2131371223;

    public static final int right_btns=2131371224;

    public static final int right_container=2131371225;

    public static final int right_content=2131371226;

    public static final int right_custom_fl=2131371227;

    public static final int right_directionImage=2131371228;

    public static final int right_divider=2131371229;

    public static final int right_explain;

    public static final int right_first_iv=2131371231;

    public static final int right_first_tv=2131371232;

    public static final int right_group=2131371233;

    public static final int right_horizontal_content=2131371234;

    public static final int right_icon=2131371235;

    public static final int right_img=2131371236;

    public static final int right_item=2131371237;

    public static final int right_iv=2131371238;

    public static final int right_line=2131371239;

    public static final int right_lly=2131371240;

    public static final int right_pie_chart;

    public static final int right_price=2131371242;

    public static final int right_quto=2131371243;

    public static final int right_side=2131371244;

    public static final int right_sort_text=2131371245;

    public static final int right_space=2131371246;

    public static final int right_sub_title_tv=2131371247;

    public static final int right_time=2131371248;

    public static final int right_tip;

    public static final int right_title=2131371250;

    public static final int right_top=2131371251;

    public static final int right_top_2=2131371252;

    public static final int right_tv=2131371253;

    public static final int right_tv_type=2131371254;

    public static final int right_tv_ytm=2131371255;

    public static final int right_value=2131371256;

    public static final int right_voice_bg=2131371257;

    public static final int right_voice_iv=2131371258;

    public static final int right_voice_time=2131371259;

    public static final int right_vol=2131371260;

    public static final int right_yield=2131371261;

    public static final int right_ytm=2131371262;

    public static final int rightlayout;

    public static final int rightrow;

    public static final int rights=2131371265;

    public static final int rightscroll;

    public static final int rightvaluelayout=2131371267;

    /**
     * The values skip numbers here: riseView is 2131371270 and rise_fall_rate is 2131371272.
     * Computing a neighbour's id by adding 1 would not give the next field.
     */
    public static final int riseChangeView=2131371269;

    public static final int riseView=2131371270;

    public static final int rise_fall_rate=2131371272;

    public static final int riskAnalysis=2131371273;

    public static final int riskAnalysisTitle=2131371274;

    public static final int riskTitle_layout=2131371275;

    public static final int risk_container=2131371276;

    public static final int risk_fundName=2131371277;

    public static final int risk_fund_manger=2131371278;

    public static final int risk_fund_name=2131371279;

    public static final int risk_holder=2131371280;

    public static final int risk_indicator=2131371281;

    public static final int risk_layout=2131371282;

    public static final int risk_layout_column;

    public static final int risk_layout_value_column;

    public static final int risk_level=2131371285;

    public static final int risk_list=2131371286;

    public static final int risk_message=2131371287;

    public static final int risk_monitor_main_body;

    public static final int risk_monitor_toolbar;

    public static final int risk_pager;

    public static final int risk_recyclerview;

    public static final int risk_scan_checkboxid=2131371292;

    public static final int risk_score_txt=2131371293;

    public static final int risk_sign=2131371294;

    public static final int risk_type=2131371295;

    public static final int rl=2131371296;

    public static final int rl1;

    public static final int rl2;

    public static final int rlDetails=2131371299;

    public static final int rlInAWord=2131371300;

    public static final int rlName=2131371301;

    public static final int rlPubLayout=2131371302;

    public static final int rl_authResult=2131371303;

    public static final int rl_check_delete=2131371304;

    public static final int rl_container;

    public static final int rl_fund_total_content=2131371306;

    public static final int rl_list=2131371307;

    public static final int rl_lock_agency_bidprice;

    public static final int rl_lock_agency_offerprice;

    public static final int rl_modifyInfo=2131371310;

    public static final int rl_no_permission=2131371311;

    public static final int rl_no_probation=2131371312;

    public static final int rl_other=2131371313;

    public static final int rl_selector=2131371314;

    public static final int rl_shareholding_changes=2131371315;

    public static final int rl_shares_held_summary=2131371316;

    public static final int rl_showMyHomePage=2131371317;

    public static final int rl_title=2131371318;

    public static final int rl_top_view;

    public static final int rl_top_view_title=2131371320;

    public static final int roadshow_label=2131371321;

    public static final int roe_compreview;

    public static final int roe_foot_compare=2131371323;

    public static final int role_bg;

    public static final int role_name;

    public static final int role_tv=2131371326;

    public static final int roller_filter0=2131371327;

    public static final int roller_filter1=2131371328;

    public static final int roller_filter2=2131371329;

    public static final int room_back=2131371330;

    public static final int room_bottom=2131371331;

    public static final int room_logo=2131371332;

    public static final int room_more=2131371333;

    public static final int room_name=2131371334;

    public static final int room_title_root=2131371335;

    public static final int room_to_top=2131371336;

    public static final int room_top_link=2131371337;

    public static final int room_top_link_wrap=2131371338;

    /**
     * root, root_lay, root_layout and root_view are separate fields, and root_layout has no
     * initializer. Choosing among them by a similar name picks a different id.
     */
    public static final int root=2131371339;

    public static final int root_item_short_elf_monitor=2131371340;

    public static final int root_lay=2131371341;

    public static final int root_layout;

    public static final int root_search_bar=2131371343;

    public static final int root_toast_horizational=2131371344;

    public static final int root_toast_vertical=2131371345;

    public static final int root_view=2131371346;

    public static final int rotate;

    public static final int rotate_iv=2131371348;

    public static final int rotate_ll=2131371349;

    public static final int roundRectItem;

    public static final int roundRectItemCb;

    public static final int roundRectItemEx;

    public static final int roundRectItemIcon=2131371353;

    public static final int roundRectItemIconEx;

    public static final int roundRectItemIconRight=2131371355;

    public static final int roundRectItemIconRightEx;

    public static final int roundRectItemLeftLabel;

    public static final int roundRectItemLeftLabelEx;

    public static final int roundRectItemRightLabel=2131371359;

    public static final int roundRectItemRightLabelEx;

    public static final int roundRectLeftLayout;

    public static final int roundRectRightLayout;

    public static final int round_rect=2131371363;

    public static final int rounded=2131371364;

    public static final int row=2131371365;

    /**
     * row0 through row4 run from 2131371366 to 2131371370. The digit in each name matches its
     * position only within this group.
     */
    public static final int row0=2131371366;

    public static final int row1=2131371367;

    public static final int row2=2131371368;

    public static final int row3=2131371369;

    public static final int row4=2131371370;

    public static final int rowItem=2131371371;

    public static final int row_index_key=2131371372;

    public static final int row_reverse=2131371373;

    public static final int row_text_10=2131371374;

    public static final int row_text_11=2131371375;

    public static final int row_text_12=2131371376;

    public static final int row_text_13=2131371377;

    /**
     * The number in the name does not follow the value. row_text_13 is 2131371377 and row_text_20
     * is 2131371378, so the jump from 13 to 20 in the name is a step of one in the value.
     */
    public static final int row_text_20=2131371378;

    public static final int row_text_21=2131371379;

    public static final int row_text_22=2131371380;

    public static final int row_text_23=2131371381;

    public static final int row_title=2131371382;

    public static final int rp_tag_id=2131371383;

    public static final int rpt_pop_view;

    public static final int rsi=2131371385;

    public static final int rtc_authorize_accept=2131371386;

    public static final int rtc_authorize_decline=2131371387;

    public static final int rtc_authorize_hint=2131371388;

    public static final int rtc_chat_divider=2131371389;

    public static final int rtc_chat_edit=2131371390;

    public static final int rtc_chat_icon=2131371391;

    public static final int rtc_chat_msg=2131371392;

    public static final int rtc_chat_name=2131371393;

    public static final int rtc_chat_pic=2131371394;

    public static final int rtc_chat_pic_progress=2131371395;

    public static final int rtc_chat_root=2131371396;

    public static final int rtc_chat_time=2131371397;

    public static final int rtc_chat_vote=2131371398;

    /**
     * The _2_option_1 and _2_option_2 pair take consecutive values, 2131371399 and 2131371400. The
     * matching _2_result_ pair follows at 2131371401 and 2131371402.
     */
    public static final int rtc_chat_vote_2_option_1=2131371399;

    public static final int rtc_chat_vote_2_option_2=2131371400;

    public static final int rtc_chat_vote_2_result_1=2131371401;

    public static final int rtc_chat_vote_2_result_2=2131371402;

    public static final int rtc_chat_vote_cancel=2131371403;

    public static final int rtc_chat_vote_cancel_text=2131371404;

    public static final int rtc_chat_vote_choice_item_check=2131371405;

    public static final int rtc_chat_vote_choice_item_name=2131371406;

    public static final int rtc_chat_vote_hint=2131371407;

    public static final int rtc_chat_vote_item_choice_layout=2131371408;

    public static final int rtc_chat_vote_item_result_layout=2131371409;

    public static final int rtc_chat_vote_neg=2131371410;

    public static final int rtc_chat_vote_pos=2131371411;

    public static final int rtc_chat_vote_progress_neg=2131371412;

    public static final int rtc_chat_vote_progress_pos=2131371413;

    public static final int rtc_chat_vote_refresh=2131371414;

    public static final int rtc_chat_vote_result_item_detail=2131371415;

    public static final int rtc_chat_vote_result_item_name=2131371416;

    public static final int rtc_chat_vote_result_item_progress=2131371417;

    public static final int rtc_chat_vote_result_item_progress_compare=2131371418;

    public static final int rtc_chat_vote_result_item_progress_total=2131371419;

    public static final int rtc_chat_vote_title=2131371420;

    public static final int rtc_head_list=2131371421;

    public static final int rtc_live_control_invite=2131371422;

    public static final int rtc_live_control_list=2131371423;

    public static final int rtc_live_control_number_title=2131371424;

    public static final int rtc_live_invite_button1=2131371425;

    public static final int rtc_live_invite_button2=2131371426;

    public static final int rtc_live_invite_line1=2131371427;

    public static final int rtc_live_invite_line2=2131371428;

    public static final int rtc_meeting_root=2131371429;

    public static final int rtc_smart_wind_back=2131371430;

    public static final int rtc_smart_wind_chat_list=2131371431;

    public static final int rtc_smart_wind_edit=2131371432;

    public static final int rtc_smart_wind_logo=2131371433;

    public static final int rtc_smart_wind_search_item_name=2131371434;

    public static final int rtc_smart_wind_search_item_root=2131371435;

    public static final int rtc_smart_wind_search_item_type=2131371436;

    public static final int rtc_smart_wind_search_list=2131371437;

    public static final int rtc_tips_content=2131371438;

    public static final int rtc_tips_head=2131371439;

    public static final int rtc_tips_line1=2131371440;

    public static final int rtc_tips_line2=2131371441;

    public static final int rtc_tips_neg=2131371442;

    public static final int rtc_tips_pos=2131371443;

    public static final int rtc_tips_root=2131371444;

    public static final int rtc_tips_title=2131371445;

    public static final int rtc_video2_root=2131371446;

    public static final int rtc_webrtc_share=2131371447;

    public static final int rtl=2131371448;

    public static final int rtv_msg_tip=2131371449;

    public static final int runAction;

    public static final int runView=2131371451;

    public static final int runView_layout=2131371452;

    /**
     * rv has no initializer, unlike most of the rv_ fields that follow, so it behaves differently
     * from them in switch labels and in compile-time inlining.
     */
    public static final int rv;

    public static final int rvFundList=2131371454;

    public static final int rvTestResults=2131371455;

    public static final int rv_applet=2131371456;

    public static final int rv_base_info;

    public static final int rv_bond_credit_region_spread=2131371458;

    public static final int rv_bond_quotes=2131371459;

    public static final int rv_bond_stats=2131371460;

    public static final int rv_bond_trade=2131371461;

}
