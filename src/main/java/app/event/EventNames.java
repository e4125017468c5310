/*
 * Holds the string keys that name user actions and pages, one public static field per key, grouped
 * by area such as the fund toolbar, portfolio lists, search, news, settings and the bond home
 * page. The class has no methods and no instances are needed. Every field is static and shared by
 * all code that reads it. Values are mostly upper-case words joined by underscores, but some use
 * mixed case. A few pairs of fields hold equal values.
 */
package app.event;

/**
 * None of the fields is final, so they are not compile-time constants: they cannot be used as case
 * labels in a switch on a String, and any code can reassign them at run time.
 */
public class EventNames {
    /**
     * Code should refer to this field rather than retype the value, because the value's spelling
     * differs from the field name.
     */
    public static String actionCallCustomerService = "ACTION_CALL_CUSTOMERSERICE";
    /** The about page was opened. */
    public static String about = "ABOUT";
    public static String actionDailyReport = "ACTION_DAILY_REPORT";
    public static String actionThunderReport = "ACTION_THUNDER_REPORT";
    public static String actionDailyCheck = "ACTION_DAILY_CHECK";
    /** A company's page of the enterprise library was opened from a function id. */
    public static String enterpriseDetail = "ACTION_ENTERPRISE_DETAIL";
    /** The "invite friends" page was opened. */
    public static String inviteFriends = "ACTION_INVITE_FRIENDS";
    /** The strategy server's report pages that function ids open. */
    public static String kplReport = "ACTION_KPL_REPORT";
    /**
     * Unlike most fields in this group, mainPower and soldBought have no "action" in their names,
     * yet their values still start with ACTION_.
     */
    public static String mainPower = "ACTION_MAIN_POWER";
    public static String soldBought = "ACTION_SOLD_BOUGHT";
    public static String actionOrgHolder = "ACTION_ORG_HOLDER";
    public static String actionAchievementReport = "ACTION_ACHIEVEMENT_REPORT";
    public static String actionHolderAdd = "ACTION_HOLDER_ADD";
    public static String actionHotTopicsMore = "ACTION_HOT_TOPICS_MORE";
    public static String actionHotTopicsClick = "ACTION_HOT_TOPICS_CLICK";
    public static String actionNewStockCenterClick = "ACTION_NEW_STOCK_CENTER_CLICK";
    public static String actionAlertManage = "ACTION_ALERT_MANAGE";
    public static String actionAlertBox = "ACTION_ALERT_BOX";
    public static String actionNewsSubManagement = "ACTION_NEWS_SUB_MANAGEMENT";
    public static String actionNewsAddSub = "ACTION_NEWS_ADD_SUB";
    public static String actionNewStockCalList = "ACTION_NEW_STOCK_CAL_LIST";
    public static String actionMmqMain = "ACTION_MMQ_MAIN";
    public static String actionHotStockList = "ACTION_HOT_STOCK_LIST";

    /**
     * The value F5_SHARE is a prefix of the four channel keys below, so a startsWith("F5_SHARE")
     * test matches all five fields, not only this one.
     */
    public static String f5Share= "F5_SHARE";
    public static String f5ShareWx = "F5_SHARE_WX";
    public static String f5ShareIwind = "F5_SHARE_IWIND";
    public static String f5ShareFriend = "F5_SHARE_FRIEND";
    public static String f5ShareWeibo = "F5_SHARE_WEIBO";
    public static String f5AddSelf = "F5_ADDSELF";
    public static String f5FundBuy = "F5_FUND_BUY";
    public static String f5FundCompare = "F5_FUND_COMPARE";
    public static String f5AlertAdd = "F5_ALERT_ADD";
    public static String f5AlertDelete = "F5_ALERT_DELETE";
    /** f5AddSelf, f5AlertAdd and f5AlertDelete under the names the old fund toolbar reads. */
    public static String F5AddSelf = f5AddSelf;
    /**
     * These copies take the value of f5AddSelf, f5AlertAdd and f5AlertDelete once, when the class
     * is initialised. If code later assigns a new string to f5AlertAdd, F5AlertAdd still holds
     * "F5_ALERT_ADD".
     */
    public static String F5AlertAdd = f5AlertAdd;
    public static String F5AlertDelete = f5AlertDelete;
    /**
     * Unlike the alert keys above, the bond alert key has no upper-case twin.
     */
    public static String f5BondAlertAdd = "F5_BOND_ALERT_ADD";


