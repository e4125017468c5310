package resources;

import windinfo.android.brimelin.R;

/** View ids of the fund detail page's header, from R. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int addManagerRl = R.id.addManagerRl;
    public static final int chart_fund_perform = R.id.chart_fund_perform;
    public static final int chart_fund_perform_land = R.id.chart_fund_perform_land;
    public static final int etf_fund_layout = R.id.etf_fund_layout;
    public static final int fundPerformanceView = R.id.fundPerformanceView;
    public static final int fundTrendView = R.id.fundTrendView;
    public static final int fund_head_id = R.id.fund_head_id;
    public static final int fund_head_trend_id = R.id.fund_head_trend_id;
    public static final int fund_manager_rbtn = R.id.fund_manager_rbtn;
    public static final int ll_net_value = R.id.ll_net_value;
    public static final int manager_name = R.id.manager_name;
    public static final int moreCommonFundTabView = R.id.moreCommonFundTabView;
    public static final int plateTextView = R.id.plateTextView;
    public static final int popularStockView = R.id.popularStockView;
    public static final int radioGroup = R.id.radioGroup;
    public static final int relatedChangeRate = R.id.relatedChangeRate;
    public static final int relatedFundName = R.id.relatedFundName;
    public static final int relatedPrice = R.id.relatedPrice;
    public static final int retraceTrendView = R.id.retraceTrendView;
    public static final int scrollTabBottomView = R.id.scrollTabBottomView;
    public static final int scrollTabView = R.id.scrollTabView;
    public static final int speedTopView = R.id.speedTopView;
    public static final int tab_type = R.id.tab_type;
    public static final int title_name_id = R.id.title_name_id;
    public static final int transparent_tips = R.id.transparent_tips;
    public static final int windAdView = R.id.windAdView;
}
