package f5res;

import windinfo.android.brimelin.R;

/**
 * View ids of the F5 pages, from R.
 */
public final class IdRes2 {
    public static final int f5_code_btn = R.id.f5_code_btn;
    public static final int f5_code_input_text = R.id.f5_code_input_text;

    private IdRes2() {
    }
    public static final int etf_fund_layout = R.id.etf_fund_layout;
    public static final int fundTrendView = R.id.fundTrendView;
    public static final int fund_head_id = R.id.fund_head_id;
    public static final int fund_head_trend_id = R.id.fund_head_trend_id;
    public static final int popularStockView = R.id.popularStockView;
    public static final int relatedChangeRate = R.id.relatedChangeRate;
    public static final int relatedFundName = R.id.relatedFundName;
    public static final int relatedPrice = R.id.relatedPrice;
    public static final int scrollTabBottomView = R.id.scrollTabBottomView;
    public static final int scrollTabView = R.id.scrollTabView;
    public static final int speedTopView = R.id.speedTopView;
    public static final int title_name_id = R.id.title_name_id;
    public static final int transparent_tips = R.id.transparent_tips;
}