    /**
     * PMS_EDIT is also the prefix of the three PMS_EDIT_ values below, so a prefix match on it
     * catches all four fields. PMS_LIST and PMS_DETAIL behave the same way for their groups.
     */
    public static String pmsEdit = "PMS_EDIT";
    public static String pmsEditStick = "PMS_EDIT_STICK";
    public static String pmsEditDelete = "PMS_EDIT_DELETE";
    public static String pmsEditChange = "PMS_EDIT_CHANGE";
    /**
     * This field holds the same value as pmsEditChange, so String.equals on the two is true and
     * anything that only sees the value cannot tell which field supplied it.
     */
    public static String pmsEditChangeAlt = "PMS_EDIT_CHANGE";
    public static String pmsList = "PMS_LIST";
    public static String pmsListDisplay = "PMS_LIST_DISPLAY";
    public static String pmsListRightBtn = "PMS_LIST_RIGHT_BTN";
    public static String pmsListRightDesktop = "PMS_LIST_RIGHT_DESKTOP";
    public static String pmsListRightRemove = "PMS_LIST_RIGHT_REMOVE";
    public static String pmsListRightAdd = "PMS_LIST_RIGHT_ADD";
    public static String pmsListRightFloat = "PMS_LIST_RIGHT_FLOAT";
    /**
     * Same value as pmsListRightFloat; as with the edit pair above, the two cannot be told apart
     * by value.
     */
    public static String pmsListRightFloatAlt = "PMS_LIST_RIGHT_FLOAT";
    public static String pmsDetail = "PMS_DETAIL";
    public static String pmsDetailRightBtn = "PMS_DETAIL_RIGHT_BTN";
    public static String pmsDetailRightDesktop = "PMS_DETAIL_RIGHT_DESKTOP";
    public static String pmsDetailRightRemove = "PMS_DETAIL_RIGHT_REMOVE";
    public static String pmsDetailRightAdd = "PMS_DETAIL_RIGHT_ADD";
    public static String pmsDetailRightFloat = "PMS_DETAIL_RIGHT_FLOAT";
    public static String pmsDetailRightShare = "PMS_DETAIL_RIGHT_SHARE";
    public static String pmsDetailHoldListIndex = "PMS_DETAIL_HOLD_LIST_INDEX";
    public static String pmsDetailNewsIndex = "PMS_DETAIL_NEWS_INDEX";
    public static String pmsDetailBulletinIndex = "PMS_DETAIL_BULLETIN_INDEX";
    public static String pmsDetailResearchIndex = "PMS_DETAIL_RESEARCH_INDEX";
    /**
     * Eight fields share the prefix PMS_DETAIL_PAY_BACK_: INDEX, the five periods 1M, 3M, 1Y, YEAR
     * and ALL, and the two move keys. A prefix test on that string matches exactly these eight.
     */
    public static String pmsDetailPayBackIndex = "PMS_DETAIL_PAY_BACK_INDEX";
    public static String pmsDetailPayBack1m = "PMS_DETAIL_PAY_BACK_1M";
    public static String pmsDetailPayBack3m = "PMS_DETAIL_PAY_BACK_3M";
    public static String pmsDetailPayBack1y = "PMS_DETAIL_PAY_BACK_1Y";
    public static String pmsDetailPayBackYear = "PMS_DETAIL_PAY_BACK_YEAR";
    public static String pmsDetailPayBackAll = "PMS_DETAIL_PAY_BACK_ALL";
    public static String pmsDetailPayBackMove = "PMS_DETAIL_PAY_BACK_MOVE";
    /**
     * A separate key from pmsDetailPayBackMove; the landscape value does not start with
     * PMS_DETAIL_PAY_BACK_MOVE, so matching on that prefix does not catch it.
     */
    public static String pmsDetailPayBackLandscapeMove = "PMS_DETAIL_PAY_BACK_LANDSCAPE_MOVE";
    public static String pmsGridClick = "PMS_GRID_CLICK";
    public static String pmsGridDisplay = "PMS_GRID_DISPLAY";

