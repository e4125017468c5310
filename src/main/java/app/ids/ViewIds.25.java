package app.ids;

// Public static final int view-id constants, from tv_num through tv_title_hold.
public final class ViewIds {
    
    /**
     * Fields written with "=value" are compile-time constants: javac copies the number into every
     * class that reads them, and reading them does not initialise this class. After changing one,
     * recompile every user or it keeps the old id. Fields like this one have no initializer, so
     * they are blank finals. Java requires each to be assigned exactly once in a static
     * initializer of this class before use. They are not constant expressions, so unlike the
     * initialized ones they cannot serve as switch case labels. Reading one triggers
     * initialisation of this class.
     */
    public static final int tv_num;
    /**
     * Every initialized value in this class is distinct. Two names sharing a number would make a
     * lookup by either one find the same view, so keep new values unique. All values are positive
     * and below Integer.MAX_VALUE (2147483647), so they fit an int without wrapping.
     */
    public static final int tv_num_change      =2131374689;
    public static final int tv_num_held        =2131374690;
    public static final int tv_num_holder_change=2131374691;
    public static final int tv_num_share       =2131374692;
    public static final int tv_num_value       =2131374693;
    public static final int tv_number;
    public static final int tv_number_change   =2131374695;
    public static final int tv_ocfps           =2131374696;
    public static final int tv_offerer         =2131374697;
    public static final int tv_ofr             =2131374698;
    public static final int tv_ok;
    public static final int tv_on_list_30      =2131374700;
    public static final int tv_on_list_date    =2131374701;
    public static final int tv_one_year;
    public static final int tv_oneyear_per     =2131374703;
    public static final int tv_oneyear_per_title=2131374704;
    public static final int tv_oneyear_scale   =2131374705;
    public static final int tv_oneyear_scale_title=2131374706;
    public static final int tv_only_daily      =2131374707;
    public static final int tv_only_trd        =2131374708;
    public static final int tv_open            =2131374709;
    public static final int tv_option          =2131374710;
    /**
     * Declarations are ordered by character code, not by word, so a name that is a prefix of
     * another comes first: tv_option (blank) precedes tv_option_underCode (2131374711).
     */
    public static final int tv_option_underCode=2131374711;
    public static final int tv_optioncode      =2131374712;
    public static final int tv_optiondate      =2131374713;
    public static final int tv_options;
    public static final int tv_org;
    public static final int tv_orgname;
    public static final int tv_orgopinion      =2131374717;
    public static final int tv_orgtype         =2131374718;
    public static final int tv_orientation;
    public static final int tv_other;
    public static final int tv_outstanding_distribution_date=2131374721;
    public static final int tv_overseas_edit_ok=2131374722;
    public static final int tv_overseas_edit_selected=2131374723;
    public static final int tv_ovrsubratio     =2131374724;
    public static final int tv_page            =2131374725;
    public static final int tv_paper           =2131374726;
    public static final int tv_paper_value     =2131374727;
    public static final int tv_parent_folder_name;
    public static final int tv_participant     =2131374729;
    public static final int tv_paydate         =2131374730;
    public static final int tv_pe              =2131374731;
    public static final int tv_pe_first        =2131374732;
    public static final int tv_pe_forth        =2131374733;
    public static final int tv_pe_second       =2131374734;
    public static final int tv_pe_third        =2131374735;
    public static final int tv_pee;
    public static final int tv_per_of_outstanding_shares=2131374737;
    public static final int tv_percent         =2131374738;
    public static final int tv_period;
    public static final int tv_personalise_setting=2131374740;
    public static final int tv_phone           =2131374741;
    public static final int tv_phone_value     =2131374742;
    public static final int tv_place           =2131374743;
    public static final int tv_plan            =2131374744;
    public static final int tv_plan_date       =2131374745;
    public static final int tv_plate           =2131374746;
    public static final int tv_play            =2131374747;
    public static final int tv_playlatest;
    public static final int tv_pop_func        =2131374749;
    public static final int tv_popular_stock_rank=2131374750;
    public static final int tv_popular_stock_today_rank=2131374751;
    public static final int tv_popular_stock_week_rank=2131374752;
    public static final int tv_portfolio;
    public static final int tv_portfolio_name;
    public static final int tv_portfolio_title =2131374755;
    public static final int tv_position        =2131374756;
    public static final int tv_position_right  =2131374757;
    public static final int tv_post_date       =2131374758;
    public static final int tv_pre_data;
    public static final int tv_pre_data_title;
    public static final int tv_previous_value  =2131374761;
    public static final int tv_price;
    public static final int tv_price1;
    public static final int tv_price2;
    public static final int tv_price3;
    /**
     * tv_price4 and tv_price_4 (next line) are separate ids. Binding one where the other is meant
     * still compiles and only shows up as the wrong view. '4' (52) sorts before '_' (95), which is
     * why this one is declared first.
     */
    public static final int tv_price4;
    /**
     * This is the underscored variant with its own value, 2131374767. It does not alias tv_price4.
     */
    public static final int tv_price_4         =2131374767;
    public static final int tv_price_average   =2131374768;
    public static final int tv_price_title     =2131374769;
    public static final int tv_principle       =2131374770;
    public static final int tv_product_name;
    public static final int tv_product_num;
    public static final int tv_profile         =2131374773;
    public static final int tv_profit          =2131374774;
    public static final int tv_prompt          =2131374775;
    public static final int tv_puborgname;
    public static final int tv_put_title       =2131374777;
    public static final int tv_put_value       =2131374778;
    public static final int tv_puttotal        =2131374779;
    public static final int tv_puttotal_value  =2131374780;
    public static final int tv_qa_source       =2131374781;
    public static final int tv_qdii;
    public static final int tv_qdii_num;
    public static final int tv_qoq;
    public static final int tv_qrcode          =2131374785;
    public static final int tv_quarterly;
    public static final int tv_question_content=2131374787;
    public static final int tv_question_label  =2131374788;
    public static final int tv_question_time   =2131374789;
    public static final int tv_quota_buy       =2131374790;
    public static final int tv_quota_repay     =2131374791;
    public static final int tv_quotation_data_ask_mark_flag=2131374792;
    public static final int tv_quotation_data_ask_mark_star=2131374793;
    public static final int tv_quotation_data_bid_mark_flag=2131374794;
    public static final int tv_quotation_data_bid_mark_star=2131374795;
    public static final int tv_raiseAmount     =2131374796;
    public static final int tv_raiseNetPfofit  =2131374797;
    public static final int tv_range           =2131374798;
    public static final int tv_rank            =2131374799;
    public static final int tv_ranking_empty   =2131374800;
    public static final int tv_rate            =2131374801;
    public static final int tv_rate0;
    public static final int tv_rate1;
    public static final int tv_rate2;
    public static final int tv_rate3;
    public static final int tv_rate4;
    /**
     * Uppercase letters sort before '_' and lowercase after it. So tv_rateClose (2131374807) comes
     * before tv_rate_change (2131374815), and tv_rateafterchange (2131374820) comes after
     * tv_rate_type (2131374819).
     */
    public static final int tv_rateClose       =2131374807;
    public static final int tv_rateDate1       =2131374808;
    public static final int tv_rateDate2       =2131374809;
    public static final int tv_ratePreClose    =2131374810;
    public static final int tv_rateResult      =2131374811;
    public static final int tv_rateStr1        =2131374812;
    public static final int tv_rateStr2        =2131374813;
    /**
     * tv_rateType and tv_rate_type (2131374819) are two different ids. Picking the wrong spelling
     * compiles without complaint.
     */
    public static final int tv_rateType        =2131374814;
    public static final int tv_rate_change     =2131374815;
    public static final int tv_rate_discount   =2131374816;
    public static final int tv_rate_hold       =2131374817;
    public static final int tv_rate_time       =2131374818;
    /**
     * Distinct from tv_rateType (2131374814), even though the names differ only by case and an
     * underscore.
     */
    public static final int tv_rate_type       =2131374819;
    public static final int tv_rateafterchange =2131374820;
    public static final int tv_rating          =2131374821;
    public static final int tv_ratio           =2131374822;
    public static final int tv_reason          =2131374823;
    public static final int tv_recent_deal_time=2131374824;
    /**
     * Initialized values jump from 2131374824 to 2131374828 here. Code must never derive one id by
     * adding an offset to another.
     */
    public static final int tv_recent_org1     =2131374828;
    public static final int tv_recent_org2     =2131374829;
    /**
     * Another jump, from 2131374829 to 2131374832. Consecutive names do not imply consecutive
     * numbers.
     */
    public static final int tv_recent_year     =2131374832;
    public static final int tv_recommend_times;
    public static final int tv_record;
    public static final int tv_record_tip;
    public static final int tv_refermarket     =2131374836;
    public static final int tv_refresh_to_def  =2131374837;
    public static final int tv_region;
    public static final int tv_region_spread_add_area=2131374839;
    public static final int tv_registercapital =2131374840;
    public static final int tv_registerdetail  =2131374841;
    public static final int tv_registerdetail_value=2131374842;
    public static final int tv_registerplace   =2131374843;
    public static final int tv_registerplace_value=2131374844;
    public static final int tv_related;
    public static final int tv_remainingterm;
    public static final int tv_remind          =2131374847;
    public static final int tv_renamesector;
    public static final int tv_repeat_content  =2131374849;
    public static final int tv_replystatus;
    public static final int tv_report;
    public static final int tv_report_file_title;
    public static final int tv_report_source   =2131374853;
    public static final int tv_report_spinner  =2131374854;
    public static final int tv_report_tag;
    public static final int tv_report_time     =2131374856;
    public static final int tv_report_title    =2131374857;
    public static final int tv_report_type     =2131374858;
    public static final int tv_reporting_period_all_view=2131374859;
    public static final int tv_researcher      =2131374860;
    public static final int tv_reset;
    public static final int tv_restoration     =2131374862;
    public static final int tv_retailbuy_num   =2131374863;
    public static final int tv_retailsell_num  =2131374864;
    public static final int tv_return_incumbent=2131374865;
    public static final int tv_return_incumbent_title=2131374866;
    public static final int tv_reward_name     =2131374867;
    public static final int tv_reward_year     =2131374868;
    public static final int tv_right           =2131374869;
    public static final int tv_right_1;
    public static final int tv_right_2;
    public static final int tv_right_3;
    public static final int tv_right_bottom    =2131374873;
    public static final int tv_right_bottom_1  =2131374874;
    public static final int tv_right_bottom_2  =2131374875;
    public static final int tv_right_bottom_3  =2131374876;
    public static final int tv_right_date      =2131374877;
    public static final int tv_right_dividend_item=2131374878;
    public static final int tv_right_msg       =2131374879;
    public static final int tv_right_performance=2131374880;
    public static final int tv_right_ranking   =2131374881;
    public static final int tv_right_seek_1    =2131374882;
    public static final int tv_right_seek_2    =2131374883;
    public static final int tv_right_seek_3    =2131374884;
    public static final int tv_right_seek_4    =2131374885;
    public static final int tv_right_top       =2131374886;
    public static final int tv_right_top_1     =2131374887;
    public static final int tv_right_top_2     =2131374888;
    public static final int tv_right_top_3     =2131374889;
    public static final int tv_risk_date_time;
    public static final int tv_risk_scan_title =2131374891;
    public static final int tv_risk_title;
    public static final int tv_risk_trend      =2131374893;
    public static final int tv_roe             =2131374894;
    public static final int tv_roe_first       =2131374895;
    public static final int tv_roe_forth       =2131374896;
    public static final int tv_roe_second      =2131374897;
    public static final int tv_roe_third       =2131374898;
    public static final int tv_rule            =2131374899;
    public static final int tv_salary;
    public static final int tv_saler           =2131374901;
    public static final int tv_sartdate        =2131374902;
    public static final int tv_save_phone      =2131374903;
    public static final int tv_scale;
    public static final int tv_scan_tip        =2131374905;
    public static final int tv_scope           =2131374906;
    public static final int tv_scope_value     =2131374907;
    public static final int tv_scopeenglish    =2131374908;
    public static final int tv_scopeenglish_value=2131374909;
    public static final int tv_score           =2131374910;
    public static final int tv_score_detial    =2131374911;
    public static final int tv_score_label     =2131374912;
    public static final int tv_search;
    public static final int tv_search_record;
    public static final int tv_season          =2131374915;
    public static final int tv_seatName        =2131374916;
    public static final int tv_second_title;
    public static final int tv_second_title_bigholder=2131374918;
    public static final int tv_second_title_importholder=2131374919;
    public static final int tv_secondyear      =2131374920;
    public static final int tv_secondyear_profit=2131374921;
    public static final int tv_see_detail      =2131374922;
    public static final int tv_see_more        =2131374923;
    public static final int tv_segments        =2131374924;
    public static final int tv_select;
    public static final int tv_select_options;
    public static final int tv_select_photo    =2131374927;
    public static final int tv_select_time     =2131374928;
    public static final int tv_selected_banks  =2131374929;
    public static final int tv_selected_size   =2131374930;
    public static final int tv_selected_text   =2131374931;
    public static final int tv_self_new_info;
    public static final int tv_sell            =2131374933;
    public static final int tv_sellExchange    =2131374934;
    public static final int tv_sellPrice1      =2131374935;
    public static final int tv_sellPrice1_right=2131374936;
    public static final int tv_sell_0          =2131374937;
    public static final int tv_sell_1          =2131374938;
    public static final int tv_sell_2          =2131374939;
    public static final int tv_sell_3          =2131374940;
    public static final int tv_sell_data_0     =2131374941;
    public static final int tv_sell_data_1     =2131374942;
    public static final int tv_sell_data_2     =2131374943;
    public static final int tv_sell_data_3     =2131374944;
    public static final int tv_seller          =2131374945;
    public static final int tv_send_sms_code   =2131374946;
    public static final int tv_separator       =2131374947;
    public static final int tv_serverip;
    public static final int tv_servertitle;
    public static final int tv_service_email   =2131374950;
    public static final int tv_service_name    =2131374951;
    public static final int tv_service_phone   =2131374952;
    public static final int tv_setting         =2131374953;
    public static final int tv_settle          =2131374954;
    public static final int tv_settle_value    =2131374955;
    public static final int tv_share;
    public static final int tv_share_company   =2131374957;
    public static final int tv_share_num       =2131374958;
    public static final int tv_share_purchase  =2131374959;
    public static final int tv_share_redemption=2131374960;
    public static final int tv_share_type      =2131374961;
    public static final int tv_shareholding_change=2131374962;
    public static final int tv_shareholding_change_ratio=2131374963;
    public static final int tv_shareholding_changes=2131374964;
    public static final int tv_sharename       =2131374965;
    public static final int tv_sharepledge     =2131374966;
    public static final int tv_sharerelation   =2131374967;
    public static final int tv_shares_held_summary=2131374968;
    public static final int tv_shortcut;
    public static final int tv_show;
    public static final int tv_show_all        =2131374971;
    public static final int tv_show_important  =2131374972;
    public static final int tv_show_right      =2131374973;
    public static final int tv_side_price      =2131374974;
    public static final int tv_side_price_title=2131374975;
    public static final int tv_sign_bid;
    public static final int tv_sign_bp;
    public static final int tv_sign_buy;
    public static final int tv_sign_buy1;
    public static final int tv_sign_buyYTM     =2131374980;
    public static final int tv_sign_buyprice;
    public static final int tv_sign_details    =2131374982;
    public static final int tv_sign_netprice   =2131374983;
    public static final int tv_sign_newPrice;
    public static final int tv_sign_newYTM;
    public static final int tv_sign_ofr;
    public static final int tv_sign_sell;
    public static final int tv_sign_sell1;
    public static final int tv_sign_sellYTM    =2131374989;
    public static final int tv_sign_sellprice;
    public static final int tv_sign_yieldrate;
    public static final int tv_signature       =2131374992;
    public static final int tv_simple_tab      =2131374993;
    /**
     * The values jump from 2131374993 (tv_simple_tab) to 2131374996 here. The same rule applies:
     * look ids up by name, never by arithmetic.
     */
    public static final int tv_sinceinception  =2131374996;
    public static final int tv_single_quarter  =2131374997;
    public static final int tv_site_name       =2131374998;
    public static final int tv_six_month;
    public static final int tv_size            =2131375000;
    public static final int tv_size_in_memory  =2131375001;
    public static final int tv_skeleton_change_bottom=2131375002;
    public static final int tv_skeleton_change_others=2131375003;
    public static final int tv_skeleton_change_top=2131375004;
    public static final int tv_skeleton_price  =2131375005;
    public static final int tv_skeleton_tab    =2131375006;
    public static final int tv_skeleton_tab1   =2131375007;
    public static final int tv_skeleton_tab2   =2131375008;
    public static final int tv_skeleton_tab3   =2131375009;
    public static final int tv_skeleton_tab_list=2131375010;
    public static final int tv_skeleton_tab_list1=2131375011;
    public static final int tv_skeleton_tab_list1_content=2131375012;
    public static final int tv_skeleton_tab_list1_desc=2131375013;
    public static final int tv_skeleton_tab_list2=2131375014;
    public static final int tv_skeleton_tab_list2_content=2131375015;
    public static final int tv_skeleton_tab_list2_desc=2131375016;
    public static final int tv_skeleton_tab_list3=2131375017;
    public static final int tv_skeleton_tab_list4=2131375018;
    public static final int tv_skeleton_tab_list5=2131375019;
    public static final int tv_skeleton_tab_list6=2131375020;
    public static final int tv_skeleton_tab_list7=2131375021;
    public static final int tv_skeleton_tab_list8=2131375022;
    public static final int tv_skeleton_tab_list_content=2131375023;
    public static final int tv_skeleton_tab_list_content1=2131375024;
    public static final int tv_skeleton_tab_list_content2=2131375025;
    public static final int tv_skeleton_tab_list_content3=2131375026;
    public static final int tv_skeleton_tab_list_content4=2131375027;
    public static final int tv_skeleton_tab_list_content5=2131375028;
    public static final int tv_skeleton_tab_list_content6=2131375029;
    public static final int tv_skeleton_tab_list_content7=2131375030;
    public static final int tv_skeleton_tab_list_content8=2131375031;
    public static final int tv_skeleton_tab_list_desc=2131375032;
    public static final int tv_skeleton_tab_list_desc1=2131375033;
    public static final int tv_skeleton_tab_list_desc2=2131375034;
    public static final int tv_skeleton_tab_list_desc3=2131375035;
    public static final int tv_skeleton_tab_list_desc4=2131375036;
    public static final int tv_skeleton_tab_list_desc5=2131375037;
    public static final int tv_skeleton_tab_list_desc6=2131375038;
    public static final int tv_skeleton_tab_list_desc7=2131375039;
    public static final int tv_skeleton_tab_list_desc8=2131375040;
    public static final int tv_skewness;
    public static final int tv_skyip;
    public static final int tv_skyip_title     =2131375043;
    public static final int tv_sort            =2131375044;
    public static final int tv_sort_indicator  =2131375045;
    public static final int tv_sort_market     =2131375046;
    public static final int tv_sort_position_change=2131375047;
    public static final int tv_sort_ratio      =2131375048;
    public static final int tv_sound           =2131375049;
    public static final int tv_source;
    public static final int tv_speedip;
    public static final int tv_spinner;
    public static final int tv_split;
    public static final int tv_spread          =2131375054;
    public static final int tv_spread_sino     =2131375055;
    public static final int tv_spread_us       =2131375056;
    public static final int tv_spread_year     =2131375057;
    public static final int tv_square;
    public static final int tv_staffnum        =2131375059;
    public static final int tv_staffnum_value  =2131375060;
    public static final int tv_star;
    public static final int tv_stared;
    public static final int tv_startDate;
    public static final int tv_startdate_share =2131375064;
    public static final int tv_startend;
    public static final int tv_starttime;
    public static final int tv_state;
    public static final int tv_status          =2131375068;
    /**
     * The status fields are ordered by characters, not by number. "_10" and "_20" precede "_5"
     * because '1' and '2' sort before '5'. So tv_status_5 gets the highest value of the three,
     * 2131375071. Do not assume that its number reflects 5 < 10 < 20.
     */
    public static final int tv_status_10       =2131375069;
    public static final int tv_status_20       =2131375070;
    public static final int tv_status_5        =2131375071;
    public static final int tv_status_title    =2131375072;
    public static final int tv_stock;
    /**
     * tv_stockName, tv_stock_name and tv_stockname are three separate fields. Only this one and
     * none of the other two carries a value in this class (2131375074). Matching a layout needs
     * the exact spelling.
     */
    public static final int tv_stockName       =2131375074;
    public static final int tv_stock_change    =2131375075;
    /**
     * Blank final, distinct from tv_stockName and tv_stockname despite the near-identical names.
     */
    public static final int tv_stock_name;
    public static final int tv_stock_num;
    public static final int tv_stock_num_hold  =2131375078;
    /**
     * Blank final, and a third spelling alongside tv_stockName and tv_stock_name. Each is its own
     * id.
     */
    public static final int tv_stockname;
    public static final int tv_stocktype       =2131375080;
    public static final int tv_stop            =2131375081;
    public static final int tv_strike_price_value=2131375082;
    public static final int tv_sub_name        =2131375083;
    public static final int tv_sub_name1;
    public static final int tv_sub_name2;
    /**
     * tv_sub_title (2131375086) and tv_subtitle (next line) are different ids.
     */
    public static final int tv_sub_title       =2131375086;
    /**
     * Blank final, separate from tv_sub_title above.
     */
    public static final int tv_subtitle;
    public static final int tv_summary_no_data_hint=2131375088;
    public static final int tv_super           =2131375089;
    public static final int tv_switch_mode     =2131375090;
    public static final int tv_tab_title;
    public static final int tv_tabname;
    public static final int tv_tag_clause      =2131375093;
    public static final int tv_tag_cross       =2131375094;
    public static final int tv_tag_float       =2131375095;
    public static final int tv_tag_holiday     =2131375096;
    public static final int tv_tag_special     =2131375097;
    public static final int tv_take_photo      =2131375098;
    public static final int tv_target_price    =2131375099;
    public static final int tv_td_colone;
    public static final int tv_td_colthree;
    public static final int tv_td_coltwo;
    public static final int tv_term_office     =2131375103;
    public static final int tv_term_office_title=2131375104;
    public static final int tv_term_office_year=2131375105;
    public static final int tv_term_office_year_value=2131375106;
    public static final int tv_terms           =2131375107;
    public static final int tv_test_address    =2131375108;
    public static final int tv_test_progress   =2131375109;
    public static final int tv_test_speed      =2131375110;
    public static final int tv_test_status     =2131375111;
    public static final int tv_test_success_rate=2131375112;
    public static final int tv_test_text;
    public static final int tv_textSize;
    public static final int tv_the_bond        =2131375115;
    public static final int tv_theme;
    public static final int tv_theta           =2131375117;
    public static final int tv_theta_right     =2131375118;
    public static final int tv_third           =2131375119;
    public static final int tv_three_month;
    public static final int tv_three_year;
    public static final int tv_ticket_ratio    =2131375122;
    public static final int tv_time;
    public static final int tv_time_or_price   =2131375124;
    public static final int tv_time_org1       =2131375125;
    public static final int tv_time_org2       =2131375126;
    public static final int tv_time_selected;
    public static final int tv_time_title      =2131375128;
    public static final int tv_timeprice       =2131375129;
    public static final int tv_timeprice_right =2131375130;
    public static final int tv_tip;
    public static final int tv_tip_2_left      =2131375132;
    public static final int tv_tip_2_right     =2131375133;
    public static final int tv_tip_add         =2131375134;
    public static final int tv_tip_content     =2131375135;
    public static final int tv_tip_hk          =2131375136;
    public static final int tv_tip_left        =2131375137;
    public static final int tv_tip_nodata      =2131375138;
    public static final int tv_tip_right       =2131375139;
    public static final int tv_tips;
    public static final int tv_tips_bottom     =2131375141;
    public static final int tv_tips_landscape  =2131375142;
    /**
     * tv_tips_no_data (2131375143) and tv_tips_nodata (2131375144) are separate views with
     * adjacent values. Swapping the names compiles and silently binds the other view.
     */
    public static final int tv_tips_no_data    =2131375143;
    public static final int tv_tips_nodata     =2131375144;
    public static final int tv_title;
    public static final int tv_title1;
    /**
     * tv_title2 and tv_title_2 (2131375151) are separate ids. The digit sorts before '_', so the
     * group tv_title1 to tv_title4 is declared ahead of all tv_title_ names.
     */
    public static final int tv_title2;
    public static final int tv_title3;
    public static final int tv_title4          =2131375149;
    public static final int tv_title_120       =2131375150;
    /**
     * The underscored variant, distinct from tv_title2. Numeric suffixes here sort by character:
     * tv_title_120 and tv_title_2 come before tv_title_250, and "_5days" follows them.
     */
    public static final int tv_title_2         =2131375151;
    public static final int tv_title_250       =2131375152;
    public static final int tv_title_5days     =2131375153;
    public static final int tv_title_add_area  =2131375154;
    public static final int tv_title_avgprice  =2131375155;
    public static final int tv_title_bigholder =2131375156;
    public static final int tv_title_bottom52  =2131375157;
    public static final int tv_title_buyprice  =2131375158;
    public static final int tv_title_capitalmarketvalue=2131375159;
    public static final int tv_title_capitalstock=2131375160;
    public static final int tv_title_cb;
    public static final int tv_title_change10days=2131375162;
    public static final int tv_title_change5days=2131375163;
    public static final int tv_title_changehandrate=2131375164;
    public static final int tv_title_code      =2131375165;
    public static final int tv_title_credit_support=2131375166;
    public static final int tv_title_date;
    public static final int tv_title_education =2131375168;
    public static final int tv_title_eps       =2131375169;
    /**
     * tv_title_event_type and tv_title_event_value are both blank finals. Like every blank final
     * in this class, each must receive a value in a static initializer before any read. Otherwise
     * it fails to compile.
     */
    public static final int tv_title_event_type;
    public static final int tv_title_event_value;
    public static final int tv_title_extend    =2131375172;
    public static final int tv_title_f_PE      =2131375173;
    public static final int tv_title_first     =2131375174;
    public static final int tv_title_fiveday   =2131375175;
    public static final int tv_title_fivemin   =2131375176;
    public static final int tv_title_flag1     =2131375177;
    public static final int tv_title_flag2     =2131375178;
    public static final int tv_title_fluctuation=2131375179;
    public static final int tv_title_fromyear  =2131375180;
    /**
     * This is the last field in the class. Any value given to a name that sorts after it must
     * still stay unique against every number above.
     */
    public static final int tv_title_hold      =2131375181;
}
