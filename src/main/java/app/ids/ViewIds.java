package app.ids;

/**
 * Identifiers of views and related UI elements.
 */
public final class ViewIds {
    /**
     * This field has no initializer, so it is not a constant variable. It cannot be used as a
     * switch case label or in any other constant expression. Its value is read at run time rather
     * than copied into the classes that use it. The same holds for every other field here declared
     * without a value.
     */
    public static final int Advisor;
    public static final int AnnualReturn;
    public static final int AnnualizedReturn;
    /**
     * Fields with an initializer are compile-time constants, which javac copies into every class
     * that reads them. A changed number takes effect only once those classes are recompiled too.
     * The values rise strictly with the names in Java string order, so no two share a value; a
     * shared value would make a switch over both fail to compile. Uppercase sorts before
     * lowercase, so BOTTOM_START (2131361799) comes right before BallBeat (2131361800).
     */
    public static final int BLOCK = 2131361796;
    public static final int BOTTOM = 2131361797;
    public static final int BOTTOM_END = 2131361798;
    public static final int BOTTOM_START = 2131361799;
    public static final int BallBeat = 2131361800;
    public static final int BallClipRotate = 2131361801;
    public static final int BallClipRotateMultiple = 2131361802;
    public static final int BallClipRotatePulse = 2131361803;
    public static final int BallGridBeat = 2131361804;
    public static final int BallGridPulse = 2131361805;
    public static final int BallPulse = 2131361806;
    public static final int BallPulseRise = 2131361807;
    public static final int BallPulseSync = 2131361808;
    public static final int BallRotate = 2131361809;
    public static final int BallScale = 2131361810;
    public static final int BallScaleMultiple = 2131361811;
    public static final int BallScaleRipple = 2131361812;
    public static final int BallScaleRippleMultiple = 2131361813;
    public static final int BallSpinFadeLoader = 2131361814;
    public static final int BallTrianglePath = 2131361815;
    public static final int BallZigZag = 2131361816;
    public static final int BallZigZagDeflect = 2131361817;
    public static final int BaseQuickAdapter_databinding_support = 2131361818;
    public static final int BaseQuickAdapter_dragging_support = 2131361819;
    public static final int BaseQuickAdapter_swiping_support = 2131361820;
    public static final int BaseQuickAdapter_viewholder_support = 2131361821;
    public static final int BondConfigLeft = 2131361822;
    public static final int BondConfigLine = 2131361823;
    public static final int BondConfigRight = 2131361824;
    public static final int BondConfigScale = 2131361825;
    public static final int BondName = 2131361826;
    /**
     * The values skip one here: BondName is 2131361826 and this is 2131361828. Neighbouring names
     * are therefore not always one apart, and no id may be derived from another by adding an
     * offset.
     */
    public static final int CW270 = 2131361828;
    public static final int CW90 = 2131361829;
    public static final int CompanyName;
    public static final int CubeTransition = 2131361831;
    public static final int CustodianFee = 2131361832;
    public static final int DelegateFund = 2131361833;
    public static final int DistributionFee = 2131361834;
    public static final int Down = 2131361835;
    public static final int DownSideRisk;
    public static final int EOP_held_share_cap = 2131361837;
    public static final int Education;
    /**
     * This is a separate field from Education on the line above. Only this one has a value in its
     * declaration (2131361839), so the two cannot stand in for each other in constant expressions.
     */
    public static final int Edution = 2131361839;
    public static final int FirstInvestType = 2131361841;
    public static final int FixedBehind = 2131361842;
    public static final int FixedFront = 2131361843;
    public static final int FundBuy;
    public static final int FundCompany;
    public static final int FundManager;
    public static final int FundManagerAwardCount;
    public static final int FundManagerGoldenFundAward;
    public static final int FundManagerGoldenTaurusAward;
    public static final int FundManagerName;
    public static final int FundManagers;
    public static final int FundName;
    public static final int ICNewsView;
    public static final int ICRelatedView;
    public static final int ICResearchView;
    public static final int ICTeamView;
    public static final int INDICATOR = 2131361857;
    public static final int InvestmentStrategy = 2131361858;
    public static final int LAND_FUND_VIEW_ID = 2131361859;
    public static final int LAND_KLINE_VIEW_ID = 2131361860;
    public static final int LAND_TREAD_VIEW_ID = 2131361861;
    public static final int LEFT = 2131361862;
    public static final int LEVEL2_TRANSACTION_TAG;
    public static final int LastestScale;
    public static final int Layout_verify_id = 2131361865;
    /**
     * This is a separate field from LEFT above, not an alias. Names that differ only in case hold
     * different values: 2131361866 here against 2131361862 there.
     */
    public static final int Left = 2131361866;
    public static final int LineScale = 2131361867;
    public static final int LineScaleParty = 2131361868;
    public static final int LineScalePulseOut = 2131361869;
    public static final int LineScalePulseOutRapid = 2131361870;
    public static final int LineSpinFadeLoader = 2131361871;
    public static final int ManagementFee = 2131361873;
    public static final int ManagerFundNumber;
    public static final int ManagerName;
    public static final int ManagerScale;
    public static final int ManagerYearLimit;
    public static final int MatchLayout = 2131361878;
    public static final int MaxDownSide;
    public static final int NORMAL = 2131361880;
    public static final int NO_DEBUG = 2131361881;
    public static final int NewPrice;
    public static final int NewsTitleList = 2131361883;
    public static final int NewsTitleList_list = 2131361884;
    public static final int None = 2131361885;
    public static final int ONE = 2131361886;
    public static final int Pacman = 2131361887;
    public static final int PurchaseFee = 2131361888;
    public static final int PurchaseStatus = 2131361889;
    public static final int RIGHT = 2131361890;
    public static final int RecentOneMonth = 2131361891;
    public static final int RecentOneMonthRating;
    public static final int RecentOneMonthReturn;
    public static final int RecentOneYear = 2131361894;
    public static final int RecentOneYearRating;
    public static final int RecentOneYearReturn;
    public static final int RecentSixMonth = 2131361897;
    public static final int RecentSixMonthRating;
    public static final int RecentSixMonthReturn;
    public static final int RecentThreeMonth = 2131361900;
    public static final int RecentThreeMonthRating;
    public static final int RecentThreeMonthReturn;
    public static final int RecentThreeYear = 2131361903;
    public static final int RecentThreeYearRating;
    public static final int RecentThreeYearReturn;
    public static final int RecentTwoYear = 2131361906;
    public static final int RecentTwoYearRating;
    public static final int RecentTwoYearReturn;
    public static final int RelativeLayout01 = 2131361909;
    public static final int ReturnRate;
    /**
     * This is separate from RIGHT and not interchangeable with it: 2131361911 here against
     * 2131361890 there.
     */
    public static final int Right = 2131361911;
    public static final int RlLayout = 2131361912;
    public static final int SHOW_ALL = 2131361914;
    public static final int SHOW_PATH = 2131361915;
    public static final int SHOW_PROGRESS = 2131361916;
    public static final int STOCK_INDEX_POSITION_TAG = 2131361917;
    public static final int STOCK_INDEX_TAG = 2131361918;
    public static final int STOCK_INDEX_WINDCODE_TAG = 2131361919;
    public static final int SameRating;
    public static final int Scale = 2131361922;
    public static final int SecondInvestType;
    public static final int SelfBegin = 2131361924;
    public static final int SelfCenter = 2131361925;
    public static final int SelfEnd = 2131361926;
    public static final int SemiCircleSpin = 2131361927;
    public static final int SetupLimit;
    public static final int SquareSpin = 2131361929;
    public static final int StarFund;
    public static final int StockStyle = 2131361931;
    public static final int TAG_KEY_COLOR;
    public static final int TAG_KEY_NAME;
    public static final int TAG_KEY_WINDCODE;
    public static final int TANGRAM_BANNER_FOOTER_ID = 2131361935;
    public static final int TANGRAM_BANNER_HEADER_ID = 2131361936;
    public static final int TANGRAM_BANNER_ID = 2131361937;
    public static final int TANGRAM_BANNER_INDICATOR_POS = 2131361938;
    public static final int TANGRAM_LINEAR_SCROLL_POS = 2131361939;
    public static final int TANGRAM_VIEW_CONTAINER_ID = 2131361940;
    public static final int TANGRAM_VIEW_HOLDER_TAG = 2131361941;
    public static final int TOP = 2131361942;
    public static final int TOP_END = 2131361943;
    public static final int TOP_START = 2131361944;
    public static final int TRIANGLE = 2131361945;
    public static final int TWO = 2131361946;
    public static final int TargetCenter = 2131361947;
    public static final int ThisYear = 2131361948;
    public static final int ThisYearRating;
    public static final int ThisYearReturn;
    public static final int Translate = 2131361951;
    public static final int TriangleSkewSpin = 2131361952;
    public static final int Up = 2131361953;
    public static final int Volatility;
    public static final int WTTS_check_box;
    public static final int WindAvg;
    public static final int WorstMonthReturn;
    public static final int YearReturnRate;
    public static final int Yield = 2131361959;
    public static final int YieldRatebid = 2131361960;
    public static final int ZERO = 2131361961;
    public static final int a_content = 2131361962;
    public static final int a_content_layout = 2131361963;
    public static final int a_name = 2131361964;
    public static final int a_time = 2131361965;
    public static final int about = 2131361966;
    public static final int about_check_upgrade;
    public static final int about_logo;
    public static final int about_mainview = 2131361969;
    public static final int aboveView = 2131361970;
    public static final int aboveViewBottom = 2131361971;
    public static final int acc_img = 2131361972;
    public static final int acc_info = 2131361973;
    public static final int acc_title = 2131361974;
    /**
     * A name that is a prefix of another sorts first, so acc_title (2131361974) comes right before
     * acc_title2 (2131361975).
     */
    public static final int acc_title2 = 2131361975;
    public static final int accelerate = 2131361976;
    public static final int accept_checkbox = 2131361977;
    public static final int accepts_agreement_layout = 2131361978;
    public static final int access_button_id;
    public static final int accessibility_action_clickable_span = 2131361980;
    /**
     * The numbering follows Java string order, not the numeric suffix. So _1 is 2131361982, _10 is
     * 2131361983 and _2 is 2131361993. Action N is therefore not _0 plus N (2131361981 + 2 would
     * give _10's value); always use the named constant.
     */
    public static final int accessibility_custom_action_0 = 2131361981;
    public static final int accessibility_custom_action_1 = 2131361982;
    public static final int accessibility_custom_action_10 = 2131361983;
    public static final int accessibility_custom_action_11 = 2131361984;
    public static final int accessibility_custom_action_12 = 2131361985;
    public static final int accessibility_custom_action_13 = 2131361986;
    public static final int accessibility_custom_action_14 = 2131361987;
    public static final int accessibility_custom_action_15 = 2131361988;
    public static final int accessibility_custom_action_16 = 2131361989;
    public static final int accessibility_custom_action_17 = 2131361990;
    public static final int accessibility_custom_action_18 = 2131361991;
    public static final int accessibility_custom_action_19 = 2131361992;
    public static final int accessibility_custom_action_2 = 2131361993;
    public static final int accessibility_custom_action_20 = 2131361994;
    public static final int accessibility_custom_action_21 = 2131361995;
    public static final int accessibility_custom_action_22 = 2131361996;
    public static final int accessibility_custom_action_23 = 2131361997;
    public static final int accessibility_custom_action_24 = 2131361998;
    public static final int accessibility_custom_action_25 = 2131361999;
    public static final int accessibility_custom_action_26 = 2131362000;
    public static final int accessibility_custom_action_27 = 2131362001;
    public static final int accessibility_custom_action_28 = 2131362002;
    public static final int accessibility_custom_action_29 = 2131362003;
    public static final int accessibility_custom_action_3 = 2131362004;
    public static final int accessibility_custom_action_30 = 2131362005;
    public static final int accessibility_custom_action_31 = 2131362006;
    public static final int accessibility_custom_action_4 = 2131362007;
    public static final int accessibility_custom_action_5 = 2131362008;
    public static final int accessibility_custom_action_6 = 2131362009;
    public static final int accessibility_custom_action_7 = 2131362010;
    public static final int accessibility_custom_action_8 = 2131362011;
    public static final int accessibility_custom_action_9 = 2131362012;
    public static final int accosication_layout_flex = 2131362013;
    public static final int account = 2131362014;
    public static final int account_manager = 2131362015;
    public static final int account_name = 2131362016;
    public static final int account_safe;
    public static final int accountant_textView = 2131362018;
    public static final int accountant_textView_value = 2131362019;
    public static final int accrued_interest = 2131362020;
    public static final int accumulated_cash_dividend_tv = 2131362021;
    public static final int accumulated_chg;
    public static final int accumulated_chg_title;
    public static final int accumulated_equity_financing_tv = 2131362024;
    public static final int achievement = 2131362025;
    public static final int achievement_detail = 2131362026;
    public static final int achievement_icon = 2131362027;
    public static final int achievement_status = 2131362028;
    public static final int achievement_time = 2131362029;
    public static final int achievement_title = 2131362030;
    public static final int action0 = 2131362031;
    public static final int actionDone = 2131362032;
    public static final int actionGo = 2131362033;
    public static final int actionNext = 2131362034;
    public static final int actionNone = 2131362035;
    public static final int actionPrevious = 2131362036;
    public static final int actionSearch = 2131362037;
    public static final int actionSend = 2131362038;
    public static final int actionUnspecified = 2131362039;
    /**
     * Underscore sorts after uppercase letters and before lowercase ones. That puts action_area
     * right after actionUnspecified (2131362039 to 2131362040) and well before actions
     * (2131362070). A new name must be placed by this order, not by how the words read.
     */
    public static final int action_area = 2131362040;
    public static final int action_bar = 2131362041;
    public static final int action_bar_activity_content = 2131362042;
    public static final int action_bar_container = 2131362043;
    public static final int action_bar_root = 2131362044;
    public static final int action_bar_spinner = 2131362045;
    public static final int action_bar_subtitle = 2131362046;
    public static final int action_bar_title = 2131362047;
    public static final int action_btn = 2131362048;
    public static final int action_button = 2131362049;
    public static final int action_cancel = 2131362050;
    public static final int action_container = 2131362051;
    public static final int action_context_bar = 2131362052;
    public static final int action_divider = 2131362053;
    public static final int action_image = 2131362054;
    public static final int action_item = 2131362055;
    public static final int action_menu = 2131362056;
    public static final int action_menu_container = 2131362057;
    public static final int action_menu_divider = 2131362058;
    public static final int action_menu_presenter = 2131362059;
    public static final int action_mode_bar = 2131362060;
    public static final int action_mode_bar_stub = 2131362061;
    public static final int action_mode_close_button = 2131362062;
    public static final int action_settings = 2131362063;
    public static final int action_show_info = 2131362064;
    public static final int action_show_tracks = 2131362065;
    public static final int action_text = 2131362066;
    public static final int action_toggle_player = 2131362067;
    public static final int action_toggle_ratio = 2131362068;
    public static final int action_toggle_render = 2131362069;
    public static final int actions = 2131362070;
    public static final int activation_im_id;
    public static final int activation_text_id = 2131362072;
    public static final int activity_chooser_view_content = 2131362073;
    public static final int activity_debt_trend = 2131362074;
    public static final int activity_director_btn_preview = 2131362075;
    public static final int activity_director_btn_save = 2131362076;
    public static final int activity_director_group_1 = 2131362077;
    public static final int activity_director_group_2 = 2131362078;
    public static final int activity_director_layout = 2131362079;
    public static final int activity_director_layoutmode = 2131362080;
    public static final int activity_director_rg_layout = 2131362081;
    public static final int activity_director_split_2 = 2131362082;
    public static final int activity_director_text_order = 2131362083;
    public static final int activity_director_titleBar = 2131362084;
    public static final int activity_director_view_black = 2131362085;
    public static final int activity_monitor_filter = 2131362086;
    public static final int activity_scan_auth_bar = 2131362087;
    public static final int activity_scan_auth_btn = 2131362088;
    public static final int activity_scan_auth_img = 2131362089;
    public static final int activity_scan_auth_text = 2131362090;
    public static final int actualDeviation_fromTheory_value = 2131362091;
    public static final int actual_frequency_value = 2131362092;
    public static final int adWebview = 2131362093;
    public static final int ad_bg = 2131362094;
    public static final int ad_btn = 2131362095;
    public static final int ad_close = 2131362096;
    public static final int ad_content = 2131362097;
    public static final int ad_imageview;
    public static final int ad_pager = 2131362099;
    public static final int ad_viewpager;
    public static final int ad_viewpager_head;
    public static final int ad_viewpager_middle;
    public static final int add;
    public static final int addButton;
    public static final int addLayout = 2131362106;
    public static final int addManagerRl = 2131362107;
    public static final int addWaring_text = 2131362108;
    public static final int add_btn = 2131362109;
    public static final int add_button;
    public static final int add_card_bg = 2131362111;
    public static final int add_file_btn;
    public static final int add_friend = 2131362113;
    public static final int add_gain_sort = 2131362114;
    public static final int add_gain_sort_price = 2131362115;
    public static final int add_iv = 2131362116;
    public static final int add_member = 2131362117;
    public static final int add_member_layout = 2131362118;
    public static final int add_monitoring_security;
    public static final int add_monitoring_security_guide = 2131362120;
    public static final int add_next_txt = 2131362121;
    public static final int add_note_button;
    public static final int add_opt_img = 2131362123;
    public static final int add_opt_setting;
    public static final int add_optional_lay = 2131362125;
    public static final int add_person = 2131362126;
    public static final int add_self_btn = 2131362127;
    public static final int add_self_button;
    public static final int add_self_stock_id;
    public static final int add_self_stock_img_id;
    public static final int add_stock;
    public static final int add_tag_hint_text = 2131362132;
    public static final int add_tag_tv = 2131362133;
    public static final int add_to_stock_btn;
    public static final int add_tv = 2131362135;
    public static final int add_usage;
    public static final int addappconfig;
    public static final int addgroup;
    public static final int addition = 2131362139;
    public static final int address_book_friend = 2131362140;
    public static final int addsub_img = 2131362141;
    public static final int adf_appelt_close = 2131362142;
    public static final int adf_appelt_more = 2131362143;
    public static final int adf_appelt_title_contain = 2131362144;
    public static final int adf_appelt_title_tv = 2131362145;
    public static final int adf_h_scroll_recyclerview = 2131362146;
    public static final int adf_opt_contain = 2131362147;
    public static final int adf_text_popup_listview = 2131362148;
    public static final int adf_text_select_contain = 2131362149;
    public static final int adf_title_tv = 2131362150;
    public static final int adf_ts_more_iv = 2131362151;
    public static final int adf_ts_more_tv = 2131362152;
    public static final int adj_type = 2131362153;
    public static final int adjacent = 2131362154;
    public static final int admin_list_expand = 2131362155;
    public static final int adv_label;
    public static final int advanced = 2131362157;
    public static final int advanced_layout;
    public static final int advanced_search;
    public static final int affirm_button = 2131362160;
    public static final int after_issue = 2131362161;
    public static final int after_market_layout = 2131362162;
    public static final int after_restrict_id = 2131362163;
    public static final int after_restrict_per_id = 2131362164;
    public static final int agencyRatingView = 2131362165;
    public static final int agency_bidPrice = 2131362166;
    /**
     * This differs from agency_bidPrice only in case and is its own field. Only agency_bidPrice
     * (2131362166) carries a value in its declaration, so only that one can serve as a case label.
     */
    public static final int agency_bidprice;
    public static final int agency_direction = 2131362168;
    public static final int agency_filter = 2131362169;
    public static final int agency_frequency = 2131362170;
    public static final int agency_offerPrice = 2131362171;
    /**
     * This is separate from agency_offerPrice, which differs only in case. Only agency_offerPrice
     * (2131362171) is a compile-time constant.
     */
    public static final int agency_offerprice;
    public static final int agency_price;
    public static final int agency_quantity;
    public static final int agency_rating_situation_hint = 2131362175;
    public static final int agency_rating_situation_rl = 2131362176;
    public static final int agency_rating_situation_tv = 2131362177;
    public static final int agency_time;
    public static final int agency_value;
    public static final int agency_yield = 2131362180;
    public static final int agent_list_view;
    public static final int agree = 2131362182;
    public static final int agree_tv = 2131362183;
    public static final int agreement_message_id = 2131362184;
    public static final int ahChangeText = 2131362185;
    public static final int ahListView = 2131362186;
    public static final int ahPriceText = 2131362187;
    public static final int ah_change = 2131362188;
    public static final int ah_changeRate = 2131362189;
    public static final int ah_code = 2131362190;
    public static final int ah_header_id = 2131362191;
    public static final int ah_layout = 2131362192;
    public static final int ah_premiumRateStr = 2131362193;
    public static final int ah_price = 2131362194;
    public static final int ai = 2131362195;
    public static final int ai_digest = 2131362196;
    public static final int ai_digest_layout = 2131362197;
    public static final int ai_lang_change = 2131362198;
    public static final int ai_subtitle_fragment = 2131362199;
    public static final int ai_summary_fail = 2131362200;
    public static final int ai_summary_list = 2131362201;
    public static final int ai_summary_success = 2131362202;
    public static final int ai_summary_title = 2131362203;
    public static final int album = 2131362204;
    public static final int alert;
    public static final int alertFragment = 2131362206;
    public static final int alertText = 2131362207;
    public static final int alertTitle = 2131362208;
    public static final int alert_bar = 2131362209;
    public static final int alert_body = 2131362210;
    public static final int alert_date;
    public static final int alert_desc;
    public static final int alert_empty = 2131362213;
    public static final int alert_empty_view;
    public static final int alert_end_time;
    public static final int alert_end_title;
    public static final int alert_icon;
    public static final int alert_ll;
    public static final int alert_loading = 2131362219;
    public static final int alert_rv;
    public static final int alert_show_more;
    public static final int alert_stock_list;
    public static final int alert_title;
    public static final int alert_tv_message = 2131362224;
    public static final int alert_type_layout_id;
    public static final int alert_view;
    public static final int alert_week_date;
    public static final int aliceReaderBack;
    public static final int alice_ad;
    public static final int alice_ad_relat = 2131362230;
    public static final int alice_answer = 2131362231;
    public static final int alice_answer_layout = 2131362232;
    public static final int alice_ask_color_line = 2131362233;
    public static final int alice_box_entrance = 2131362234;
    public static final int alice_chat_input = 2131362235;
    public static final int alice_chat_input_area = 2131362236;
    public static final int alice_chat_input_layout = 2131362237;
    public static final int alice_chat_list = 2131362238;
    public static final int alice_chat_think_setting;
    public static final int alice_constrainll;
    public static final int alice_container;
    public static final int alice_full_screen_setting;
    public static final int alice_icon = 2131362243;
    public static final int alice_ifly_linear;
    public static final int alice_ifly_linearlayout = 2131362245;
    public static final int alice_input_mask = 2131362246;
    public static final int alice_mask_cl = 2131362247;
    public static final int alice_meeting_back = 2131362248;
    public static final int alice_meeting_title = 2131362249;
    public static final int alice_name = 2131362250;
    public static final int alice_query_cancel = 2131362251;
    public static final int alice_query_progress = 2131362252;
    public static final int alice_question = 2131362253;
    public static final int alice_question_container = 2131362254;
    public static final int alice_reader_space;
    public static final int alice_search_delete;
    public static final int alice_sending_loading = 2131362257;
    public static final int alice_txt1 = 2131362258;
    public static final int alice_txt2 = 2131362259;
    public static final int aligned = 2131362260;
    public static final int all = 2131362261;
    public static final int allPledgeStatisticsView = 2131362262;
    public static final int all_album_list = 2131362263;
    public static final int all_amount = 2131362264;
    public static final int all_bulletin_list;
    public static final int all_capital_percent_id = 2131362266;
    public static final int all_capital_percent_id_iv = 2131362267;
    public static final int all_company_id = 2131362268;
    public static final int all_event = 2131362269;
    public static final int all_file_rv;
    public static final int all_kind_id = 2131362271;
    public static final int all_label_tv = 2131362272;
    public static final int all_msg = 2131362273;
    public static final int all_qa = 2131362274;
    public static final int all_restrict_per_id = 2131362275;
    public static final int all_stock_num = 2131362276;
    public static final int all_tv = 2131362277;
    public static final int allmanagerLayout = 2131362278;
    public static final int allow_push = 2131362279;
    public static final int alpha = 2131362280;
    public static final int alphaView = 2131362281;
    public static final int alphabet = 2131362282;
    public static final int alpt_title = 2131362283;
    public static final int alpt_title_layout = 2131362284;
    public static final int always = 2131362285;
    public static final int alwaysAllow = 2131362286;
    public static final int alwaysDisallow = 2131362287;
    public static final int alwaysHide = 2131362288;
    public static final int alwaysShow = 2131362289;
    public static final int alwaysShowAfterTouch = 2131362290;
    public static final int ammout;
    public static final int amo = 2131362292;
    public static final int amoChartView = 2131362293;
    public static final int amount = 2131362294;
    public static final int amount_id = 2131362295;
    public static final int amount_total_value = 2131362296;
    public static final int amtg_info_fragment = 2131362297;
    public static final int amtg_link_address = 2131362298;
    public static final int amtg_link_title = 2131362299;
    public static final int amtg_meeting_code = 2131362300;
}