    /**
     * The AMS detail keys use the same suffixes as the PMS detail index keys, but only the prefix
     * differs, so a check on the suffix alone matches both groups. There are no AMS pay-back
     * period keys.
     */
    public static String amsList = "AMS_LIST";
    public static String amsDetail = "AMS_DETAIL";
    public static String amsDetailNewsIndex = "AMS_DETAIL_NEWS_INDEX";
    public static String amsDetailBulletinIndex = "AMS_DETAIL_BULLETIN_INDEX";
    public static String amsDetailResearchIndex = "AMS_DETAIL_RESEARCH_INDEX";
    public static String amsDetailPayBackIndex = "AMS_DETAIL_PAY_BACK_INDEX";
    public static String amsDetailHoldListIndex = "AMS_DETAIL_HOLD_LIST_INDEX";
    public static String stockPopularitySearch = "STOCK_POPULARITY_SEARCH";
    public static String stockPopularityList = "STOCK_POPULARITY_LIST";
    /**
     * The two notify keys are distinct values; APP_ALLOW_NOTIFY is not a substring of
     * APP_NOT_ALLOW_NOTIFY, so a contains test on one does not match the other.
     */
    public static String appNotAllowNotify ="APP_NOT_ALLOW_NOTIFY";
    public static String appAllowNotify="APP_ALLOW_NOTIFY";

    /**
     * Each value in this group starts with ALL_APP_.
     */
    public static String allAppRecentDetail ="ALL_APP_RECENT_DETAIL";
    public static String allAppSearchInput = "ALL_APP_SEARCH_INPUT";
    public static String allAppSpreadMyapp="ALL_APP_SPREAD_MYAPP";
    public static String allAppClickSearchResult= "ALL_APP_CLICK_SEARCH_RESULT";
    /**
     * The value is mixed case, and String.equals is case-sensitive, so "GOV_MOBILE" would not
     * match it.
     */
    public static String govMobile= "Gov_Mobile";
    //股票搜索
    public static String windSearchKeyboardChn="WINDSEARCH_KEYBOARD_CHN";//点击中文字符
    public static String windSearchKeyboardEng="WINDSEARCH_KEYBOARD_ENG";//点击英文字符
    /**
     * The two keys above start with WINDSEARCH_, while these start with WIND_SEARCH_. A prefix
     * test on "WIND_SEARCH_" matches the ten keys from here through the result-click keys, and a
     * test on "WINDSEARCH_" matches seventeen others in the file.
     */
    public static String windSearchNum="WIND_SEARCH_NUM";//点击数字字符
    public static String windSearchLetter="WIND_SEARCH_LETTER";//点击字母字符
    public static String windSearchChinese="WIND_SEARCH_CHINESE";//点击按中文检索
    /**
     * Four separate scroll keys, ONE, TWO, THREE and OVER_THREE. Nothing here turns a count into
     * one of them, so the code that records a scroll must pick the key itself.
     */
    public static String windSearchScrollTimeOne ="WIND_SEARCH_SCROLL_TIME_ONE";
    public static String windSearchScrollTimeTwo ="WIND_SEARCH_SCROLL_TIME_TWO";
    public static String windSearchScrollTimeThree ="WIND_SEARCH_SCROLL_TIME_THREE";
    public static String windSearchScrollTimeOverThree ="WIND_SEARCH_SCROLL_TIME_OVER_THREE";
    //股票搜索结果点击结果类
    public static String windSearchResultClickStock="WIND_SEARCH_RESULT_CLICK_STOCK";//点击股票选择结果
    public static String windSearchResultClickFund="WIND_SEARCH_RESULT_CLICK_FUND";//点击基金选择结果
    public static String windSearchResultClickBond="WIND_SEARCH_RESULT_CLICK_BOND";//点击债券选择结果
    //商城操作
    public static String actionEnterprise="ACTION_ENTERPRISE";//进入企业商城
    public static String actionJumpEnterprisePersonal="ACTION_JUMP_ENTERPRISE_PERSONAL";//跳转企业商城个人版


