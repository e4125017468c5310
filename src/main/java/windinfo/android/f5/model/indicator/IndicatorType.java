package windinfo.android.f5.model.indicator;

/**
 * The indicator sets of the fund page's top panel, by the kind of fund, and their row titles.
 * FUND_LABELS: change rate, net value, accumulated net value, nine period returns, change, net
 * value date; a money fund's set starts with its seven-day annualised yield and its earnings per
 * ten thousand units instead.
 */
public final class IndicatorType {
    public static final int FUND = 0;
    public static final int MONEY_FUND = 1;
    /** The set of an exchange traded fund's page: the fund set. */
    public static final int E = 2;
    /** The set of an index-type code's page: the first commit gives no other, so the fund set. */
    public static final int G = 3;

    public static final String[] FUND_LABELS = {"日涨跌幅", "单位净值", "累计净值", "近1周", "近1月", "近3月", "近6月",
            "今年以来", "近1年", "近2年", "近3年", "成立以来", "涨跌", "净值日期"};
    public static final String[] MONEY_FUND_LABELS = {"七日年化", "万份收益", "累计净值", "近1周", "近1月", "近3月", "近6月",
            "今年以来", "近1年", "近2年", "近3年", "成立以来", "涨跌", "净值日期"};

    private IndicatorType() {
    }
}
