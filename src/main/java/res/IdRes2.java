package res;

import windinfo.android.brimelin.R;

/**
 * View ids, from R.
 */
public final class IdRes2 {
    public static final int item_layout = R.id.item_layout;
    public static final int more = R.id.more;
    public static final int establishingDate = R.id.establishingDate;
    public static final int fundCompany = R.id.fundCompany;
    public static final int fundCompanyParent = R.id.fundCompanyParent;
    public static final int fundManager = R.id.fundManager;
    public static final int fundManagerParent = R.id.fundManagerParent;
    public static final int investArea = R.id.investArea;
    public static final int investStyle = R.id.investStyle;
    public static final int investStyleLayout = R.id.investStyleLayout;
    public static final int investType = R.id.investType;
    public static final int latestScale = R.id.latestScale;
    public static final int latestScaleParent = R.id.latestScaleParent;
    public static final int latestScale_tag = R.id.latestScale_tag;
    public static final int latestVolumn = R.id.latestVolumn;
    public static final int latestVolumnParent = R.id.latestVolumnParent;
    public static final int managementFeeRatio = R.id.managementFeeRatio;
    public static final int numberAndStructureOfHolders = R.id.numberAndStructureOfHolders;
    public static final int numberAndStructureOfHoldersParent = R.id.numberAndStructureOfHoldersParent;
    public static final int ratingLayout = R.id.ratingLayout;
    public static final int ratingView = R.id.ratingView;
    public static final int windMarketRatingLayout = R.id.windMarketRatingLayout;
    public static final int windMarketRatingView = R.id.windMarketRatingView;
    public static final int windRatingLayout = R.id.windRatingLayout;
    public static final int windRatingView = R.id.windRatingView;
    public static final int listView = R.id.listView;
    public static final int tv_nodata = R.id.tv_nodata;
    public static final int trendview_eps = R.id.trendview_eps;
    public static final int indicator = R.id.indicator;
    public static final int save = R.id.save;
    public static final int share = R.id.share;
    public static final int tv_title = R.id.tv_title;
    public static final int detail_content = R.id.detail_content;
    public static final int noData = R.id.noData;
    public static final int language_switch_tv = R.id.language_switch_tv;
    public static final int progress_bar_text = R.id.progress_bar_text;
    public static final int ll_bg = R.id.ll_bg;
    public static final int content_container = R.id.content_container;
    public static final int daily_briefing_content = R.id.daily_briefing_content;
    public static final int daily_briefing_image = R.id.daily_briefing_image;
    public static final int daily_briefing_indicator = R.id.daily_briefing_indicator;
    public static final int detail_right_bottom = R.id.detail_right_bottom;
    public static final int live_detail_content = R.id.live_detail_content;
    public static final int iv_ppt = R.id.iv_ppt;
    public static final int live_hd_title = R.id.live_hd_title;
    public static final int quality_auto = R.id.quality_auto;
    public static final int quality_container = R.id.quality_container;
    public static final int recyclerView = R.id.recyclerView;
    public static final int speed_item = R.id.speed_item;
    public static final int tv_cloudmore = R.id.tv_cloudmore;
    public static final int tv_cloudname = R.id.tv_cloudname;
    public static final int tv_cloudvalue = R.id.tv_cloudvalue;
    public static final int line1 = R.id.line1;
    public static final int line2 = R.id.line2;
    public static final int line3 = R.id.line3;
    public static final int closePopUp = R.id.closePopUp;
    public static final int tag_key = R.id.tag_key;
    public static final int recycler_view = R.id.recycler_view;
    public static final int restore_default = R.id.restore_default;

    public static final int constellation = R.id.constellation;
    public static final int seekBar = R.id.seekBar;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_reset = R.id.tv_reset;

    public static final int list = R.id.list;
    public static final int title_bar = R.id.title_bar;
    public static final int empty_view = R.id.empty_view;
    public static final int draft_content = R.id.draft_content;
    public static final int draft_title = R.id.draft_title;
    public static final int draft_time = R.id.draft_time;
    public static final int draft_delete = R.id.draft_delete;

    private IdRes2() {
    }
    public static final int tabView = R.id.tabView;
    public static final int bottomLayout = R.id.bottomLayout;
    public static final int listview = R.id.listview;
    public static final int tv_orgtype = R.id.tv_orgtype;
    public static final int tv_time = R.id.tv_time;
    public static final int tv_type = R.id.tv_type;
    public static final int report_view = R.id.report_view;
    public static final int children_container = R.id.children_container;
    public static final int main_content = R.id.main_content;
    public static final int info_change_detail = R.id.info_change_detail;
    public static final int info_content_container = R.id.info_content_container;
    public static final int info_title_container = R.id.info_title_container;
    public static final int main_container = R.id.main_container;
    public static final int live_list = R.id.live_list;
    public static final int analyst_detail_bar = R.id.analyst_detail_bar;
    public static final int progress = R.id.progress;
    public static final int noDataView = R.id.noDataView;
    public static final int newsRefresh = R.id.newsRefresh;
    public static final int newsRecycler = R.id.newsRecycler;
    public static final int f5NewsTitle = R.id.f5NewsTitle;
    public static final int bulletRefresh = R.id.bulletRefresh;
    public static final int bulletRecycler = R.id.bulletRecycler;
    public static final int topLine = R.id.topLine;
    public static final int bottomLine = R.id.bottomLine;
    public static final int separator = R.id.separator;
    public static final int dot = R.id.dot;
    public static final int verticalLine = R.id.verticalLine;
    public static final int bulletRegular = R.id.bulletRegular;
    public static final int bulletNoData = R.id.bulletNoData;
    public static final int f5NewsInfo = R.id.f5NewsInfo;
    public static final int lib_live_recommend_item_position = R.id.lib_live_recommend_item_position;
    public static final int item = R.id.item;
    public static final int web_content = R.id.web_content;
    public static final int amtg_link_list = R.id.amtg_link_list;
    public static final int amtg_link_address = R.id.amtg_link_address;
    public static final int column_filter = R.id.column_filter;
    public static final int gridview = R.id.gridview;
    public static final int group_filter = R.id.group_filter;
    public static final int indicator_filter = R.id.indicator_filter;
    public static final int kline_filter = R.id.kline_filter;
    public static final int chart_view1 = R.id.chart_view1;
    public static final int chart_view2 = R.id.chart_view2;
    public static final int view_toggle_button = R.id.view_toggle_button;
}