    //设置
    public static String skinSetting="SKINSETTING";//皮肤设置
    /**
     * Holds "ABOUT", the same value as the about field near the top, so the two fields compare
     * equal and are interchangeable by value.
     */
    public static String aboutPage="ABOUT";//关于页面进入
    public static String supportCenter="SUPPORT";//客服支持中心进入
    public static String sendMail="SENDMAIL";//发送邮件
    public static String agreePrivacyAgreement="AGREE_PRIVACY_AGREEMENT";//同意隐私协议
    public static String disagreePrivacyAgreement="DISAGREE_PRIVACY_AGREEMENT";//不同意隐私协议


    /**
     * Each clear-cache value starts with CLEAR_CACHE_ and differs only in its last word.
     */
    public static String clearCacheRpp="CLEAR_CACHE_RPP";
    public static String clearCache3c="CLEAR_CACHE_3C";
    public static String clearCacheIwind="CLEAR_CACHE_IWIND";
    public static String clearCacheMenu="CLEAR_CACHE_MENU";

    /**
     * Each value in this group starts with ACTION_BBQ_.
     */
    public static String actionBbqRateDebt="ACTION_BBQ_RATEDEBT";
    public static String actionBbqNcd="ACTION_BBQ_NCD";
    public static String actionBbqCredit="ACTION_BBQ_CREDIT";

    /**
     * ACTION_DEBT_OPTIONAL_ is the shared prefix of the quote, deal and change-group keys.
     * ACTION_DEBT_OPTIONS does not start with it, because it has no underscore after OPTION.
     */
    public static String actionDebtOptions="ACTION_DEBT_OPTIONS";
    public static String actionDebtOptionalQuote="ACTION_DEBT_OPTIONAL_QUOTE";
    public static String actionDebtAgency="ACTION_DEBT_AGENCY";
    public static String actionDebtCfets="ACTION_DEBT_CFETS";
    public static String actionDebtOptionalDeal="ACTION_DEBT_OPTIONAL_DEAL";
    public static String actionDebtOptionalChangeGroup="ACTION_DEBT_OPTIONAL_CHANGEGROUP";


    /**
     * Each calendar key stands alone; they share no common prefix.
     */
    public static String scheduleTypeSwitch="SCHEDULE_TYPE_SWITCH";
    public static String enterCalendarWeek="ENTER_CALENDAR_WEEK";
    public static String calendarStockDetail="CALENDAR_STOCK_DETAIL";
    public static String calendarScheduleDetail="CALENDAR_SCHEDULE_DETAIL";

    /**
     * The news share keys all start with NEWS_SHARE_. Among them, NEWS_SHARE_WECHAT is a prefix of
     * NEWS_SHARE_WECHAT_FRIENDGROUP, so a prefix match on the first also catches the second.
     */
    public static String newsAddToFloat="NEWS_ADD_TO_FLOAT";
    public static String newsPlayAudioAddToFloat="NEWS_PLAY_AUDIO_ADD_TO_FLOAT";
    public static String newsShareMsg="NEWS_SHARE_MSG";
    public static String newsShareEmail="NEWS_SHARE_EMAIL";
    public static String newsShareWechat="NEWS_SHARE_WECHAT";
    public static String newsShareWechatFriendGroup="NEWS_SHARE_WECHAT_FRIENDGROUP";
    public static String newsShareWeibo ="NEWS_SHARE_WEIBO";
    public static String newsShareIwind="NEWS_SHARE_IWIND";
    public static String newsDetailSaveScreen="NEWS_DETAIL_SAVESCREEN";
    public static String newsDetailCopyUrl="NEWS_DETAIL_COPYURL";
    public static String newsDetailForwardUrl="NEWS_DETAIL_FORWARDURL";
    /**
     * NEWS_NEWSDETAIL_ is the shared prefix of the previous, next and share keys.
     */
    public static String newsNewsDetailPre="NEWS_NEWSDETAIL_PRE";
    public static String newsNewsDetailNext="NEWS_NEWSDETAIL_NEXT";
    public static String newsNewsDetailShare="NEWS_NEWSDETAIL_SHARE";
    public static String newsNewsSectionEdit="NEWS_NEWSSECTION_EDIT";
    public static String newsListDetailRead = "NEWS_LIST_DETAIL_READ";


    /**
     * Each value here starts with ACTION_SETTING_. The three IN_ keys below share the longer
     * prefix ACTION_SETTING_IN_.
     */
    public static String actionSettingColorConfig="ACTION_SETTING_COLORCONFIG";

    public static String actionSettingIn3c="ACTION_SETTING_IN_3C";
    public static String actionSettingInFeedback="ACTION_SETTING_IN_FEEDBACK";
    public static String actionSettingInRecommend="ACTION_SETTING_IN_RECOMMEND";
    /**
     * The push keys split into two pairs: click keys with PUSH_ and launch keys with LAUNCH_PUSH_.
     */
    public static String pushNewsClick="PUSH_NEWS_CLICK";
    public static String pushFuncClick="PUSH_FUNC_CLICK";
    public static String launchPushEnabled = "LAUNCH_PUSH_ENABLED";
    public static String launchPushDisabled = "LAUNCH_PUSH_DISABLED";
    /**
     * The DUM value begins with the full ACTION_APP_START_ONRESUME value, so only an exact equals
     * test tells the two apart.
     */
    public static String actionAppStartOnResume="ACTION_APP_START_ONRESUME";
    public static String actionAppStartOnResumeDum="ACTION_APP_START_ONRESUME_DUM";
    public static String appUseStatusSwitchTime="APP_USE_STATUS_SWITCH_TIME";

    /**
     * These values are in mixed case with no underscores, unlike the upper-case keys elsewhere,
     * and must be matched with that exact case.
     */
    public static String fiCompanyInfo="FICompanyInfo";
    public static String fiNewsListFragment="FINewsListFragment";
    public static String fiShareholderFragment="FIShareholderFragment";


    /**
     * Like the FI group, these values are mixed-case single words and are compared as written.
     */
    public static String currentExecutiveFragment="CurrentExecutiveFragment";
    public static String instiFinanSumFragment="InstiFinanSumFragment";
    public static String instiCompareFragment="InstiCompareFragment";
    public static String factSheetFragment="FactSheetFragment";

    public static String findMyEdb="FIND_MYEDB";
    public static String findEdbHistory="FIND_EDB_HISTORY";
    public static String findEdbSearchClick="FIND_EDB_SEARCHCLICK";
    public static String findEdbDetail="FIND_EDB_DETAIL";
    /**
     * This value is in mixed case, while the FIND_EDB_ keys around it are upper case.
     */
    public static String edbDetail="EdbDetailActivity";
    public static String findEdbStar="FIND_EDB_STAR";


    //选股器
    public static String dormeTraScanPicture="OPTIONAL_STOCK_SCANPICTURE";//选股器扫描图片
    public static String dormeTraMoreSector="OPTIONAL_STOCK_MORESECTOR";//选股器更多板块
    public static String dormeTraPlateAdd="OPTIONAL_STOCK_PLATEADD";//选股器新建板块
    public static String dormeTraPlateEdit="OPTIONAL_STOCK_PLATEEDIT";//选股器一键编辑
    public static String dormeTraPlateSort="OPTIONAL_STOCK_PLATESORT";//选股器一键排序
    public static String dormeTraPlateDelete="OPTIONAL_STOCK_PLATEDELETE";//选股器编辑删除
    public static String dormeTraPlateRename="OPTIONAL_STOCK_PLATERENAME";//选股器编辑重命名
    public static String dormeTraFreightSpace="OPTIONAL_STOCK_FREIGHTSPACE";//选股器运力空间
    public static String windSearchStock = "WINDSEARCH_STOCK";
    public static String windSearchStockClickResult = "WINDSEARCH_STOCK_CLICK_RESULT";
    /**
     * WINDSEARCH_STOCK_CLICK_RESULT is a prefix of this value, so only equals, not startsWith,
     * separates the two keys.
     */
    public static String windSearchStockClickResultIndex ="WINDSEARCH_STOCK_CLICK_RESULT_INDEX";
    public static String windSearchStockClearHistory = "WINDSEARCH_STOCK_CLEAR_HISTORY";
    public static String windSearchStockAdd = "WINDSEARCH_STOCK_ADD";
    public static String windSearchEnterprise = "WINDSEARCH_ENTERPRISE";
    public static String windSearchAll = "WINDSEARCH_ALL";
    public static String windSearchEnterpriseClickResult = "WINDSEARCH_ENTERPRISE_CLICK_RESULT";
    public static String windSearchEnterpriseClearHistory = "WINDSEARCH_ENTERPRISE_CLEAR_HISTORY";
    public static String windSearchEnterpriseClickHistory = "WINDSEARCH_ENTERPRISE_CLICK_HISTORY";
    /**
     * This value starts with FUNCTIONSEARCH_, so it falls outside any WINDSEARCH_ prefix match
     * even though it sits among those keys.
     */
    public static String functionSearchClickResult = "FUNCTIONSEARCH_CLICK_RESULT";
    public static String windSearchEcoClickResult = "WINDSEARCH_ECO_CLICK_RESULT";
    public static String windSearchEcoClickHistory = "WINDSEARCH_ECO_CLICK_HISTORY";
    public static String windSearchEcoClearHistory = "WINDSEARCH_ECO_CLEAR_HISTORY";
    public static String windSearchMoreDataButton = "WINDSEARCH_MORE_DATA_BUTTON";
    public static String windSearchMoreDataResult = "WINDSEARCH_MORE_DATA_RESULT";
    /**
     * FUND_INDEX is a prefix of the seven FUND_INDEX_ keys below it, so a prefix test on it
     * matches eight fields. The comparison, tab and report keys start only with FUND_.
     */
    public static String fundIndex = "FUND_INDEX";
    public static String fundIndexHedge="FUND_INDEX_HEDGE";
    public static String fundIndexMutual="FUND_INDEX_MUTUAL";
    public static String fundIndexInvestorManager="FUND_INDEX_INVESTOR_MANAGER";
    public static String fundIndexPrivateManger = "FUND_INDEX_PRIVATE_MANGER";
    public static String fundIndexSearch = "FUND_INDEX_SEARCH";
    public static String fundIndexSingleChoice="FUND_INDEX_SINGLE_CHOICE";
    public static String fundIndexMoreChoice="FUND_INDEX_MORE_CHOICE";
    public static String fundAllComparison="FUND_ALL_COMPARISON";
    public static String fundComparison = "FUND_COMPARISON";
    /**
     * The value mixes upper and lower case, as written, and a case-sensitive compare with
     * "FUND_MANAGER_TAB" is false.
     */
    public static String fundManagerTab="FUND_Manager_TAB";
    public static String fundCompanyTab="FUND_COMPANY_TAB";
    public static String fundGenerateReport="FUND_GENERATE_REPORT";
    /**
     * Each value in this group starts with COMPANY_BULLETIN_. The search history keys share the
     * longer prefix COMPANY_BULLETIN_SEARCHHISTORY_.
     */
    public static String companyBulletinSearchHistoryClick="COMPANY_BULLETIN_SEARCHHISTORY_CLICK";
    public static String companyBulletinSearchHistoryClear="COMPANY_BULLETIN_SEARCHHISTORY_CLEAR";
    public static String companyBulletinSearchResultClick="COMPANY_BULLETIN_SEARCHRESULT_CLICK";
    public static String companyBulletinBaseSearch="COMPANY_BULLETIN_BASESEARCH";
    public static String companyBulletinSeniorSearch="COMPANY_BULLETIN_SENIORSEARCH";
    public static String companyBulletinAll="COMPANY_BULLETIN_ALL";
    public static String companyBulletinTab="COMPANY_BULLETIN_TAB";
    public static String companyBulletinTheme="COMPANY_BULLETIN_THEME";
    public static String companyBulletinMarket="COMPANY_BULLETIN_MARKET";
    public static String companyBulletinIndustry="COMPANY_BULLETIN_INDUSTRY";
    public static String companyBulletinRegion="COMPANY_BULLETIN_REGION";

    /**
     * These four keys share no common prefix and are matched only one by one.
     */
    public static String stockSearch="STOCK_SEARCH";
    public static String violationsCases="VIOLATIONS_CASES";
    public static String regulatoryLetters="REGULATORY_LETTERS";
    public static String lawsAndRegulations="LAWS_AND_REGULATIONS";

    /**
     * The scan and face-auth keys come as outcome pairs, and success and failure are separate
     * values. ACTION_SCAN_SUCCESS and ACTION_SCAN_CONFIRM_SUCCESS share only the ACTION_SCAN_
     * prefix.
     */
    public static String actionScanLogin="ACTION_SCAN_LOGIN";
    public static String actionScanSuccess="ACTION_SCAN_SUCCESS";
    public static String actionScanConfirmSuccess="ACTION_SCAN_CONFIRM_SUCCESS";
    public static String actionFaceAuthSuccess="ACTION_FACE_AUTH_SUCCESS";
    public static String actionFaceAuthFailed="ACTION_FACE_AUTH_FAILED";

    public static String actionSectorTop="ACTION_SECTOR_TOP";

    /**
     * Both option keys start with MARKET_OPTION_.
     */
    public static String marketOptionAnalysis="MARKET_OPTION_ANALYSIS";
    public static String marketOptionTType="MARKET_OPTION_T_TYPE";

    public static String actionWindIndustry="ACTION_WIND_INDUSTRY";
    public static String actionThermoDiagram="ACTION_THERMO_DIAGRAM";

    /**
     * ACTION_THEMATIC_DATA is a prefix of ACTION_THEMATIC_DATA_MORE. The upper-case field after
     * them holds THEMATIC_DATA, without ACTION_, so it does not compare equal to either one.
     */
    public static String actionFinancingDetail="ACTION_FINANCING_DETAIL";
    public static String actionThematicData ="ACTION_THEMATIC_DATA";
    public static String actionThematicDataMore="ACTION_THEMATIC_DATA_MORE";
    /** The thematic data page's name, as PageJumpFactory tracks its function id. */
    public static String THEMATIC_DATA = "THEMATIC_DATA";

    /**
     * These values have no common prefix. The monitor key starts with ACTION_, while the market
     * watch key starts with APPELT_.
     */
    public static String aliceChatApp="ALICE_CHAT_APP";
    public static String actionElfMonitor="ACTION_ELF_MONITOR";//监控
    public static String appEltMarketWatch="APPELT_MARKET_WATCH";//行情关注
    public static String actionFindFundTrade="ACTION_FIND_FUND_TRADE";
    public static String actionStockReplayClick="ACTION_STOCK_REPLAY_CLICK";


    /**
     * The value is HOME_BOND_MARKET_WATCH_MORE, so this field belongs with the HOME_BOND_ keys
     * below even though its name differs. All eight keys through the last bond field end in _MORE.
     */
    public static String homeWelmeVanWatchMore="HOME_BOND_MARKET_WATCH_MORE";
    public static String homeBondTbondBidMore="HOME_BOND_TBOND_BID_MORE";
    public static String homeBondTbcnMore="HOME_BOND_TBCN_MORE";
    public static String homeBondCbcnMore="HOME_BOND_CBCN_MORE";
    public static String homeBondTfMore="HOME_BOND_TF_MORE";
    public static String homeBondIrsMore="HOME_BOND_IRS_MORE";
    public static String homeBondUstMore="HOME_BOND_UST_MORE";
    /**
     * The value is HOME_BOND_GLOBAL_MARKET_MORE, so search by value when tracing this key back to
     * its field.
     */
    public static String homeBondZentaViaMore="HOME_BOND_GLOBAL_MARKET_MORE";

    /**
     * The only key here with the HOME_FUTURES_ prefix, so a HOME_BOND_ prefix test does not match
     * it.
     */
    public static String homeFuturesMarketOverview="HOME_FUTURES_MARKET_OVERVIEW";
}
